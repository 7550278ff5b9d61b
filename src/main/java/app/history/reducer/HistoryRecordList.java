package app.history.reducer;

import app.player.audio.radio.podcast.data.store.base.model.RecordList;
import app.player.audio.radio.podcast.data.store.base.model.RecordList.RecordComparator;

import fm.welvilin.audio.radio.podcast.data.model.sync.histories.HistoryRecord;

public final class HistoryRecordList extends RecordList<HistoryRecord> {

    public static final class TimestampDesc implements RecordComparator<HistoryRecord> {
        @Override
        public long compare(HistoryRecord historyRecord, HistoryRecord historyRecord2) {
            HistoryRecord historyRecord3 = historyRecord;
            HistoryRecord historyRecord4 = historyRecord2;
            // The sign follows the first update time minus the second. Update times 500 and 200
            // give 300.
            return historyRecord3.getUpdateAt() - historyRecord4.getUpdateAt();
        }
    }

    public HistoryRecordList() {
        // Mask 3 sets both bits, so the limit is 200 and the third base argument is 0.
        this(0, 0, 3);
    }

    // bit 0 of i3 selects the default limit, bit 1 the default sort
    public HistoryRecordList(int i, int i2, int i3) {
        super((i3 & 1) != 0 ? 200 : i, new RecordComparator[]{new TimestampDesc()}, (i3 & 2) != 0 ? 0 : i2);
    }

    @Override
    public String getRecordId(HistoryRecord historyRecord) {
        HistoryRecord historyRecord2 = historyRecord;
        // Records are identified by their eid.
        return historyRecord2.getEid();
    }

    /** The history's episode ids, newest first (a record's id is its eid). */
    public java.util.List<String> getEids() {
        return getIds();
    }

    /** Runs fn over the records under the list's read lock. */
    public <R> R getItems(kotlin.jvm.functions.Function1<? super java.util.ArrayList<HistoryRecord>, ? extends R> fn) {
        return lockInvoke(fn);
    }
}

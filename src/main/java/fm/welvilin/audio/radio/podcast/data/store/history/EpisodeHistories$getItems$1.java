package fm.welvilin.audio.radio.podcast.data.store.history;

import java.util.ArrayList;
import java.util.List;

import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem;
import fm.welvilin.audio.radio.podcast.data.model.sync.histories.HistoryRecord;
import kotlin.jvm.functions.Function1;

/**
 * The history's records, in the list's order, as dated episode items (eid, cid, the record's last
 * update time): the history screens' date sections read them. Run under the list's read lock
 * (HistoryRecordList.lockInvoke).
 */
public final class EpisodeHistories$getItems$1 implements Function1<ArrayList<HistoryRecord>, List<EpisodeItem>> {
    public static final EpisodeHistories$getItems$1 INSTANCE = new EpisodeHistories$getItems$1();

    @Override
    public List<EpisodeItem> invoke(ArrayList<HistoryRecord> records) {
        List<EpisodeItem> items = new ArrayList<>(records.size());
        for (HistoryRecord record : records) {
            EpisodeItem item = new EpisodeItem();
            item.eid = record.getEid();
            item.cid = record.getCid();
            item.timestamp = record.getUpdateAt();
            items.add(item);
        }
        return items;
    }
}

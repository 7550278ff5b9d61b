/*
 * Applies one entry of a batch to the shared record list, according to the batch's action code.
 */
package app.history.reducer;

import app.data.prefs.BatchBuffer;
import app.sync.entity.HistoryEntry;

import fm.welvilin.audio.radio.podcast.data.model.sync.histories.HistoryRecord;

import io.reactivex.functions.Consumer;

public final class HistoriesChangeHandler<T> implements Consumer<HistoryEntry> {

    public final BatchBuffer.BatchAction action;

    public final HistoryRecordList state;

    public HistoriesChangeHandler(BatchBuffer.BatchAction batchAction, HistoryRecordList hsRecords) {
        this.action = batchAction;
        this.state = hsRecords;
    }

    @Override
    public void accept(HistoryEntry it) {
        // Codes 1 and 2 both upsert a record built from the entry. Code 3 removes the record whose
        // id is the entry's eid, 5 clears the whole list, and any other code leaves the list
        // unchanged.
        switch (this.action.action) {
            case 1: 
            case 2: 
                it.getEid();
                String cid = (String) it.proxy.get(HistoryEntry.CID);
                this.state.upsert(HistoryRecord.Companion.build(it));
                return;
            case 3: 
                this.state.removeById(it.getEid());
                return;
            case 5: 
                this.state.clear();
                return;
            default: 
                return;
        }
    }
}

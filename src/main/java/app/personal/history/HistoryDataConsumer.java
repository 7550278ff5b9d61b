/*
 * RxJava consumer that casts each emission to HistoryRecordList and passes it to showRecords on
 * its HistoryMoreActivity; a value of any other type throws ClassCastException.
 */
package app.personal.history;

import app.history.reducer.HistoryRecordList;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

public final class HistoryDataConsumer implements io.reactivex.functions.Consumer {
    private final HistoryMoreActivity activity;

    public HistoryDataConsumer(final HistoryMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.activity.showRecords((HistoryRecordList) o);
    }
}

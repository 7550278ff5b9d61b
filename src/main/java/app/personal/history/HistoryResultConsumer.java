/*
 * RxJava consumer that casts each emission to PurchaseListState and passes it to onEpisodeChanged
 * on the HistoryMoreActivity given at construction.
 */
package app.personal.history;

import purchase.PurchaseListState;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

public final class HistoryResultConsumer implements io.reactivex.functions.Consumer {
    private final HistoryMoreActivity activity;

    public HistoryResultConsumer(final HistoryMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj)
            throws Exception {
        this.activity.onEpisodeChanged((PurchaseListState) obj);
    }
}

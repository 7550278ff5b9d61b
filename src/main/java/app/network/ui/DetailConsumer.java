/*
 * Receives PurchaseListState values and passes each to
 * NetworkDetailActivity.onDownloadStateChanged; a value of any other type fails the cast with
 * ClassCastException.
 */
package app.network.ui;

import purchase.PurchaseListState;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailConsumer implements Consumer {
    private final NetworkDetailActivity activity;

    public DetailConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        this.activity.onDownloadStateChanged((PurchaseListState) obj);
    }
}

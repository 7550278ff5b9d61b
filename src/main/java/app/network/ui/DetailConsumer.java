package app.network.ui;

import purchase.PurchaseListState;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class DetailConsumer implements g {
    private final NetworkDetailActivity activity;

    public DetailConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        this.activity.onDownloadStateChanged((PurchaseListState) obj);
    }
}

package app.network.ui;

import app.network.content.PublisherChannelBundleResult;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class NetworkDetailConsumer implements g {
    private final NetworkDetailActivity activity;

    public NetworkDetailConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    /**
     * Casts to PublisherChannelBundleResult before rendering; a value of another type throws
     * ClassCastException.
     */
    @Override // o3.a.i0.g
    public final void accept(Object obj) {
        this.activity.renderViewState((PublisherChannelBundleResult) obj);
    }
}

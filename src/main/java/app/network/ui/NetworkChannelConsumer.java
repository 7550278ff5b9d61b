/*
 * Forwards each PublisherChannelBundleResult to NetworkChannelActivity.handlePublisherResult; on
 * the detail screen, NetworkDetailConsumer passes the same result type to renderViewState.
 */
package app.network.ui;

import app.network.content.PublisherChannelBundleResult;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;
import o3.a.i0.g;

public final class NetworkChannelConsumer implements g {
    private final NetworkChannelActivity activity;

    public NetworkChannelConsumer(NetworkChannelActivity networkChannelActivity) {
        this.activity = networkChannelActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) {
        this.activity.handlePublisherResult((PublisherChannelBundleResult) obj);
    }
}

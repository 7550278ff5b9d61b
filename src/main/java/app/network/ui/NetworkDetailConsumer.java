/*
 * Sends each PublisherChannelBundleResult it receives to NetworkDetailActivity.renderViewState; it
 * is the detail-screen counterpart of NetworkChannelConsumer, which gives the same type to
 * handlePublisherResult.
 */
package app.network.ui;

import app.network.content.PublisherChannelBundleResult;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class NetworkDetailConsumer implements Consumer {
    private final NetworkDetailActivity activity;

    public NetworkDetailConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.activity.renderViewState((PublisherChannelBundleResult) obj);
    }
}

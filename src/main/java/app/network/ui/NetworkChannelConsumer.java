package app.network.ui;

import app.network.content.PublisherChannelBundleResult;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;
import io.reactivex.functions.Consumer;

public final class NetworkChannelConsumer implements Consumer {
    private final NetworkChannelActivity activity;

    public NetworkChannelConsumer(NetworkChannelActivity networkChannelActivity) {
        this.activity = networkChannelActivity;
    }

    /**
     * The value must be a PublisherChannelBundleResult; any other type fails with
     * ClassCastException before reaching the activity.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.activity.handlePublisherResult((PublisherChannelBundleResult) obj);
    }
}

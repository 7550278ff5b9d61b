/*
 * Forwards SubscribedChannelStatus updates to NetworkChannelActivity.onSubscriptionChanged with
 * one call per emitted value, and holds only the activity reference; a value of another type fails
 * the cast with ClassCastException.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;
import io.reactivex.functions.Consumer;

public final class SubscriptionStatusConsumer implements Consumer {
    private final NetworkChannelActivity activity;

    public SubscriptionStatusConsumer(NetworkChannelActivity networkChannelActivity) {
        this.activity = networkChannelActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        this.activity.onSubscriptionChanged((SubscribedChannelStatus) obj);
    }
}

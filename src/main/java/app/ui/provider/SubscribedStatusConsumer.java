/*
 * RxJava consumer that forwards each SubscribedChannelStatus emission to the activity's
 * onSubscribedChannelsChanged, letting the activity respond to subscription changes without
 * implementing Consumer itself.
 */
package app.ui.provider;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.provider.ProviderChannelActivity;

import io.reactivex.functions.Consumer;

public final class SubscribedStatusConsumer implements Consumer<SubscribedChannelStatus> {
    private final ProviderChannelActivity activity;

    public SubscribedStatusConsumer(ProviderChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(SubscribedChannelStatus subscribedChannelStatus) throws Exception {
        activity.onSubscribedChannelsChanged(subscribedChannelStatus);
    }
}

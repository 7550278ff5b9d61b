/*
 * RxJava consumer that casts each emitted item to SubscribedChannelStatus and passes it to the
 * fragment's onSubscriptionChanged. The fragment reference is fixed at construction and kept for
 * the consumer's lifetime.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Consumer;

public final class StatusConsumer implements Consumer {
    private final ChannelDetailFragment fragment;

    public StatusConsumer(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onSubscriptionChanged((SubscribedChannelStatus) obj);
    }
}

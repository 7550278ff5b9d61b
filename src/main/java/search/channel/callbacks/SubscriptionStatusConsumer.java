/*
 * Passes subscription status updates to the channel search fragment: each emitted object is cast
 * to SubscribedChannelStatus and given to onSubscriptionChanged.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import io.reactivex.functions.Consumer;

public final class SubscriptionStatusConsumer implements Consumer {
    private final SearchChannelsFragment fragment;

    public SubscriptionStatusConsumer(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onSubscriptionChanged((SubscribedChannelStatus) obj);
    }
}

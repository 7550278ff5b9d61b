package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import o3.a.i0.g;

/**
 * Hands each subscription status change to the fragment; any other object type fails the cast.
 */
public final class SubscriptionStatusConsumer implements g {
    private final SearchChannelsFragment fragment;

    public SubscriptionStatusConsumer(SearchChannelsFragment searchChannelsFragment) {
        this.fragment = searchChannelsFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onSubscriptionChanged((SubscribedChannelStatus) obj);
    }
}

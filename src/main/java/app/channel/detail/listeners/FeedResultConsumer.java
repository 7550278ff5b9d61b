/*
 * RxJava consumer for ProviderChannelRequest results: each item is cast and passed to the
 * fragment's onProviderChannelsLoaded. It keeps a strong reference to the fragment for as long as
 * the consumer itself is referenced.
 */
package app.channel.detail.listeners;

import app.cache.provider.ProviderChannelRequest;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import io.reactivex.functions.Consumer;

public final class FeedResultConsumer implements Consumer {
    private final ChannelDetailFragment fragment;

    public FeedResultConsumer(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onProviderChannelsLoaded((ProviderChannelRequest) obj);
    }
}

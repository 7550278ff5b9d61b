package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannel;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import o3.a.i0.g;

/**
 * Reports a recommendation failure with the channel it was requested for, the same pairing
 * RecommendBundleConsumer uses on success.
 */
public final class RecommendErrorConsumer implements g {
    private final SearchChannelsFragment fragment;
    private final SearchChannel channel;

    public RecommendErrorConsumer(SearchChannelsFragment searchChannelsFragment, SearchChannel searchChannel) {
        this.fragment = searchChannelsFragment;
        this.channel = searchChannel;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onRecommendError(this.channel, (Throwable) obj);
    }
}

package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannel;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import io.reactivex.functions.Consumer;

/**
 * Delivers channel recommendations to the channel search fragment: the emitted object is cast to
 * SearchChannelRecommendBundle and passed to onRecommendLoaded with the search entry given at
 * construction.
 */
public final class RecommendBundleConsumer implements Consumer {
    private final SearchChannelsFragment fragment;
    /**
     * The entry the recommendations were loaded for, passed with the bundle so the fragment
     * receives both together.
     */
    private final SearchChannel channel;

    public RecommendBundleConsumer(SearchChannelsFragment fragment, SearchChannel searchChannel) {
        this.fragment = fragment;
        this.channel = searchChannel;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onRecommendLoaded(this.channel, (SearchChannelRecommendBundle) obj);
    }
}

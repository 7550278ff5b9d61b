/*
 * Reports a failed recommendation load: each emitted error is cast to Throwable and passed to
 * onRecommendError together with the search entry captured at construction.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannel;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import io.reactivex.functions.Consumer;

public final class RecommendErrorConsumer implements Consumer {
    private final SearchChannelsFragment fragment;
    /**
     * Kept so the error reaches the fragment together with the entry whose recommendations failed.
     */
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

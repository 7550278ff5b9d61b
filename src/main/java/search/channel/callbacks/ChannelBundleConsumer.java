/*
 * Hands each channel search result to the channel search fragment: the emitted object is cast to
 * SearchChannelBundle and passed to onSearchResult with the request id fixed at construction.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelBundle;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import io.reactivex.functions.Consumer;

public final class ChannelBundleConsumer implements Consumer {
    private final SearchChannelsFragment fragment;
    /**
     * Set once and passed unchanged with every bundle, so all results from this consumer carry the
     * id of the request it was created for.
     */
    private final long requestId;

    public ChannelBundleConsumer(SearchChannelsFragment searchChannelsFragment, long j) {
        this.fragment = searchChannelsFragment;
        this.requestId = j;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onSearchResult(this.requestId, (SearchChannelBundle) obj);
    }
}

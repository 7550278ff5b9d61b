/*
 * Error consumer for a channel search request: each emitted error is cast to Throwable and passed
 * to onSearchError with the request id fixed at construction.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import io.reactivex.functions.Consumer;

public final class ChannelRequestErrorConsumer implements Consumer {
    private final SearchChannelsFragment fragment;
    private final long requestId;

    public ChannelRequestErrorConsumer(SearchChannelsFragment fragment, long requestId) {
        this.fragment = fragment;
        this.requestId = requestId;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onSearchError(this.requestId, (Throwable) obj);
    }
}

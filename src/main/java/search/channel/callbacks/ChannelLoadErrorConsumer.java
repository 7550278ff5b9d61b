/*
 * Error consumer for an RSS import: casts each emitted object to Throwable and reports it to
 * onRssImportError, together with the request id captured when this consumer was built.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import io.reactivex.functions.Consumer;

public final class ChannelLoadErrorConsumer implements Consumer {
    private final SearchChannelsFragment fragment;
    private final long requestId;

    public ChannelLoadErrorConsumer(SearchChannelsFragment searchChannelsFragment, long j) {
        this.fragment = searchChannelsFragment;
        this.requestId = j;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onRssImportError(this.requestId, (Throwable) obj);
    }
}

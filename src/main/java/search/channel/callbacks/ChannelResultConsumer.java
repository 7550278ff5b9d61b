/*
 * Success consumer for an RSS import: each emitted object is cast to Result and passed to the
 * fragment's onRssImportResult, paired with the request id captured when the consumer was created.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

import io.reactivex.functions.Consumer;

public final class ChannelResultConsumer implements Consumer {
    private final SearchChannelsFragment fragment;
    private final long requestId;

    public ChannelResultConsumer(SearchChannelsFragment searchChannelsFragment, long j) {
        this.fragment = searchChannelsFragment;
        this.requestId = j;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.onRssImportResult(this.requestId, (Result) obj);
    }
}

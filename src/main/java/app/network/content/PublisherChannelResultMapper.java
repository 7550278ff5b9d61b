/*
 * RxJava function that hands each PublisherChannelBundle from the API to the owning
 * PublisherChannelSource. The source wraps it with its page, limit, channel id and language into a
 * PublisherChannelRequest.
 */
package app.network.content;

import fm.welvilin.audio.radio.podcast.data.model.network.PublisherChannelBundle;

public final class PublisherChannelResultMapper implements io.reactivex.functions.Function {
    private final PublisherChannelLoader.PublisherChannelSource source;

    public PublisherChannelResultMapper(PublisherChannelLoader.PublisherChannelSource source) {
        super();
        this.source = source;
    }

    @Override
    public final Object apply(Object bundle) throws Exception {
        return this.source.toPublisherChannelRequest(((PublisherChannelBundle) bundle));
    }
}

/*
 * Cache state for one page of a publisher's channel bundle. Each result is tagged with channel id,
 * language, page and limit so that PublisherChannelLoader.mergeResult can match an incoming
 * failure against what is shown and build the cache key. The flag constructor carries no bundle;
 * the bundle constructor passes false as the error flag.
 */
package app.network.content;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.network.PublisherChannelBundle;

public class PublisherChannelBundleResult extends CacheEntryState<PublisherChannelBundle> {
    public String channelId;
    public String language;
    public int limit;
    public int page;

    public PublisherChannelBundleResult() {
        super();
    }

    public PublisherChannelBundleResult(boolean error, String channelId, String language, int page, int limit) {
        super(error);

        this.channelId = channelId;
        this.language = language;
        this.page = page;
        this.limit = limit;
    }

    public PublisherChannelBundleResult(@NonNull PublisherChannelBundle state, String channelId, String language, int page, int limit) {
        super(state, false);

        this.channelId = channelId;
        this.language = language;
        this.page = page;
        this.limit = limit;
    }
}

/*
 * Cache state for one page of a channel's recent episodes. Each result is tagged with channel id,
 * page and limit so RecentEpisodeLoader.mergeResult can match failures and build the cache key.
 * The flag constructor holds no list; the list constructor passes false as the error flag.
 */
package app.network.content;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;

public class RecentEpisodeResult extends CacheEntryState<List<Episode>> {
    public String channelId;
    public int page;
    public int limit;

    public RecentEpisodeResult() {
        super();
    }

    public RecentEpisodeResult(boolean error, String channelId, int page, int limit) {
        super(error);

        this.channelId = channelId;
        this.page = page;
        this.limit = limit;
    }

    public RecentEpisodeResult(@NonNull List<Episode> state, String channelId, int page, int limit) {
        super(state, false);

        this.channelId = channelId;
        this.page = page;
        this.limit = limit;
    }
}

/*
 * Cache state for one page of a channel's episodes. Each result is tagged with the page, limit and
 * position it was fetched with, so mergeResult can tell whether a failure belongs to the page
 * already shown. The flag constructor gets no bundle; the bundle constructor passes false as the
 * error flag.
 */
package app.channel.episodes;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

public class EpisodeListResult extends CacheEntryState<fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle> {
    public int limit;
    public int page;
    public int position;

    public EpisodeListResult() {
        super();
    }

    public EpisodeListResult(boolean error, int page, int limit, int position) {
        super(error);

        this.page = page;
        this.limit = limit;
        this.position = position;
    }

    public EpisodeListResult(@NonNull EpisodeBundle state, int page, int limit, int position) {
        super(state, false);

        this.limit = limit;
        this.page = page;
        this.position = position;
    }
}

package app.data.helpers;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

/**
 * Maps each eid to its cached episode, or a new one holding only the eid.
 */
public final class EpisodeCacheFunction implements Function {
    private final ContentCache episodeCache;

    public EpisodeCacheFunction(ContentCache episodeCache) {
        this.episodeCache = episodeCache;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return EpisodeHelper.getCachedOrNewEpisode(this.episodeCache, (String) o);
    }
}

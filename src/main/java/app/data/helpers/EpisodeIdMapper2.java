/*
 * Mapping function that resolves each episode id string through the static
 * EpisodeHelper.getCachedOrNewEpisode, passing the ContentCache given at construction as the first
 * argument.
 */
package app.data.helpers;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeIdMapper2 implements io.reactivex.functions.Function {
    private final ContentCache config;

    public EpisodeIdMapper2(ContentCache contentCache) {
        this.config = contentCache;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return EpisodeHelper.getCachedOrNewEpisode(this.config, (String) obj);
    }
}

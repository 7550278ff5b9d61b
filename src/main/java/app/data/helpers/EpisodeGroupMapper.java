package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

/**
 * Each episode taken from the cache is reset before it is used again.
 */
public final class EpisodeGroupMapper implements Consumer {
    public static final EpisodeGroupMapper INSTANCE = new EpisodeGroupMapper();

    private EpisodeGroupMapper() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        EpisodeHelper.resetCachedEpisode((Episode) o);
    }
}

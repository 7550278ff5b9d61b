package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

/**
 * Stateless adapter over EpisodeUtils.isValidEpisode. Each emitted item must be an Episode.
 */
public final class EpisodeValidFunction implements o3.a.i0.i {
    public static final EpisodeValidFunction instance = new EpisodeValidFunction();

    private EpisodeValidFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return EpisodeUtils.isValidEpisode((Episode) obj);
    }
}

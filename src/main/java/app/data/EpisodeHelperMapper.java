package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import o3.a.i0.i;

/**
 * Stateless. Input must be an Episode, and unlike the Result mappers here, it declares no checked
 * exception.
 */
public final class EpisodeHelperMapper implements i {
    public static final EpisodeHelperMapper INSTANCE = new EpisodeHelperMapper();

    private EpisodeHelperMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return EpisodeHelper.toEpisodeEntity((Episode) obj);
    }
}

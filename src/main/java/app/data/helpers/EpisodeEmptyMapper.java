package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

/**
 * Each valid episode of a page is reset before it is used again.
 */
public final class EpisodeEmptyMapper implements Consumer {
    public static final EpisodeEmptyMapper INSTANCE = new EpisodeEmptyMapper();

    private EpisodeEmptyMapper() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        EpisodeHelper.resetEpisode((Episode) o);
    }
}

/*
 * Mapping function that passes each emitted Episode to EpisodeHelper.loadEpisodeDescription and
 * emits whatever that returns, and any exception thrown there reaches the stream as an error.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeMapper implements io.reactivex.functions.Function {
    private final EpisodeHelper episodeHelper;

    public EpisodeMapper(EpisodeHelper episodeHelper) {
        this.episodeHelper = episodeHelper;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.episodeHelper.loadEpisodeDescription((Episode) obj);
    }
}

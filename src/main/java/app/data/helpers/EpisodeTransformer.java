/*
 * Mapping function that passes each emitted Episode to EpisodeHelper.loadEpisodeSingle on the
 * helper supplied at construction and emits the returned value.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeTransformer implements io.reactivex.functions.Function {
    private final EpisodeHelper episodeHelper;

    public EpisodeTransformer(EpisodeHelper episodeHelper) {
        this.episodeHelper = episodeHelper;
    }

    @Override
    public final Object apply(Object obj) {
        return this.episodeHelper.loadEpisodeSingle((Episode) obj);
    }
}

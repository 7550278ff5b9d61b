/*
 * Mapping function that turns an episode id string into the value returned by
 * EpisodeHelper.getOrCreateEpisode on the helper supplied at construction.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeByIdMapper implements io.reactivex.functions.Function {
    private final EpisodeHelper episodeHelper;

    public EpisodeByIdMapper(EpisodeHelper episodeHelper) {
        this.episodeHelper = episodeHelper;
    }

    @Override
    public final Object apply(Object obj) {
        return this.episodeHelper.getOrCreateEpisode((String) obj);
    }
}

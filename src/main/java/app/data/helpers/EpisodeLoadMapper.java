/*
 * Mapping function that turns each emitted LoadedEpisodes into the result of
 * EpisodeHelper.attachStatusToLoadedEpisodes on the helper supplied at construction; any other
 * item type fails the cast.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeLoadMapper implements io.reactivex.functions.Function {
    private final EpisodeHelper episodeHelper;

    public EpisodeLoadMapper(EpisodeHelper episodeHelper) {
        this.episodeHelper = episodeHelper;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.episodeHelper.attachStatusToLoadedEpisodes((LoadedEpisodes) obj);
    }
}

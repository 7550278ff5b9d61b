/*
 * Mapping function that converts each emitted List into the result of
 * EpisodeHelper.toLoadedEpisodes on the helper supplied at construction.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.List;

public final class EpisodeListMapper2 implements io.reactivex.functions.Function {
    private final EpisodeHelper episodeHelper;

    public EpisodeListMapper2(EpisodeHelper episodeHelper) {
        this.episodeHelper = episodeHelper;
    }

    @Override
    public final Object apply(Object obj) {
        return this.episodeHelper.toLoadedEpisodes((List) obj);
    }
}

/*
 * Maps each group of a grouped stream to what EpisodeHelper.loadEpisodesGroup returns when called
 * with the string captured at construction and that group, so all groups seen by one instance
 * share the same helper and string.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

/**
 * Binds the captured string to loadEpisodesByPage. Each emitted item must be an io.reactivex.observables.GroupedObservable.
 */
public final class EpisodeHelperQuery implements io.reactivex.functions.Function {
    private final EpisodeHelper episodeHelper;

    private final String str;

    public EpisodeHelperQuery(EpisodeHelper episodeHelper, String str) {
        this.episodeHelper = episodeHelper;
        this.str = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return episodeHelper.loadEpisodesGroup(this.str, (io.reactivex.observables.GroupedObservable) obj);
    }
}

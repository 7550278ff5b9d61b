/*
 * RxJava predicate that passes only ids that are keys of the captured LoadedEpisodes;
 * onEpisodesLoaded applies it before EpisodeLookup.
 */
package k.a.a.a.a.browse;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

public final class ContainsKeyFilter implements io.reactivex.functions.Predicate {
    private final LoadedEpisodes episodes;

    public ContainsKeyFilter(LoadedEpisodes loadedEpisodes) {
        this.episodes = loadedEpisodes;
    }

    @Override
    public final boolean test(Object obj) {
        return this.episodes.containsKey((String) obj);
    }
}

/*
 * RxJava function mapping an id to its episode in the captured LoadedEpisodes; it follows
 * ContainsKeyFilter, so it only sees ids that are present.
 */
package k.a.a.a.a.browse;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

public final class EpisodeLookup implements io.reactivex.functions.Function {
    private final LoadedEpisodes episodes;

    public EpisodeLookup(LoadedEpisodes loadedEpisodes) {
        this.episodes = loadedEpisodes;
    }

    @Override
    public final Object apply(Object obj) {
        return this.episodes.get((String) obj);
    }
}

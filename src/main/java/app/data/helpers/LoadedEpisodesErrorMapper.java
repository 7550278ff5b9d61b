/*
 * Maps an error to the LoadedEpisodes captured at construction after storing the Throwable on it
 * with setError, so every error handled by one instance marks that same object.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

public final class LoadedEpisodesErrorMapper implements io.reactivex.functions.Function {
    private final LoadedEpisodes episodes;

    public LoadedEpisodesErrorMapper(LoadedEpisodes loadedEpisodes) {
        this.episodes = loadedEpisodes;
    }

    @Override
    public final Object apply(Object obj) {
        episodes.setError((Throwable) obj);
        return episodes;
    }
}

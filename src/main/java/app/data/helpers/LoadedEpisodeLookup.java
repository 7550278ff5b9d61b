/*
 * Mapping function that looks up each emitted id string in the LoadedEpisodes captured at
 * construction through EpisodeUtils.findLoadedEpisode and emits the result.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

public final class LoadedEpisodeLookup implements io.reactivex.functions.Function {
    private final LoadedEpisodes loadedEpisodes;

    public LoadedEpisodeLookup(LoadedEpisodes loadedEpisodes) {
        this.loadedEpisodes = loadedEpisodes;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return EpisodeUtils.findLoadedEpisode(this.loadedEpisodes, (String) obj);
    }
}

package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.Map;

/**
 * Every call builds a new LoadedEpisodes from the map given at construction.
 */
public final class LoadedEpisodesMapper implements io.reactivex.functions.Function {
    private final Map episodes;

    public LoadedEpisodesMapper(Map map) {
        this.episodes = map;
    }

    // The incoming list is ignored; the result wraps the captured map.
    @Override
    public final Object apply(Object obj) {
        return new LoadedEpisodes(this.episodes);
    }
}

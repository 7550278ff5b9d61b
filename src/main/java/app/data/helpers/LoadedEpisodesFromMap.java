/*
 * Singleton mapping function that builds a new LoadedEpisodes from each emitted Map, creating a
 * fresh object for every item.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.Map;

public final class LoadedEpisodesFromMap implements io.reactivex.functions.Function {
    public static final LoadedEpisodesFromMap instance = new LoadedEpisodesFromMap();

    private LoadedEpisodesFromMap() {
    }

    @Override
    public final Object apply(Object obj) {
        return new LoadedEpisodes((Map) obj);
    }
}

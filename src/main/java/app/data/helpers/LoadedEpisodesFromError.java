/*
 * Singleton mapping function that wraps each Throwable in a new LoadedEpisodes, so an error can
 * flow downstream as an ordinary value.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

public final class LoadedEpisodesFromError implements io.reactivex.functions.Function {
    public static final LoadedEpisodesFromError instance = new LoadedEpisodesFromError();

    private LoadedEpisodesFromError() {
    }

    @Override
    public final Object apply(Object obj) {
        return new LoadedEpisodes((Throwable) obj);
    }
}

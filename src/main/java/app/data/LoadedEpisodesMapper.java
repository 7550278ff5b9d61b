/*
 * Stateless RxJava function, reachable only through INSTANCE, that casts each item to
 * LoadedEpisodes and returns the static EpisodeDownloadController.flattenLoadedEpisodes result for
 * it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

public final class LoadedEpisodesMapper implements io.reactivex.functions.Function {
    public static final LoadedEpisodesMapper INSTANCE = new LoadedEpisodesMapper();

    private LoadedEpisodesMapper() {}

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return EpisodeDownloadController.flattenLoadedEpisodes((LoadedEpisodes) obj);
    }
}

/*
 * Shared stateless RxJava Function whose apply casts its input to LoadedEpisodes and returns the
 * static EpisodeDownloadController.flattenEpisodes result for it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

public final class LoadedEpisodesMapper2 implements io.reactivex.functions.Function {
    public static final LoadedEpisodesMapper2 INSTANCE = new LoadedEpisodesMapper2();

    private LoadedEpisodesMapper2() {}

    @Override
    public final Object apply(Object episodes) throws Exception {
        return EpisodeDownloadController.flattenEpisodes((LoadedEpisodes) episodes);
    }
}

/*
 * For each list of playlist eids, returns the LoadedEpisodes source built by the controller's
 * fetchEpisodesWithTimeout rather than a call without a time limit.
 */
package app.data;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * Loads the episodes of each list of playlist eids, within a minute.
 */
@SuppressWarnings("unchecked")
public final class PlaylistEpisodeLoader implements Function<List<String>, ObservableSource<fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes>> {
    private final EpisodeDownloadController controller;

    public PlaylistEpisodeLoader(EpisodeDownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final ObservableSource<fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes> apply(List<String> eids) throws Exception {
        // Only the controller is held, so one instance can be reused across lists.
        return this.controller.fetchEpisodesWithTimeout(eids);
    }
}

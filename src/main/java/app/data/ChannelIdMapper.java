/*
 * Maps each list of eids to the LoadedEpisodes source that the controller's fetchEpisodes builds,
 * so each chunk yields its own stream.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * Loads the episodes of each chunk of eids, within a minute.
 */
public final class ChannelIdMapper implements Function<List<String>, ObservableSource<LoadedEpisodes>> {
    private final EpisodeDownloadController controller;

    public ChannelIdMapper(EpisodeDownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final ObservableSource<LoadedEpisodes> apply(List<String> eids) throws Exception {
        // No state is kept here beyond the controller, so one instance can serve several lists.
        return this.controller.fetchEpisodes(eids);
    }
}

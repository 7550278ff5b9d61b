package app.data;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Loads the episodes of each list of playlist eids, within a minute.
 */
@SuppressWarnings("unchecked")
public final class PlaylistEpisodeLoader implements Function {
    private final EpisodeDownloadController controller;

    public PlaylistEpisodeLoader(EpisodeDownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.controller.fetchEpisodesWithTimeout((List<String>) o);
    }
}

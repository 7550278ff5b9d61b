package app.data;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Loads the episodes of each chunk of eids, within a minute.
 */
@SuppressWarnings("unchecked")
public final class ChannelIdMapper implements Function {
    private final EpisodeDownloadController controller;

    public ChannelIdMapper(EpisodeDownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.controller.fetchEpisodes((List<String>) o);
    }
}

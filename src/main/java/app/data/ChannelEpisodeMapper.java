package app.data;

import io.reactivex.functions.Function;
import java.util.List;

/**
 * Loads the episodes of each list of eids.
 */
@SuppressWarnings("unchecked")
public final class ChannelEpisodeMapper implements Function {
    private final EpisodeDownloadController controller;

    public ChannelEpisodeMapper(EpisodeDownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.controller.fetchEpisodeStream((List<String>) o);
    }
}

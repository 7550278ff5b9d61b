/*
 * For each list of eids, returns the source built by the controller's fetchEpisodeStream, cast to
 * ObservableSource<Object> for the mapping step that subscribes to it.
 */
package app.data;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * Loads the episodes of each list of eids.
 */
@SuppressWarnings("unchecked")
public final class ChannelEpisodeMapper implements Function<List<String>, ObservableSource<Object>> {
    private final EpisodeDownloadController controller;

    public ChannelEpisodeMapper(EpisodeDownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final ObservableSource<Object> apply(List<String> eids) throws Exception {
        // The cast is unchecked and is silenced by the annotation on the class.
        return (ObservableSource<Object>) this.controller.fetchEpisodeStream(eids);
    }
}

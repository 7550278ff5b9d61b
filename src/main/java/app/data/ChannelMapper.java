/*
 * For each list of episode entities, returns the controller's filterAutoDownloadEpisodes source,
 * which pairs a BatchResult with a list of entities.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.download.BatchResult;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.List;
import kotlin.Pair;

/**
 * Keeps, of each list of entities, those the channels' auto download settings let through.
 */
public final class ChannelMapper implements Function<List<EpisodeEntity>, ObservableSource<Pair<BatchResult, List<EpisodeEntity>>>> {
    private final EpisodeDownloadController controller;

    public ChannelMapper(EpisodeDownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final ObservableSource<Pair<BatchResult, List<EpisodeEntity>>> apply(List<EpisodeEntity> entities) throws Exception {
        // Nothing is filtered in this class: which entities pass, and what the BatchResult holds,
        // is decided entirely inside the controller.
        return this.controller.filterAutoDownloadEpisodes(entities);
    }
}

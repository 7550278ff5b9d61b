package app.data;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * Keeps, of each list of entities, those the channels' auto download settings let through.
 */
@SuppressWarnings("unchecked")
public final class ChannelMapper implements Function {
    private final EpisodeDownloadController controller;

    public ChannelMapper(EpisodeDownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.controller.filterAutoDownloadEpisodes((List<EpisodeEntity>) o);
    }
}

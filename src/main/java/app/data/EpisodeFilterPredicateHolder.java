package app.data;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import io.reactivex.functions.Function;

/**
 * Turns each loaded set into a stream of its episodes.
 */
public final class EpisodeFilterPredicateHolder implements Function {
    public static final EpisodeFilterPredicateHolder INSTANCE = new EpisodeFilterPredicateHolder();

    private EpisodeFilterPredicateHolder() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return EpisodeDownloadController.flattenEpisodes((LoadedEpisodes) o);
    }
}

/*
 * Maps each LoadedEpisodes to an observable of its episodes by calling the static
 * EpisodeDownloadController.flattenEpisodes; it is stateless and shared through INSTANCE.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns each loaded set into a stream of its episodes.
 */
public final class EpisodeFilterPredicateHolder implements Function<LoadedEpisodes, ObservableSource<Episode>> {
    public static final EpisodeFilterPredicateHolder INSTANCE = new EpisodeFilterPredicateHolder();

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private EpisodeFilterPredicateHolder() {
    }

    @Override
    public final ObservableSource<Episode> apply(LoadedEpisodes loaded) throws Exception {
        return EpisodeDownloadController.flattenEpisodes(loaded);
    }
}

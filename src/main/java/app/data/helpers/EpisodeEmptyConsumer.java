package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import io.reactivex.functions.Function;

/**
 * A failed load becomes an empty LoadedEpisodes carrying the error.
 */
public final class EpisodeEmptyConsumer implements Function {
    public static final EpisodeEmptyConsumer INSTANCE = new EpisodeEmptyConsumer();

    private EpisodeEmptyConsumer() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return new LoadedEpisodes((Throwable) o);
    }
}

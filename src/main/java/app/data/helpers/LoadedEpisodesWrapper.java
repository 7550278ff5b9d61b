/*
 * Wraps each emitted Map in a new LoadedEpisodes through its Map constructor; it holds no state,
 * so one shared instance serves every stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Wraps each map of episodes by eid as LoadedEpisodes.
 */
public final class LoadedEpisodesWrapper implements Function {
    public static final LoadedEpisodesWrapper INSTANCE = new LoadedEpisodesWrapper();

    private LoadedEpisodesWrapper() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // A new LoadedEpisodes is built for each item, so separate emissions never share one
        // wrapper.
        return new LoadedEpisodes((Map) o);
    }
}

/*
 * Casts each emitted List and passes it to the helper's toLoadedEpisodes, whose result replaces it
 * in the stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Turns each list of episodes into LoadedEpisodes keyed by eid.
 */
public final class EpisodeSourceMapper implements Function {
    private final EpisodeHelper helper;

    public EpisodeSourceMapper(EpisodeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // An item that is not a List fails with ClassCastException before the helper runs.
        return this.helper.toLoadedEpisodes((List) o);
    }
}

/*
 * Stateless Rx function, shared as INSTANCE, that maps each Episode to the value of its getEid,
 * turning an episode stream into an id stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import io.reactivex.functions.Function;

public final class EpisodeIdMapper implements Function {
    public static final EpisodeIdMapper INSTANCE = new EpisodeIdMapper();

    private EpisodeIdMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) {
        return ((Episode) o).getEid();
    }
}

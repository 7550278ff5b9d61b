/*
 * Stateless Rx function, shared as INSTANCE, that casts each item to Episode and emits it
 * unchanged; a non-Episode item throws ClassCastException.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import io.reactivex.functions.Function;

public final class EpisodeCastMapper implements Function {
    public static final EpisodeCastMapper INSTANCE = new EpisodeCastMapper();

    private EpisodeCastMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) {
        return (Episode) o;
    }
}

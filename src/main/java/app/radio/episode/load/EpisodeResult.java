/*
 * Typed ThrowableState carrying an Episode or a Throwable. Each constructor passes its argument to
 * the matching super constructor first, then rejects a null argument with a Kotlin parameter-check
 * exception.
 */
package app.radio.episode.load;

import kotlin.jvm.internal.Intrinsics;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.store.reducers.ThrowableState;

public final class EpisodeResult extends ThrowableState<Episode> {

    public EpisodeResult() {
    }

    public EpisodeResult(Episode data) {
        super(data);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    public EpisodeResult(Throwable throwable) {
        super(throwable);
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    }

    public EpisodeResult(ThrowableState<Episode> data) {
        super(data);
        Intrinsics.checkParameterIsNotNull(data, "data");
    }
}

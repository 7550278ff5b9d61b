/*
 * Turns each incoming Long, the tick of postMode's 200 ms timer, into the fixed mode given at
 * construction; a null tick fails the non-null check.
 */
package app.mediasession;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ModeMapper<T, R> implements Function<T, R> {
    public final MediaFocus.Mode mode;

    public ModeMapper(MediaFocus.Mode mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object t) {
        Long it = (Long) t;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return mode;
    }
}

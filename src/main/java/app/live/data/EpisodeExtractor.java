/*
 * Rx mapping function that takes a Result and returns its data field cast to Episode; it holds no
 * state, so the shared INSTANCE serves every caller.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.Result;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeExtractor<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final EpisodeExtractor INSTANCE = new EpisodeExtractor();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Result it = (Result) obj;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A data value of another type fails here with ClassCastException, while a null data is
        // returned as null.
        return (Episode) it.data;
    }
}

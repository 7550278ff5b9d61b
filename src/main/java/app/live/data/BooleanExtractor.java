/*
 * Rx mapping function that takes a Result and returns its data field cast to Boolean; the single
 * stateless INSTANCE can be shared by any chain.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanExtractor<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final BooleanExtractor INSTANCE = new BooleanExtractor();

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Result result = (Result) obj;
        Intrinsics.checkParameterIsNotNull(result, "result");
        // If data holds something other than a Boolean, this cast throws ClassCastException; a
        // null data passes through as null.
        return (Boolean) result.data;
    }
}

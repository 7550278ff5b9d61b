/*
 * RxJava Predicate that is true only for a Result whose data field is non-null. The code field
 * plays no part, and a null Result fails checkParameterIsNotNull.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import kotlin.jvm.internal.Intrinsics;

public final class NonNullResultFilterAlt<T> implements io.reactivex.functions.Predicate<Result<?>> {
    public static final NonNullResultFilterAlt INSTANCE = new NonNullResultFilterAlt<>();

    @Override // io.reactivex.functions.Predicate
    public boolean test(Result<?> result) {
        Result<?> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "result");
        return result2.data != null;
    }
}

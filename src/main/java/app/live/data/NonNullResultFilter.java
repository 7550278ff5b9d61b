/*
 * RxJava Predicate that passes a Result of any payload type exactly when its data is non-null,
 * whatever its code. A null Result throws from the parameter check.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import kotlin.jvm.internal.Intrinsics;

public final class NonNullResultFilter<T> implements io.reactivex.functions.Predicate<Result<?>> {
    public static final NonNullResultFilter INSTANCE = new NonNullResultFilter<>();

    @Override // io.reactivex.functions.Predicate
    public boolean test(Result<?> result) {
        Result<?> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "result");
        return result2.data != null;
    }
}

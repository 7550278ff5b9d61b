package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import p3.u.b.Intrinsics;

/**
 * Passes only results whose data is non-null, so later mappers can read data directly.
 */
public final class NonNullResultFilter<T> implements o3.a.i0.Predicate<Result<?>> {
    public static final NonNullResultFilter INSTANCE = new NonNullResultFilter<>();

    @Override // o3.a.i0.Predicate
    public boolean test(Result<?> result) {
        Result<?> result2 = result;
        Intrinsics.d(result2, "result");
        return result2.data != null;
    }
}

package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import p3.u.b.Intrinsics;

/**
 * Same rule as NonNullResultFilter: keeps only results whose data is non-null.
 */
public final class NonNullResultFilterAlt<T> implements o3.a.i0.Predicate<Result<?>> {
    public static final NonNullResultFilterAlt INSTANCE = new NonNullResultFilterAlt<>();

    @Override // o3.a.i0.Predicate
    public boolean test(Result<?> result) {
        Result<?> result2 = result;
        Intrinsics.d(result2, "result");
        return result2.data != null;
    }
}

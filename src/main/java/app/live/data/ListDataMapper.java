package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import java.util.List;

import p3.u.b.Intrinsics;

/**
 * Returns the result's list itself, cast and not copied; null data comes back as null.
 */
public final class ListDataMapper<T, R> implements o3.a.i0.Function<Result<List<?>>, List<?>> {
    public static final ListDataMapper INSTANCE = new ListDataMapper<>();

    @Override // o3.a.i0.Function
    public List<?> apply(Result<List<?>> result) {
        Result<List<?>> result2 = result;
        Intrinsics.d(result2, "it");
        return (List) result2.data;
    }
}

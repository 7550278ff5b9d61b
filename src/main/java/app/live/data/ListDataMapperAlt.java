package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import java.util.List;

import p3.u.b.Intrinsics;

/**
 * Same as ListDataMapper: returns the result's list, or null when data is null.
 */
public final class ListDataMapperAlt<T, R> implements o3.a.i0.Function<Result<List<?>>, List<?>> {
    public static final ListDataMapperAlt INSTANCE = new ListDataMapperAlt<>();

    @Override // o3.a.i0.Function
    public List<?> apply(Result<List<?>> result) {
        Result<List<?>> result2 = result;
        Intrinsics.d(result2, "it");
        return (List) result2.data;
    }
}

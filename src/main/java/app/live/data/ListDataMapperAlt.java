/*
 * RxJava Function that returns the data of a list-carrying Result cast to List. It ignores the
 * code field, so null data comes back as null.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListDataMapperAlt<T, R> implements io.reactivex.functions.Function<Result<List<?>>, List<?>> {
    public static final ListDataMapperAlt INSTANCE = new ListDataMapperAlt<>();

    @Override // io.reactivex.functions.Function
    public List<?> apply(Result<List<?>> result) {
        Result<List<?>> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "it");
        return (List) result2.data;
    }
}

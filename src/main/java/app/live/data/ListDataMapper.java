/*
 * RxJava Function that unwraps a Result holding a list and returns its data cast to List. It does
 * not check the result code, and null data is returned as null.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListDataMapper<T, R> implements io.reactivex.functions.Function<Result<List<?>>, List<?>> {
    public static final ListDataMapper INSTANCE = new ListDataMapper<>();

    @Override // io.reactivex.functions.Function
    public List<?> apply(Result<List<?>> result) {
        Result<List<?>> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "it");
        return (List) result2.data;
    }
}

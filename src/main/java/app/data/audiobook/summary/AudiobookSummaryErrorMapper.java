/*
 * Turns any error from the audiobook summary request into a LoadCacheAction built without a list,
 * so the stream emits an empty-flagged result instead of failing.
 */
package app.data.audiobook.summary;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final public class AudiobookSummaryErrorMapper<T, R> implements Function {
    final public static AudiobookSummaryErrorMapper INSTANCE = new AudiobookSummaryErrorMapper();

    @Override
    public Object apply(Object o) {

        Intrinsics.checkParameterIsNotNull((Throwable) o, "it");
        return new AudiobookSummaryReducer.LoadCacheAction();
    }
}

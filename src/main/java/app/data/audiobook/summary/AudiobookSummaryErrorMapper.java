package app.data.audiobook.summary;

import o3.a.i0.Function;

import p3.u.b.Intrinsics;

/**
 * Turns any fetch error into an empty-flagged LoadCacheAction.
 */
final public class AudiobookSummaryErrorMapper<T, R> implements Function {
    final public static AudiobookSummaryErrorMapper INSTANCE = new AudiobookSummaryErrorMapper();

    @Override
    public Object apply(Object o) {

        Intrinsics.d((Throwable) o, "it");
        return new AudiobookSummaryReducer.LoadCacheAction();
    }
}

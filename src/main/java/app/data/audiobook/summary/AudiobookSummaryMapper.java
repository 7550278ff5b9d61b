/*
 * Wraps the list emitted by the summary request in a LoadCacheAction; a null list fails the
 * parameter check, and a non-List value fails the cast.
 */
package app.data.audiobook.summary;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final public class AudiobookSummaryMapper<T, R> implements Function {

    final public static AudiobookSummaryMapper INSTANCE = new AudiobookSummaryMapper();

    @Override
    public Object apply(Object o) {

        Intrinsics.checkParameterIsNotNull((List) o, "it");
        return new AudiobookSummaryReducer.LoadCacheAction((List) o);
    }
}

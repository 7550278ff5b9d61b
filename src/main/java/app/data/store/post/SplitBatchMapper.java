/*
 * Drains a batch buffer synchronously and returns a pair: tags added by action 1 first, then tags
 * removed by action 3.
 */
package app.data.store.post;

import app.data.prefs.BatchBuffer;
import kotlin.Pair;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SplitBatchMapper<T, R> implements Function<BatchBuffer, Pair> {
    public static final SplitBatchMapper INSTANCE = new SplitBatchMapper();

    @Override
    public final Pair apply(BatchBuffer batchBuffer) {
        Intrinsics.checkParameterIsNotNull(batchBuffer, "batchData");
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // blockingSubscribe holds the calling thread until the stream ends. An error is only
        // logged, so the returned lists may then be partial.
        batchBuffer.getActionStream().filter(NonEmptyBatchFilter.INSTANCE).flatMap(new EntityBatchMapper(arrayList, arrayList2), false, Integer.MAX_VALUE).blockingSubscribe(SkipEntityConsumer.INSTANCE, LogErrorConsumer.INSTANCE);
        return new Pair(arrayList, arrayList2);
    }
}

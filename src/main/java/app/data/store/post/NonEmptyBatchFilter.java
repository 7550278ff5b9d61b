/*
 * Predicate that passes only batch actions whose data list holds at least one entity, so empty
 * batches never reach EntityBatchMapper in SplitBatchMapper.
 */
package app.data.store.post;

import app.data.prefs.BatchBuffer;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyBatchFilter<T> implements Predicate<BatchBuffer.BatchAction> {
    public static final NonEmptyBatchFilter INSTANCE = new NonEmptyBatchFilter();

    @Override
    public final boolean test(BatchBuffer.BatchAction batchAction) {
        Intrinsics.checkParameterIsNotNull(batchAction, "it");
        return !batchAction.data.isEmpty();
    }
}

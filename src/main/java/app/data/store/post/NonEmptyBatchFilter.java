package app.data.store.post;

import app.data.prefs.BatchBuffer;
import o3.a.i0.Predicate;
import p3.u.b.Intrinsics;

public final class NonEmptyBatchFilter<T> implements Predicate<BatchBuffer.BatchAction> {
    public static final NonEmptyBatchFilter INSTANCE = new NonEmptyBatchFilter();

    @Override
    public final boolean test(BatchBuffer.BatchAction batchAction) {
        Intrinsics.d(batchAction, "it");
        // Drops batches with no items, so the split step never maps an empty batch.
        return !batchAction.items.isEmpty();
    }
}

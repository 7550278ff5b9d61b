/*
 * Keeps only batches whose action equals the given code and whose item list is not empty, so
 * dataStream never emits for a clear batch, which holds no items.
 */
package app.data.prefs;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyActionFilter implements Predicate {
    public final int action;

    public NonEmptyActionFilter(int action) {
        this.action = action;
    }

    @Override
    public boolean test(Object obj) {
        BatchBuffer.BatchAction batch = (BatchBuffer.BatchAction) obj;
        Intrinsics.checkParameterIsNotNull(batch, "it");
        return batch.action == this.action && !batch.data.isEmpty();
    }
}

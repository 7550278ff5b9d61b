/*
 * Singleton predicate that lets a BatchBuffer through only when it is not empty; a null item fails
 * the Kotlin null check and throws.
 */
package app.data.helpers;

import app.data.prefs.BatchBuffer;

public final class NotFailedPredicate<T> implements io.reactivex.functions.Predicate {
    public static final NotFailedPredicate instance = new NotFailedPredicate<>();

    @Override
    public boolean test(Object obj) {
        BatchBuffer batchBuffer = (BatchBuffer) obj;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(batchBuffer, "it");
        return !batchBuffer.isEmpty();
    }
}

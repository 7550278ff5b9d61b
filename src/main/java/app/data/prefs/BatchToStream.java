/*
 * Turns one BatchBuffer batch into an Observable of its items; dataStream hands the shared
 * INSTANCE to flatMap after NonEmptyActionFilter keeps the matching batches.
 */
package app.data.prefs;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BatchToStream<T, R> implements Function {
    public static final BatchToStream INSTANCE = new BatchToStream<>();

    @Override
    public Object apply(Object obj) {
        BatchBuffer.BatchAction batch = (BatchBuffer.BatchAction) obj;
        Intrinsics.checkParameterIsNotNull(batch, "it");
        return Observable.fromIterable(batch.data);
    }
}

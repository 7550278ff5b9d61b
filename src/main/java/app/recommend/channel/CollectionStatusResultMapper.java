/*
 * Wraps each BatchBuffer in a StatusResult action for an RxJava stream.
 */
package app.recommend.channel;

import app.data.prefs.BatchBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionStatusResultMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final CollectionStatusResultMapper INSTANCE = new CollectionStatusResultMapper();

    @Override
    public Object apply(Object o) {
        BatchBuffer batchBuffer = (BatchBuffer) o;
        // The Kotlin check throws on a null item, so every emitted action holds a non-null buffer.
        Intrinsics.checkParameterIsNotNull(batchBuffer, "it");
        return new SubscribedChannelAction.StatusResult(batchBuffer);
    }
}

/*
 * Turns each BatchBuffer into an EmptyResult action; the buffer is only cast and null-checked, and
 * its contents are discarded.
 */
package app.recommend.channel;

import app.data.prefs.BatchBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class ClearResultMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final ClearResultMapper INSTANCE = new ClearResultMapper();

    @Override
    public Object apply(Object o) {
        BatchBuffer batchBuffer = (BatchBuffer) o;
        Intrinsics.checkParameterIsNotNull(batchBuffer, "it");
        return new SubscribedChannelAction.EmptyResult();
    }
}

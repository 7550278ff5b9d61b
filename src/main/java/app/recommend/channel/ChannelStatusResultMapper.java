/*
 * RxJava function that turns each BatchBuffer into a StatusResult action carrying it; the class
 * keeps no state, so the single INSTANCE can be shared.
 */
package app.recommend.channel;

import app.data.prefs.BatchBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelStatusResultMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final ChannelStatusResultMapper INSTANCE = new ChannelStatusResultMapper();

    @Override
    public Object apply(Object o) {
        BatchBuffer batchBuffer = (BatchBuffer) o;
        Intrinsics.checkParameterIsNotNull(batchBuffer, "it");
        return new SubscribedChannelAction.StatusResult(batchBuffer);
    }
}

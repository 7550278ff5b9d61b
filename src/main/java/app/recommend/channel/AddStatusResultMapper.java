/*
 * Wraps each BatchBuffer emitted on an RxJava stream in a StatusResult action, leaving the buffer
 * itself unchanged.
 */
package app.recommend.channel;

import app.data.prefs.BatchBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class AddStatusResultMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final AddStatusResultMapper INSTANCE = new AddStatusResultMapper();

    @Override
    public Object apply(Object o) {
        // An item of any other type fails this cast with a ClassCastException before the null
        // check runs.
        BatchBuffer batchBuffer = (BatchBuffer) o;
        Intrinsics.checkParameterIsNotNull(batchBuffer, "it");
        return new SubscribedChannelAction.StatusResult(batchBuffer);
    }
}

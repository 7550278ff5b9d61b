package app.recommend.channel;

import app.data.prefs.BatchBuffer;

import p3.u.b.p;

/**
 * The batch's contents are ignored: every item maps to a fresh EmptyResult.
 */
public final class ClearResultMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final ClearResultMapper INSTANCE = new ClearResultMapper();

    @Override
    public Object apply(Object o) {
        BatchBuffer batchBuffer = (BatchBuffer) o;
        p.d(batchBuffer, "it");
        return new SubscribedChannelAction.EmptyResult();
    }
}

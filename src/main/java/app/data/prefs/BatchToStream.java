package app.data.prefs;

import o3.a.Observable;
import o3.a.i0.Function;

import p3.u.b.Intrinsics;

public final class BatchToStream<T, R> implements Function {
    public static final BatchToStream INSTANCE = new BatchToStream<>();

    @Override
    public Object apply(Object obj) {
        BatchBuffer.BatchAction batch = (BatchBuffer.BatchAction) obj;
        Intrinsics.d(batch, "it");
        // Each batch becomes its own stream; dataStream flattens these into one.
        return Observable.a(batch.data);
    }
}

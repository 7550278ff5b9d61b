package app.data.helpers;

import app.data.prefs.BatchBuffer;

public final class NotFailedPredicate<T> implements o3.a.i0.j {
    public static final NotFailedPredicate instance = new NotFailedPredicate<>();

    @Override
    public boolean test(Object obj) {
        BatchBuffer batchBuffer = (BatchBuffer) obj;
        p3.u.b.p.d(batchBuffer, "it");
        // Returns false for an empty buffer, so only batches that hold items pass.
        return !batchBuffer.isEmpty();
    }
}

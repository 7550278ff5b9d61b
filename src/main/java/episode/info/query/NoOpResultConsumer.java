package episode.info.query;

import app.data.prefs.BatchBuffer;

import o3.a.i0.g;

public final class NoOpResultConsumer<T> implements g {
    /**
     * Holds no state, so one shared instance serves every subscriber.
     */
    public static final NoOpResultConsumer INSTANCE = new NoOpResultConsumer<>();

    // The result is only type-checked and otherwise ignored.
    @Override
    public final void accept(Object obj) {
        BatchBuffer batchBuffer = (BatchBuffer) obj;
    }
}

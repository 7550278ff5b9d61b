package episode.info.query;

import app.data.prefs.BatchBuffer;

import io.reactivex.functions.Consumer;

public final class NoOpResultConsumer<T> implements Consumer {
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

package app.live.upload.segment;

import o3.a.i0.g;

public final class NoOpErrorConsumer<T> implements g {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    /**
     * Drops the error without logging it, so failures passed here leave no trace.
     */
    @Override
    public void accept(Object o) {
    }
}

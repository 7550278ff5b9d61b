package app.sync;

import o3.a.i0.g;

/**
 * Takes the Integer emitted after each sync; other types fail the cast.
 */
public final class SyncEventLogConsumer<T> implements g {
    public static final SyncEventLogConsumer INSTANCE = new SyncEventLogConsumer();

    @Override
    public void accept(Object obj) {
        String message = "sync event: " + (Integer) obj;
    }
}

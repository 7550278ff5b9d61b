package app.sync;

import o3.a.i0.g;

/**
 * Expects an Integer value; any other type fails the cast.
 */
public final class SyncPushLogConsumer<T> implements g {
    public static final SyncPushLogConsumer INSTANCE = new SyncPushLogConsumer();

    @Override
    public void accept(Object obj) {
        String message = "syncPush complete: " + (Integer) obj;
    }
}

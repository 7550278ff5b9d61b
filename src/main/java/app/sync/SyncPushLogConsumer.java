/*
 * Shared consumer for an Integer sync-push result, formatting it behind a fixed prefix into a
 * local string.
 */
package app.sync;

import io.reactivex.functions.Consumer;

public final class SyncPushLogConsumer<T> implements Consumer {
    public static final SyncPushLogConsumer INSTANCE = new SyncPushLogConsumer();

    @Override
    public void accept(Object obj) {
        String message = "syncPush complete: " + (Integer) obj;
    }
}

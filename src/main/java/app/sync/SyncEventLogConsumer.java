/*
 * Shared consumer for the Integer results of directSync in SyncEventInterceptor, formatting each
 * into a local string.
 */
package app.sync;

import io.reactivex.functions.Consumer;

public final class SyncEventLogConsumer<T> implements Consumer {
    public static final SyncEventLogConsumer INSTANCE = new SyncEventLogConsumer();

    @Override
    public void accept(Object obj) {
        String message = "sync event: " + (Integer) obj;
    }
}

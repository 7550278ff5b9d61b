/*
 * Shared error handler for the sync stream in SyncEventInterceptor; it logs the Throwable through
 * Timber at warning level with a fixed message.
 */
package app.sync;

import io.reactivex.functions.Consumer;

public final class SyncErrorConsumer<T> implements Consumer {
    public static final SyncErrorConsumer INSTANCE = new SyncErrorConsumer();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Object[] objArr = new Object[0];
        timber.log.Timber.w(th, "sync event error!", objArr);
    }
}

/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logStartSyncError.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class StartSyncErrorConsumer implements Consumer {
    public static final StartSyncErrorConsumer INSTANCE = new StartSyncErrorConsumer();

    private StartSyncErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logStartSyncError((Throwable) o);
    }
}

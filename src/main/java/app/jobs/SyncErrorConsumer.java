/*
 * Shared error handler for the sync subscription that ignores every error. Because an error
 * consumer is supplied, a failed sync does not reach RxJava's global error handler.
 */
package app.jobs;

import io.reactivex.functions.Consumer;

public final class SyncErrorConsumer implements Consumer<Throwable> {
    public static final SyncErrorConsumer INSTANCE = new SyncErrorConsumer();

    @Override
    public void accept(Throwable error) {
    }
}

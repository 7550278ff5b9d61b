/*
 * Shared, stateless RxJava error consumer that logs each received Throwable through Timber at
 * error level.
 */
package app.welvilin.player.callbacks;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public ErrorLogConsumer() {
    }

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    public final void accept(Object error) {
        timber.log.Timber.e((Throwable) error);
    }
}

/*
 * Shared stateless error consumer that logs each received Throwable at error level through Timber,
 * without calling AppLifecycle at all.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ErrorConsumerReporter implements Consumer {
    public static final ErrorConsumerReporter INSTANCE = new ErrorConsumerReporter();

    private ErrorConsumerReporter() {
    }

    @Override
    public final void accept(Object o) {
        Throwable e = (Throwable) o;
        timber.log.Timber.e(e);
    }
}

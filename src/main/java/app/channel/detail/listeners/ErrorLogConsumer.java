/*
 * Shared, stateless consumer that logs each received Throwable at error level through Timber and
 * does nothing else.
 */
package app.channel.detail.listeners;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.e((java.lang.Throwable) obj);
    }
}

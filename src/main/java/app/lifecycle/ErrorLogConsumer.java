/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logErrorMessage.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logErrorMessage((Throwable) o);
    }
}

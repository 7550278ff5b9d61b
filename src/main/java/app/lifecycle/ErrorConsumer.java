/*
 * Shared stateless error consumer that casts the received item to Throwable and forwards it to the
 * static AppLifecycle.logError.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logError((Throwable) o);
    }
}

/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logErrorWithMessage.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ErrorWithMessageConsumer implements Consumer {
    public static final ErrorWithMessageConsumer INSTANCE = new ErrorWithMessageConsumer();

    private ErrorWithMessageConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logErrorWithMessage((Throwable) o);
    }
}

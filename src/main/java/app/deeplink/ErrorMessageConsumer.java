/*
 * Error consumer that reads the Throwable's message and then discards it, so the error has no
 * further effect.
 */
package app.deeplink;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer implements Consumer {
    public static final ErrorMessageConsumer INSTANCE = new ErrorMessageConsumer();

    private ErrorMessageConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}

/*
 * Error consumer that prints each Throwable's stack trace, using one shared stateless instance.
 */
package app.share;

import io.reactivex.functions.Consumer;

public final class ErrorPrintConsumer implements Consumer {
    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    private ErrorPrintConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}

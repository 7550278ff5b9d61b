package app.live.ui;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that prints the stack trace.
 *
 */
public final class ErrorPrintConsumer<T> implements Consumer<Throwable>  {
    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    @Override
    public void accept(Throwable throwable) {
        // Errors are only printed, not rethrown or shown.
        throwable.printStackTrace();
    }
}

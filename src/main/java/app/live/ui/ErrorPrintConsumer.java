package app.live.ui;

import o3.a.i0.g;

/**
 * Error consumer that prints the stack trace.
 *
 */
public final class ErrorPrintConsumer<T> implements g<Throwable>  {
    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    @Override
    public void accept(Throwable throwable) {
        // Errors are only printed, not rethrown or shown.
        throwable.printStackTrace();
    }
}

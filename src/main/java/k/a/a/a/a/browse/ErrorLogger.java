/*
 * Error consumer that reads a Throwable's message and discards it; share the single instance.
 */
package k.a.a.a.a.browse;

public final class ErrorLogger implements io.reactivex.functions.Consumer {
    public static final ErrorLogger instance = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}

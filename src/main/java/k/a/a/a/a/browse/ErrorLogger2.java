/*
 * Error consumer that reads a Throwable's message and discards it; share the single instance.
 */
package k.a.a.a.a.browse;

public final class ErrorLogger2 implements io.reactivex.functions.Consumer {
    public static final ErrorLogger2 instance = new ErrorLogger2();

    private ErrorLogger2() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}

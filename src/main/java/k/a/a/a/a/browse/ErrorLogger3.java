/*
 * Error consumer that reads a Throwable's message and discards it; share the single instance.
 */
package k.a.a.a.a.browse;

public final class ErrorLogger3 implements io.reactivex.functions.Consumer {
    public static final ErrorLogger3 instance = new ErrorLogger3();

    private ErrorLogger3() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}

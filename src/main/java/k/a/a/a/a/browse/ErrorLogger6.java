/*
 * Error consumer that reads a Throwable's message and discards it; share the single instance.
 */
package k.a.a.a.a.browse;

public final class ErrorLogger6 implements io.reactivex.functions.Consumer {
    public static final ErrorLogger6 instance = new ErrorLogger6();

    private ErrorLogger6() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}

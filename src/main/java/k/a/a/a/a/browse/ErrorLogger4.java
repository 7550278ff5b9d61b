/*
 * Error consumer that reads a Throwable's message and discards it; share the single instance.
 */
package k.a.a.a.a.browse;

public final class ErrorLogger4 implements io.reactivex.functions.Consumer {
    public static final ErrorLogger4 instance = new ErrorLogger4();

    private ErrorLogger4() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}

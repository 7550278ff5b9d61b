/*
 * Error consumer that reads a Throwable's message and discards it; share the single instance.
 */
package k.a.a.a.a.browse;

public final class ErrorLogger7 implements io.reactivex.functions.Consumer {
    public static final ErrorLogger7 instance = new ErrorLogger7();

    private ErrorLogger7() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}

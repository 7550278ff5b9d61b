package k.a.a.a.a.browse;

/**
 * Error handler that reads the message and drops it. Nothing is rethrown or passed on.
 */
public final class ErrorLogger7 implements o3.a.i0.g {
    public static final ErrorLogger7 instance = new ErrorLogger7();

    private ErrorLogger7() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}

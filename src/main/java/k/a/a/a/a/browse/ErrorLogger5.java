/*
 * Error consumer that reads a Throwable's message and discards it; loadChannels calls the shared
 * instance.
 */
package k.a.a.a.a.browse;

public final class ErrorLogger5 implements io.reactivex.functions.Consumer {
    public static final ErrorLogger5 instance = new ErrorLogger5();

    private ErrorLogger5() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}

package app.share;

import o3.a.i0.g;

/**
 * Stateless shared INSTANCE; the argument must be a Throwable, or the cast throws.
 */
public final class ErrorPrintConsumer implements g {
    public static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    private ErrorPrintConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}

package app.live.subscribe;

import o3.a.i0.g;

public final class ErrorPrinter<T> implements g<Throwable> {
    /**
     * Shared stateless instance; errors only print their stack trace to standard error.
     */
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}

package fm.welvilin.live.ui.coin;

import o3.a.i0.g;

/**
 * Shared error handler that only prints the stack trace.
 */
public final class ErrorConsumer<T> implements g {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}

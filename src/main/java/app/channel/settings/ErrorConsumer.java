package app.channel.settings;

import o3.a.i0.g;

/**
 * Shared no-op; errors are dropped without logging or rethrowing.
 */
public final class ErrorConsumer<T> implements g<Throwable> {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public void accept(Throwable it) {
        // errors are ignored
    }
}

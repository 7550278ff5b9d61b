/*
 * Error consumer that casts each value to Throwable and takes no further action; a non-Throwable
 * value fails the cast.
 */
package app.channel.share;

import io.reactivex.functions.Consumer;

public final class NoopErrorHandler<T> implements Consumer {
    public static final NoopErrorHandler INSTANCE = new NoopErrorHandler<>();

    public NoopErrorHandler() {
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}

/*
 * Shared consumer that takes a Throwable and drops it; the error is neither printed nor shown.
 */
package app.live.room.setup.broadcaster;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer<T> implements Consumer {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer<>();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}

package app.live.room.setup.broadcaster;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnoringConsumer<T> implements Consumer {
    public static final ThrowableIgnoringConsumer INSTANCE = new ThrowableIgnoringConsumer<>();

    /**
     * The error is swallowed without logging; nothing is reported or retried.
     */
    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}

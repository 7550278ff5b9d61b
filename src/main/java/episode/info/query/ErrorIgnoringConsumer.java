package episode.info.query;

import o3.a.i0.g;

public final class ErrorIgnoringConsumer<T> implements g {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer<>();

    @Override
    public final void accept(Object obj) {
        // Errors are discarded without logging or rethrowing; a non-Throwable fails the cast.
        Throwable th = (Throwable) obj;
    }
}

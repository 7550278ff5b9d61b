/*
 * Casts each incoming value to Throwable and then discards it with no other action.
 */
package episode.info.query;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoringConsumer<T> implements Consumer {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer<>();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}

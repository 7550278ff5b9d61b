/*
 * Shared error consumer that casts each value to Throwable and takes no further action.
 */
package app.report;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer<T> implements Consumer {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}

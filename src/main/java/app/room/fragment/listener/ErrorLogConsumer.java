/*
 * A shared RxJava error consumer that casts each value to Throwable and logs it through Timber.
 */
package app.room.fragment.listener;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        timber.log.Timber.e(th);
    }
}

/*
 * Stateless RxJava Consumer, shared through INSTANCE, that logs each received Throwable with
 * Timber at error level.
 */
package app.inject;

import io.reactivex.functions.Consumer;

public final class ThrowableLogger implements Consumer {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.e(th);
    }
}

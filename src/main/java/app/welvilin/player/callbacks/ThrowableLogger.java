/*
 * An Rx error consumer that logs each Throwable at error level with Timber. The private
 * constructor makes the shared instance the only one.
 */
package app.welvilin.player.callbacks;

import io.reactivex.functions.Consumer;

public final class ThrowableLogger implements Consumer {
    public static final ThrowableLogger instance = new ThrowableLogger();

    private ThrowableLogger() {}

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable) object;
        timber.log.Timber.e(throwable);
    }
}

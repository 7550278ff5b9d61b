/*
 * An Rx error consumer that logs each Throwable at error level through Timber and does nothing
 * else with it; it provides a shared instance.
 */
package app.welvilin.player.callbacks;

import io.reactivex.functions.Consumer;

public final class ThrowableLogConsumer<T> implements Consumer {
    
    public static final ThrowableLogConsumer instance = new ThrowableLogConsumer<>();
    
    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        timber.log.Timber.e(throwable);
    }
}

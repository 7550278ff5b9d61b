/*
 * Logs each received Throwable at error level through Timber, and LoadEpisodesConsumer uses it for
 * size lookup errors.
 */
package app.download.callbacks;

import io.reactivex.functions.Consumer;

public final class ThrowableLogConsumerB<T> implements Consumer {

    public static final ThrowableLogConsumerB INSTANCE = new ThrowableLogConsumerB();

    @Override
    public void accept(Object t) {
        Throwable it = (Throwable) t;
        timber.log.Timber.e(it);
    }
}

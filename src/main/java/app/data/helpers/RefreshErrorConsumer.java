/*
 * Error handler for the worker refresh: it logs the Throwable as a Timber warning with a fixed
 * message and rethrows nothing, so blockingSubscribe returns normally.
 */
package app.data.helpers;

import io.reactivex.functions.Consumer;

public final class RefreshErrorConsumer<T> implements Consumer {
    public static final RefreshErrorConsumer INSTANCE = new RefreshErrorConsumer<>();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Object[] args = new Object[0];
        timber.log.Timber.w(error, "refreshAllChannelNewEids error", args);
    }
}

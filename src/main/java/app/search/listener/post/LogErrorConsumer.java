/*
 * Logs each Throwable at warning level through Timber with its message and stack; both static
 * instances are the same class with no state, so they act alike.
 */
package app.search.listener.post;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer<T> implements Consumer<Throwable> {

    public static final LogErrorConsumer errorLogInstance = new LogErrorConsumer();
    public static final LogErrorConsumer toastErrorInstance = new LogErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        Timber.w(throwable, throwable.getMessage(), new Object[0]);
    }
}

/*
 * A shared, stateless consumer that logs every emitted Throwable at error level through Timber.
 */
package search.channel.callbacks;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.e(th);
    }
}

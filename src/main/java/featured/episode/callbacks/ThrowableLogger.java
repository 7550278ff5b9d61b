/*
 * Stateless consumer, shared via INSTANCE, that logs each received Throwable at error level
 * through Timber.
 */
package featured.episode.callbacks;

import io.reactivex.functions.Consumer;

public final class ThrowableLogger implements Consumer {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.e((Throwable) obj);
    }
}

/*
 * Logs each received throwable through Timber; AdCache passes the shared instance as its event-bus
 * subscription error handler.
 */
package ads.event;

import io.reactivex.functions.Consumer;

public final class EventErrorLogger<T> implements Consumer<Throwable> {
    public static final EventErrorLogger INSTANCE = new EventErrorLogger();

    public EventErrorLogger() {
    }

    public final void accept(Throwable e) {
        timber.log.Timber.e(e);
    }
}

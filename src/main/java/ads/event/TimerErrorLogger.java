/*
 * Logs each received throwable via Timber; AdCache uses the shared instance as its loading-timeout
 * timer's error handler.
 */
package ads.event;

import io.reactivex.functions.Consumer;

public final class TimerErrorLogger<T> implements Consumer<Throwable> {
    public static final TimerErrorLogger INSTANCE = new TimerErrorLogger();

    public TimerErrorLogger() {
    }

    public final void accept(Throwable e) {
        timber.log.Timber.e(e);
    }
}

package ads.event;

import o3.a.i0.Consumer;

/**
 * Error handler for the load-timeout delay in AdCache.setLoadingTimeout; errors are only logged.
 */
public final class TimerErrorLogger<T> implements Consumer<Throwable> {
    public static final TimerErrorLogger INSTANCE = new TimerErrorLogger();

    public TimerErrorLogger() {
    }

    public final void accept(Throwable e) {
        w3.a.a.d_5.a(e);
    }
}

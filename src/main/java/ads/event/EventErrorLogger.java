package ads.event;

import o3.a.i0.Consumer;

/**
 * Error handler for AdCache's NativeAdKey event subscription; passes failures to the logger.
 */
public final class EventErrorLogger<T> implements Consumer<Throwable> {
    public static final EventErrorLogger INSTANCE = new EventErrorLogger();

    public EventErrorLogger() {
    }

    public final void accept(Throwable e) {
        w3.a.a.d_5.a(e);
    }
}

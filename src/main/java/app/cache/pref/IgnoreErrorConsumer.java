package app.cache.pref;

import o3.a.i0.g;

public final class IgnoreErrorConsumer<T> implements g<Throwable> {
    /**
     * Shared instance; any error passed in is dropped without logging.
     */
    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    @Override
    public void accept(final Throwable throwable) {
        // Errors are ignored.
    }
}

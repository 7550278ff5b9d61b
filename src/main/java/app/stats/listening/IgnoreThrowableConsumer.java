package app.stats.listening;

import o3.a.i0.g;

/**
 * Swallows any error it receives, so a failure in the chain it is attached to goes unreported.
 */
public final class IgnoreThrowableConsumer<T> implements g {

    public static final IgnoreThrowableConsumer INSTANCE = new IgnoreThrowableConsumer();

    @Override
    public final void accept(Object it) {
    }
}

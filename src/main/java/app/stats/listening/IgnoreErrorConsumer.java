package app.stats.listening;

import o3.a.i0.g;

/**
 * Swallows any error it receives, so the chain it is attached to ends silently.
 */
public final class IgnoreErrorConsumer<T> implements g {

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object it) {
    }
}

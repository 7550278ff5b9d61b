package app.tags.store;

import o3.a.i0.g;

public final class IgnoreErrorConsumer<T> implements g {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    // Errors are swallowed on purpose.
    @Override
    public void accept(Object error) {
    }
}

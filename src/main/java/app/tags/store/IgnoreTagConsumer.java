package app.tags.store;

import o3.a.i0.g;

public final class IgnoreTagConsumer<T> implements g {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final IgnoreTagConsumer INSTANCE = new IgnoreTagConsumer<>();

    // Emitted tags need no further handling.
    @Override
    public void accept(Object tag) {
    }
}

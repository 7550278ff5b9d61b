package app.tags.store;

import io.reactivex.functions.Consumer;

public final class IgnoreTagConsumer<T> implements Consumer {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final IgnoreTagConsumer INSTANCE = new IgnoreTagConsumer<>();

    // Emitted tags need no further handling.
    @Override
    public void accept(Object tag) {
    }
}

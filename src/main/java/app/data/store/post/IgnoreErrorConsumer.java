package app.data.store.post;

import o3.a.i0.Consumer;

/**
 * Swallows every error, so nothing is logged or rethrown.
 */
public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable th) {
    }
}

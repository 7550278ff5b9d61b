package k.a.a.a.a.a.n.quaberia.draft;

import io.reactivex.functions.Consumer;

/**
 * Stateless no-op consumer, so one shared INSTANCE can serve every subscription.
 */
public final class IgnoreErrorConsumer<T> implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    public IgnoreErrorConsumer() {
    }

    @Override
    public void accept(Object obj) {
        // Errors of the delayed draft cleanup are ignored.
    }
}

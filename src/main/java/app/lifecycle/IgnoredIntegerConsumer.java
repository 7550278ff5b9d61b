/*
 * Shared stateless consumer with an empty accept, so items of any type, null included, are dropped
 * without a cast or an exception.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class IgnoredIntegerConsumer implements Consumer {
    public static final IgnoredIntegerConsumer INSTANCE = new IgnoredIntegerConsumer();

    private IgnoredIntegerConsumer() {
    }

    @Override
    public final void accept(Object o) {
        // The value is deliberately ignored.
    }
}

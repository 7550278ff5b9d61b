/*
 * Shared stateless consumer whose empty accept drops any received item without a cast, so no
 * ClassCastException or other error can arise.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class ThrowableNoopConsumer implements Consumer {
    public static final ThrowableNoopConsumer INSTANCE = new ThrowableNoopConsumer();

    private ThrowableNoopConsumer() {
    }

    @Override
    public final void accept(Object o) {
        // The error is deliberately ignored.
    }
}

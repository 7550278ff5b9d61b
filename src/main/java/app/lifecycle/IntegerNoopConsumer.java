/*
 * Shared stateless consumer whose accept has no body, so no cast is made and items of any type are
 * accepted.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class IntegerNoopConsumer implements Consumer {
    public static final IntegerNoopConsumer INSTANCE = new IntegerNoopConsumer();

    private IntegerNoopConsumer() {
    }

    @Override
    public final void accept(Object o) {
        // The value is deliberately ignored.
    }
}

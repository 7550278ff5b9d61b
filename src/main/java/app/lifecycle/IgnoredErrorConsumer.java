/*
 * Shared stateless consumer with an empty accept; any item, including null, is dropped and nothing
 * is thrown.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class IgnoredErrorConsumer implements Consumer {
    public static final IgnoredErrorConsumer INSTANCE = new IgnoredErrorConsumer();

    private IgnoredErrorConsumer() {
    }

    @Override
    public final void accept(Object o) {
        // The error is deliberately ignored.
    }
}

/*
 * Shared stateless consumer with an empty accept, so anything routed to it, null included, ends
 * there without logging or throwing.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    private SilentErrorConsumer() {
    }

    @Override
    public final void accept(Object o) {
        // The error is deliberately ignored.
    }
}

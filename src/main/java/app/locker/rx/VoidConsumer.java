/*
 * Shared consumer for Void streams that ignores its value; the private constructor keeps other
 * code from creating more instances.
 */
package app.locker.rx;

import io.reactivex.functions.Consumer;

public final class VoidConsumer implements Consumer<Void> {
    public static final VoidConsumer instance = new VoidConsumer();

    private VoidConsumer() {
    }

    @Override
    public final void accept(final Void aVoid) {
        // Nothing to do.
    }
}

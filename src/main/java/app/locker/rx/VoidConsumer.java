package app.locker.rx;

import o3.a.i0.g;

public final class VoidConsumer implements g<Void> {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    public static final VoidConsumer instance = new VoidConsumer();

    private VoidConsumer() {
    }

    @Override
    public final void accept(final Void aVoid) {
        // Nothing to do.
    }
}

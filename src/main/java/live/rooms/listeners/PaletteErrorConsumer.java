package live.rooms.listeners;

import o3.a.i0.g;

public final class PaletteErrorConsumer<T> implements g {
    /**
     * Holds no state, so the single INSTANCE is shared; each error is passed on with the message
     * "PaletteUtil error!".
     */
    public static final PaletteErrorConsumer INSTANCE = new PaletteErrorConsumer<>();

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        Object[] args = new Object[0];
        w3.a.a.d_5.c(it, "PaletteUtil error!", args);
    }
}

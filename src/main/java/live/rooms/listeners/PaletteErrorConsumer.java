/*
 * Shared stateless error handler for palette streams. It logs the Throwable as a Timber warning
 * and does not rethrow it.
 */
package live.rooms.listeners;

import io.reactivex.functions.Consumer;

public final class PaletteErrorConsumer<T> implements Consumer {
    public static final PaletteErrorConsumer INSTANCE = new PaletteErrorConsumer<>();

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        Object[] args = new Object[0];
        timber.log.Timber.w(it, "PaletteUtil error!", args);
    }
}

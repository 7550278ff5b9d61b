package k.a.i.h.palette;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class PaletteErrorLogger<T> implements Consumer<Throwable> {
    /**
     * Shared stateless instance; every failure goes to Timber.e with one fixed message.
     */
    public static final PaletteErrorLogger INSTANCE = new PaletteErrorLogger();

    public final void accept(Throwable th) {
        Timber.e(th, "palette utils error!", new Object[0]);
    }
}

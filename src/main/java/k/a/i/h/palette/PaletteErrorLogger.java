package k.a.i.h.palette;

import io.reactivex.functions.Consumer;

import timber.log.Timber.d_5;

public final class PaletteErrorLogger<T> implements Consumer<Throwable> {
    /**
     * Shared stateless instance; every failure goes to d_5.b with one fixed message.
     */
    public static final PaletteErrorLogger INSTANCE = new PaletteErrorLogger();

    public final void accept(Throwable th) {
        d_5.b(th, "palette utils error!", new Object[0]);
    }
}

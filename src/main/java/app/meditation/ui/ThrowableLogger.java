package app.meditation.ui;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance that hands every throwable to Timber.e.
 */
public final class ThrowableLogger<T> implements Consumer<Throwable> {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable th) {
        timber.log.Timber.e(th);
    }

}

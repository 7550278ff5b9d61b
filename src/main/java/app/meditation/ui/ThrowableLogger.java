package app.meditation.ui;

import o3.a.i0.Consumer;

/**
 * Shared stateless instance that hands every throwable to w3.a.a.d_5.a.
 */
public final class ThrowableLogger<T> implements Consumer<Throwable> {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override // o3.a.i0.Consumer
    public void accept(Throwable th) {
        w3.a.a.d_5.a(th);
    }

}

package fm.welvilin.live.ui.widget;

import io.reactivex.functions.Consumer;

/* Error consumer that prints the stack trace. */
public final class ThrowableLogger<T> implements Consumer<Throwable> {
    /**
     * Shared stateless instance; stream errors are printed and otherwise ignored.
     */
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}

package app.data;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Stateless: logs an error that passes along a stream, through the shared INSTANCE.
 */
public final class ThrowableBHandler implements Consumer<Throwable> {
    public static final ThrowableBHandler INSTANCE = new ThrowableBHandler();

    private ThrowableBHandler() {}

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}

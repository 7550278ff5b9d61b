package unnamed;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * All four kinds behave the same: obj is cast to Throwable and passed to Timber.e. A non-Throwable
 * throws ClassCastException, and a kind outside 0 to 3 throws NullPointerException.
 */
public final class ThrowableLogConsumer<T> implements Consumer {
    public static final ThrowableLogConsumer FIRST_ERROR_LOGGER = new ThrowableLogConsumer<>(0);
    public static final ThrowableLogConsumer SECOND_ERROR_LOGGER = new ThrowableLogConsumer<>(1);
    public static final ThrowableLogConsumer THIRD_ERROR_LOGGER = new ThrowableLogConsumer<>(2);
    public static final ThrowableLogConsumer FOURTH_ERROR_LOGGER = new ThrowableLogConsumer<>(3);
    public final int errorKind;

    public ThrowableLogConsumer(int kind) {
        this.errorKind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.errorKind) {
            case 0:
                Timber.e((Throwable) obj);
                return;
            case 1:
                Timber.e((Throwable) obj);
                return;
            case 2:
                Timber.e((Throwable) obj);
                return;
            case 3:
                Timber.e((Throwable) obj);
                return;
            default:
                throw null;
        }
    }
}

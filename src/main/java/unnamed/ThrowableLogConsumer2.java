/*
 * Error Consumer with seven preset instances, LOG_A0 to LOG_A6, each logging the received
 * Throwable with its stack trace through Timber at error level. Every branch does the same thing,
 * so the instances differ only in identity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableLogConsumer2<T> implements Consumer {

    /**
     * Created once when the class loads and holding nothing besides mode, each instance can be
     * reused by any number of streams.
     */
    public static final ThrowableLogConsumer2 LOG_A0 = new ThrowableLogConsumer2<>(0);
    public static final ThrowableLogConsumer2 LOG_A1 = new ThrowableLogConsumer2<>(1);
    public static final ThrowableLogConsumer2 LOG_A2 = new ThrowableLogConsumer2<>(2);
    public static final ThrowableLogConsumer2 LOG_A3 = new ThrowableLogConsumer2<>(3);
    public static final ThrowableLogConsumer2 LOG_A4 = new ThrowableLogConsumer2<>(4);
    public static final ThrowableLogConsumer2 LOG_A5 = new ThrowableLogConsumer2<>(5);
    public static final ThrowableLogConsumer2 LOG_A6 = new ThrowableLogConsumer2<>(6);

    /**
     * The constructor accepts any int, but only 0 to 6 reach a branch.
     */
    public final int mode;

    public ThrowableLogConsumer2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                // A non-Throwable value fails here with ClassCastException before anything is
                // logged.
                Throwable throwable = (Throwable) o;
                timber.log.Timber.e(throwable);
                break;
            }
            case 1: {
                Throwable throwable = (Throwable) o;
                timber.log.Timber.e(throwable);
                break;
            }
            case 2: {
                Throwable throwable = (Throwable) o;
                timber.log.Timber.e(throwable);
                break;
            }
            case 3: {
                Throwable throwable = (Throwable) o;
                timber.log.Timber.e(throwable);
                break;
            }
            case 4: {
                Throwable throwable = (Throwable) o;
                timber.log.Timber.e(throwable);
                break;
            }
            case 5: {
                Throwable throwable = (Throwable) o;
                timber.log.Timber.e(throwable);
                break;
            }
            case 6: {
                Throwable throwable = (Throwable) o;
                timber.log.Timber.e(throwable);
                break;
            }
            default:
                // An instance with a mode outside 0 to 6 throws NullPointerException on every
                // accept.
                throw null;
        }
    }
}

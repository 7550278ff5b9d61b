/*
 * Logs each throwable it receives through Timber at error level. All five shared instances behave
 * identically and differ only in their mode value.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer4<T> implements Consumer<Throwable> {
    /**
     * The instances hold no state besides the mode, so one instance can be passed to any number of
     * subscriptions.
     */
    public static final ErrorLogConsumer4 FIRST = new ErrorLogConsumer4<>(0);
    public static final ErrorLogConsumer4 SECOND = new ErrorLogConsumer4<>(1);
    public static final ErrorLogConsumer4 THIRD = new ErrorLogConsumer4<>(2);
    public static final ErrorLogConsumer4 FOURTH = new ErrorLogConsumer4<>(3);
    public static final ErrorLogConsumer4 FIFTH = new ErrorLogConsumer4<>(4);
    public final int mode;

    public ErrorLogConsumer4(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Throwable error) {
        // Modes outside 0 to 4 throw a NullPointerException on the first error instead of logging
        // it.
        switch (mode) {
            case 0: {
                timber.log.Timber.e(error);
                return;
            }
            case 1: {
                timber.log.Timber.e(error);
                return;
            }
            case 2: {
                timber.log.Timber.e(error);
                return;
            }
            case 3: {
                timber.log.Timber.e(error);
                return;
            }
            case 4: {
                timber.log.Timber.e(error);
                return;
            }
            default: {
                throw null;
            }
        }
    }
}

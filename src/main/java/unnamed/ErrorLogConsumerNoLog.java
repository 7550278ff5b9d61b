/*
 * Logs each throwable it receives at error level through Timber; its three shared instances act
 * the same and differ only in mode.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumerNoLog<T> implements Consumer<Throwable> {
    public static final ErrorLogConsumerNoLog FIRST = new ErrorLogConsumerNoLog<>(0);
    public static final ErrorLogConsumerNoLog SECOND = new ErrorLogConsumerNoLog<>(1);
    public static final ErrorLogConsumerNoLog THIRD = new ErrorLogConsumerNoLog<>(2);
    public final int mode;

    public ErrorLogConsumerNoLog(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Throwable tips) {
        // Only modes 0, 1 and 2 are valid; any other value throws a NullPointerException when an
        // error arrives.
        switch (mode) {
            case 0: {
                timber.log.Timber.e(tips);
                return;
            }
            case 1: {
                timber.log.Timber.e(tips);
                return;
            }
            case 2: {
                timber.log.Timber.e(tips);
                return;
            }
            default: {
                throw null;
            }
        }
    }
}

/*
 * RxJava consumer that logs the received error through Timber. The six shared instances differ
 * only in kind, and all of them behave the same way.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer5<T> implements Consumer {
    /**
     * Reuse these constants instead of building new instances, because kind is the only thing that
     * tells them apart.
     */
    public static final ErrorLogConsumer5 FIVE = new ErrorLogConsumer5(5);
    public static final ErrorLogConsumer5 FOUR = new ErrorLogConsumer5(4);
    public static final ErrorLogConsumer5 ONE = new ErrorLogConsumer5(1);
    public static final ErrorLogConsumer5 THREE = new ErrorLogConsumer5(3);
    public static final ErrorLogConsumer5 TWO = new ErrorLogConsumer5(2);
    public static final ErrorLogConsumer5 ZERO = new ErrorLogConsumer5(0);
    public final int kind;

    public ErrorLogConsumer5(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Every known kind just logs the error.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // The cast assumes the stream hands over a Throwable; any other object fails with
                // ClassCastException.
                timber.log.Timber.e((Throwable) obj);
                return;
            default:
                // Reached only by an instance built through the public constructor with a kind
                // outside 0 to 5.
                throw null;
        }
    }
}

/*
 * RxJava error consumer that logs each received Throwable at error level through Timber. All five
 * shared instances log the same way with no message, so the instance chosen makes no difference to
 * the output.
 */
package unnamed;

public final class ThrowableReportConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ThrowableReportConsumer FIRST = new ThrowableReportConsumer(0);
    public static final ThrowableReportConsumer SECOND = new ThrowableReportConsumer(1);
    public static final ThrowableReportConsumer THIRD = new ThrowableReportConsumer(2);
    public static final ThrowableReportConsumer FOURTH = new ThrowableReportConsumer(3);
    public static final ThrowableReportConsumer FIFTH = new ThrowableReportConsumer(4);
    /**
     * Picks the switch branch. Every branch from 0 to 4 ends in the same Timber call, and any
     * other value throws NullPointerException.
     */
    public final int kind;

    public ThrowableReportConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // A value that is not a Throwable fails the cast before logging.
                timber.log.Timber.e((Throwable) obj);
                return;
            case 1:
                Throwable throwable = (Throwable) obj;
                timber.log.Timber.e(throwable);
                return;
            case 2:
                Throwable throwable2 = (Throwable) obj;
                timber.log.Timber.e(throwable2);
                return;
            case 3:
                Throwable throwable3 = (Throwable) obj;
                timber.log.Timber.e(throwable3);
                return;
            case 4:
                Throwable throwable4 = (Throwable) obj;
                timber.log.Timber.e(throwable4);
                return;
            default:
                throw null;
        }
    }
}

/*
 * RxJava error consumer that logs each received Throwable at error level through Timber. The
 * shared FIRST and SECOND instances behave the same, and a value that is not a Throwable fails the
 * cast before logging.
 */
package unnamed;

public final class CrashReportConsumer<T> implements io.reactivex.functions.Consumer {
    public static final CrashReportConsumer FIRST = new CrashReportConsumer(0);
    public static final CrashReportConsumer SECOND = new CrashReportConsumer(1);
    public final int kind;

    public CrashReportConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                timber.log.Timber.e((Throwable) obj);
                return;
            case 1:
                Throwable throwable = (Throwable) obj;
                timber.log.Timber.e(throwable);
                return;
            default:
                throw null;
        }
    }
}

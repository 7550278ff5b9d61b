/*
 * Logs each Throwable delivered to this RxJava Consumer through Timber at error level, with no
 * message. Both shared instances take the same path, and a kind other than 0 or 1 throws
 * NullPointerException on the first call.
 */
package unnamed;

public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer FIRST = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer SECOND = new ErrorLogConsumer(1);
    public final int kind;

    public ErrorLogConsumer(int i) {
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

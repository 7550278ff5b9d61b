/*
 * Two shared RxJava error consumers that log the received Throwable through Timber; ids 0 and 1
 * behave the same.
 */
package app.community.callback;

public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer ERROR_LOGGER = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer ERROR_LOGGER_ALT = new ErrorLogConsumer(1);
    public final int id;

    public ErrorLogConsumer(int i) {
        this.id = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.id;
        if (i == 0) {
            timber.log.Timber.e((Throwable) obj);
        } else if (i == 1) {
            timber.log.Timber.e((Throwable) obj);
        } else {
            // Any other id throws a NullPointerException, which is what throwing null raises.
            throw null;
        }
    }
}

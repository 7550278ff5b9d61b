/*
 * One shared, stateless error consumer that logs each Throwable at error level through Timber and
 * does nothing else.
 */
package app.settings.listeners;

public class ErrorLogConsumer2 implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer2 instance = new ErrorLogConsumer2();

    private ErrorLogConsumer2() {}

    @Override public void accept(Object o) {
        Throwable th = (Throwable) o;
        timber.log.Timber.e(th);
    }
}

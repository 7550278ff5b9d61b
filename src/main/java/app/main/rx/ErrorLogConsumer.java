/*
 * Singleton RxJava consumer that casts each item to Throwable and hands it to Timber's error
 * logging.
 */
package app.main.rx;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.e(th);
    }
}

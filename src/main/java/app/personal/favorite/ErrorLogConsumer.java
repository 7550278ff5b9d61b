/*
 * Shared RxJava error callback that casts each value to Throwable and logs it at error level
 * through Timber.
 */
package app.personal.favorite;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() { }

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.e((Throwable) obj);
    }
}

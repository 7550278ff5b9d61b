/*
 * Stateless RxJava consumer that logs each Throwable it receives at error level through Timber.
 */
package app.data;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {}

    @Override
    public final void accept(Object error) {
        timber.log.Timber.e((Throwable) error);
    }
}

/*
 * Singleton RxJava Consumer that logs each received Throwable at error level through Timber. The
 * private constructor keeps INSTANCE as the only instance.
 */
package k.a.a.a.a.a.n.tracklist;

import io.reactivex.functions.Consumer;

// Throwable -> Unit
public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        timber.log.Timber.e(error);
    }
}

/*
 * Shared RxJava error callback that casts the received value to Throwable and prints its stack
 * trace.
 */
package fm.welvilin.live.ui.coin;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}

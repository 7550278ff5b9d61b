/*
 * Shared RxJava consumer whose accept discards whatever it is given, without logging or
 * rethrowing.
 */
package app.live.upload.segment;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer<T> implements Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public void accept(Object o) {
    }
}

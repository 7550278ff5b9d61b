/*
 * Shared stateless RxJava consumer that casts the received item to Throwable and prints its stack
 * trace.
 */
package app.live.upload;

import io.reactivex.functions.Consumer;

public final class PrintErrorConsumer<T> implements Consumer {
    public static final PrintErrorConsumer INSTANCE = new PrintErrorConsumer();

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        th.printStackTrace();
    }
}

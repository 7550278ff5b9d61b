/*
 * Shared stateless RxJava Consumer that casts each value to Throwable and prints its stack trace.
 */
package app.wallet.dialog;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceConsumer<T> implements Consumer {
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}

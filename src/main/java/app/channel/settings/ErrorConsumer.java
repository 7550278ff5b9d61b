/*
 * Shared consumer of Throwable that discards every error it is given, with no logging or
 * rethrowing.
 */
package app.channel.settings;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public void accept(Throwable it) {
        // errors are ignored
    }
}

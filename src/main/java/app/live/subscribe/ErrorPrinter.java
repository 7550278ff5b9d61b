/*
 * RxJava error consumer that prints each received Throwable's stack trace, through one shared
 * stateless instance.
 */
package app.live.subscribe;

import io.reactivex.functions.Consumer;

public final class ErrorPrinter<T> implements Consumer<Throwable> {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}

/*
 * Shared RxJava error handler that discards every throwable, so streams using it end their errors
 * silently.
 */
package app.ui.radio;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    @Override
    public void accept(Throwable th) {
        // Errors are ignored.
    }
}

/*
 * Error handler that ignores every Throwable; the reducer passes it to subscribe so a failing
 * batch stream ends silently.
 */
package app.store.newrelease;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer<T> implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    public NoOpErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}

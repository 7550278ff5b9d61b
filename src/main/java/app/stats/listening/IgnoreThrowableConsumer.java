/*
 * Consumer that accepts any value and does nothing, shared through INSTANCE.
 */
package app.stats.listening;

import io.reactivex.functions.Consumer;

public final class IgnoreThrowableConsumer<T> implements Consumer {

    public static final IgnoreThrowableConsumer INSTANCE = new IgnoreThrowableConsumer();

    @Override
    public final void accept(Object it) {
    }
}

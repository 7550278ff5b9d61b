/*
 * Consumer that accepts any value and does nothing, shared through INSTANCE.
 */
package app.stats.listening;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer {

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Object it) {
    }
}

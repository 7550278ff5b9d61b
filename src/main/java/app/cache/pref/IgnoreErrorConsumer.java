/*
 * Shared error handler that swallows every throwable, so failed preference removals end quietly.
 */
package app.cache.pref;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer instance = new IgnoreErrorConsumer();

    @Override
    public void accept(final Throwable throwable) {
        // Errors are ignored.
    }
}

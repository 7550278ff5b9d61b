/*
 * Shared error handler that prints each throwable's stack trace and does not rethrow, so the
 * stream just ends.
 */
package app.cache.pref;

import io.reactivex.functions.Consumer;

public final class PrintErrorConsumer<T> implements Consumer<Throwable> {
    public static final PrintErrorConsumer instance = new PrintErrorConsumer();

    @Override
    public void accept(final Throwable throwable) {
        final Throwable it = throwable;
        it.printStackTrace();
    }
}

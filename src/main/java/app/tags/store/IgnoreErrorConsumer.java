/*
 * RxJava Consumer singleton that does nothing with the value it receives, for use as an error
 * callback.
 */
package app.tags.store;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    // Errors are swallowed on purpose.
    @Override
    public void accept(Object error) {
    }
}

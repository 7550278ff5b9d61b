/*
 * Success handler that ignores each NewRelease. The reducer subscribes with it only to drive the
 * per-record state updates done in doOnNext.
 */
package app.store.newrelease;

import app.sync.entity.NewRelease;

import io.reactivex.functions.Consumer;

public final class NoOpSuccessConsumer<T> implements Consumer<NewRelease> {
    public static final NoOpSuccessConsumer INSTANCE = new NoOpSuccessConsumer();

    public NoOpSuccessConsumer() {
    }

    @Override
    public final void accept(NewRelease newRelease) {
    }
}

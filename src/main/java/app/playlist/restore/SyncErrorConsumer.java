package app.playlist.restore;

import io.reactivex.functions.Consumer;

/**
 * Swallowing the error still ends the stream, so later batches are not applied.
 */
public final class SyncErrorConsumer<T> implements Consumer<Throwable> {
    public static final SyncErrorConsumer INSTANCE = new SyncErrorConsumer();

    @Override
    public final void accept(Throwable th) {
        // Errors of the record sync are ignored.
    }
}

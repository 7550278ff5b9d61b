package app.playlist.restore;

import io.reactivex.functions.Consumer;

/**
 * Swallowing the error still ends the stream, so later batches are not applied.
 */
public final class SettingsErrorConsumer<T> implements Consumer<Throwable> {
    public static final SettingsErrorConsumer INSTANCE = new SettingsErrorConsumer();

    @Override
    public final void accept(Throwable th) {
        // Errors of the settings sync are ignored.
    }
}

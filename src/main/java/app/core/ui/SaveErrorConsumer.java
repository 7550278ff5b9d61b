/*
 * Logs a throwable from a failed push value save at error level through Timber, using the shared
 * INSTANCE.
 */
package app.core.ui;

import io.reactivex.functions.Consumer;

/** A failed preference save is logged. */
public final class SaveErrorConsumer implements Consumer<Throwable> {
    public static final SaveErrorConsumer INSTANCE = new SaveErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        timber.log.Timber.e(throwable, "push value save failed");
    }
}

/*
 * Error consumer that casts its item to Throwable and does nothing with it, so the error is
 * dropped.
 */
package app.deeplink;

import io.reactivex.functions.Consumer;

public final class DiscardErrorConsumer implements Consumer {
    public static final DiscardErrorConsumer INSTANCE = new DiscardErrorConsumer();

    private DiscardErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}

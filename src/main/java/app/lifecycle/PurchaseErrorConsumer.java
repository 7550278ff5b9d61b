/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logPurchaseError.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class PurchaseErrorConsumer implements Consumer {
    public static final PurchaseErrorConsumer INSTANCE = new PurchaseErrorConsumer();

    private PurchaseErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logPurchaseError((Throwable) o);
    }
}

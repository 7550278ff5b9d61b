/*
 * Rx consumer that passes each String item to openUrl on the DeepLinkRouter supplied at
 * construction; the item must be a String.
 */
package app.deeplink;

import io.reactivex.functions.Consumer;

public final class RemoveSubscriptionConsumer implements Consumer {
    private final DeepLinkRouter store;

    public RemoveSubscriptionConsumer(DeepLinkRouter deepLinkRouter) {
        this.store = deepLinkRouter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.store.openUrl((String) obj);
    }
}

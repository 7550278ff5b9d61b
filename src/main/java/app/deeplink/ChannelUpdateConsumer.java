/*
 * Rx consumer that passes each String item to openLink on the DeepLinkRouter given at
 * construction.
 */
package app.deeplink;

import io.reactivex.functions.Consumer;

public final class ChannelUpdateConsumer implements Consumer {
    private final DeepLinkRouter store;

    public ChannelUpdateConsumer(DeepLinkRouter deepLinkRouter) {
        this.store = deepLinkRouter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.store.openLink((String) obj);
    }
}

package app.deeplink;

import o3.a.i0.g;

public final class RemoveSubscriptionConsumer implements g {
    private final DeepLinkRouter store;

    public RemoveSubscriptionConsumer(DeepLinkRouter deepLinkRouter) {
        this.store = deepLinkRouter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Each emitted String goes to openUrl on the captured router.
        this.store.openUrl((String) obj);
    }
}

package app.deeplink;

import o3.a.i0.g;

public final class ChannelUpdateConsumer implements g {
    private final DeepLinkRouter store;

    public ChannelUpdateConsumer(DeepLinkRouter deepLinkRouter) {
        this.store = deepLinkRouter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Each emitted String is opened via openLink on the captured router.
        this.store.openLink((String) obj);
    }
}

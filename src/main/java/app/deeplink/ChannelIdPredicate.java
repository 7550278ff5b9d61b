package app.deeplink;

import o3.a.i0.j;

public final class ChannelIdPredicate implements j {
    public static final ChannelIdPredicate INSTANCE = new ChannelIdPredicate();

    private ChannelIdPredicate() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // Filter stage; a non-String value throws ClassCastException instead of returning false.
        return DeepLinkRouter.isPresent((String) obj);
    }
}

/*
 * Rx filter that keeps a String item only when DeepLinkRouter.isPresent returns true for it; it is
 * stateless, so one instance is shared.
 */
package app.deeplink;

import io.reactivex.functions.Predicate;

public final class ChannelIdPredicate implements Predicate {
    public static final ChannelIdPredicate INSTANCE = new ChannelIdPredicate();

    private ChannelIdPredicate() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return DeepLinkRouter.isPresent((String) obj);
    }
}

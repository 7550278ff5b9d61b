/*
 * Rx filter that passes a String item only when DeepLinkRouter.isNotEmpty returns true for it; it
 * is stateless, so a single instance is shared.
 */
package app.deeplink;

import io.reactivex.functions.Predicate;

public final class ValidEpisodeIdPredicate implements Predicate {
    public static final ValidEpisodeIdPredicate INSTANCE = new ValidEpisodeIdPredicate();

    private ValidEpisodeIdPredicate() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return DeepLinkRouter.isNotEmpty((String) obj);
    }
}

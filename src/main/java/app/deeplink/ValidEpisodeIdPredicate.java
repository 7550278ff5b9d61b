package app.deeplink;

import o3.a.i0.j;

public final class ValidEpisodeIdPredicate implements j {
    public static final ValidEpisodeIdPredicate INSTANCE = new ValidEpisodeIdPredicate();

    private ValidEpisodeIdPredicate() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        // Filter stage delegating to isNotEmpty; the input must be a String.
        return DeepLinkRouter.isNotEmpty((String) obj);
    }
}

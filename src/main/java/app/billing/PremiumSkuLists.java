/*
 * Holds the fixed subscription product ids as constant lists and decides from cached account
 * properties whether the user has a Pro membership. PREMIUM_SKUS holds only the three base-tier
 * products. ALL_SKUS holds those three followed by the three ".pro." products, six entries in
 * base-then-Pro order.
 */
package app.billing;

import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;

public final class PremiumSkuLists {
    public static final PremiumSkuLists INSTANCE = null;

    public static final List<String> PREMIUM_SKUS = CollectionUtils.listOf(new String[]{
            "welvilin.premium.p1m.0420",
            "welvilin.premium.p3m.0420",
            "welvilin.premium.p1y.0420"});

    /**
     * Assigned in the static block below, so it is set by the time the class is initialised.
     */
    public static final List<String> ALL_SKUS;

    static {
        CollectionUtils.listOf(new String[]{
                "welvilin.premium.pro.p1m.0420",
                "welvilin.premium.pro.p3m.0420",
                "welvilin.premium.pro.p1y.0420"});
        ALL_SKUS = CollectionUtils.listOf(new String[]{
                "welvilin.premium.p1m.0420",
                "welvilin.premium.p3m.0420",
                "welvilin.premium.p1y.0420",
                "welvilin.premium.pro.p1m.0420",
                "welvilin.premium.pro.p3m.0420",
                "welvilin.premium.pro.p1y.0420"});
    }

    /**
     * Whether the account already holds the Pro tier: a listed membership whose name is one of the
     * second page's ".pro." products.
     */
    public static boolean isPro(app.cache.CacheEntryState<fm.welvilin.audio.radio.podcast.data.model.account.UserProperties> properties) {
        // Any missing layer of the cached state counts as not Pro instead of throwing.
        if (properties == null || properties.state == null || properties.state.getVipList() == null) {
            return false;
        }
        for (fm.welvilin.audio.radio.podcast.data.model.account.VIP vip : properties.state.getVipList()) {
            // A substring test, so any membership name containing ".pro." counts. Null entries and
            // unnamed entries are skipped, and the loop stops at the first hit.
            if (vip != null && vip.name != null && vip.name.contains(".pro.")) {
                return true;
            }
        }
        return false;
    }
}

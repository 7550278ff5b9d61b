package common.util;

import app.cache.CacheEntryState;
import app.deeplink.AppUtils;
import fm.welvilin.audio.radio.podcast.data.model.account.UserProperties;

/**
 * The subscription check the channel's advanced options read: a user has a subscription when
 * their properties list a membership.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static boolean hasSubscription(CacheEntryState<UserProperties> properties) {
        return AppUtils.isPremium(properties);
    }
}

package app.common;

import app.cache.CacheEntryState;
import app.deeplink.AppUtils;
import fm.welvilin.audio.radio.podcast.data.model.account.UserProperties;

/**
 * The two static helpers ChannelSettingActivity calls under this name: Dagger's null check for its
 * hand-written injector, and the premium test on the user's properties (AppUtils.isPremium).
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    public static boolean isValid(CacheEntryState<UserProperties> properties) {
        return AppUtils.isPremium(properties);
    }
}

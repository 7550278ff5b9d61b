/*
 * ResultCallback that applies admin and blocked updates to the SocialData cached in
 * LiveDataManager for a user and target pair.
 */
package app.live.social;

import app.live.retry.ResultCallback;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.account.SocialData;

import kotlin.jvm.internal.Intrinsics;

public final class UserRoleUpdater implements ResultCallback {
    public final LiveDataManager liveDataManager;

    public UserRoleUpdater(LiveDataManager liveDataManager2) {
        Intrinsics.checkParameterIsNotNull(liveDataManager2, "liveDataManager");
        this.liveDataManager = liveDataManager2;
    }

    /**
     * Nothing is written when no SocialData is cached for the pair. A null admin or blocked leaves
     * that flag as it was; for example, admin true with blocked null sets only admin before the
     * data is saved back under the same keys.
     */
    @Override // app.live.retry.ResultCallback
    public void onResult(Integer userId, Integer targetId, Boolean admin, Boolean blocked) {
        SocialData socialDataFromCache = this.liveDataManager.getSocialDataFromCache(userId, targetId);
        if (socialDataFromCache != null) {
            if (admin != null) {
                socialDataFromCache.setAdmin(admin.booleanValue());
            }
            if (blocked != null) {
                socialDataFromCache.setBlocked(blocked.booleanValue());
            }
            this.liveDataManager.saveSocialDataToCache(userId, targetId, socialDataFromCache);
        }
    }
}

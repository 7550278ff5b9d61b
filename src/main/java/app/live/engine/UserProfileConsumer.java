/*
 * Consumer that finishes engine setup once a UserProfile arrives. It may forward the account to
 * the engine's rootStore, then converts it to a LiveUserInfo. If that info is valid, it records it
 * in LiveConfig, sets the engine to state 3 and calls onUserInitialized.
 */
package app.live.engine;

import app.live.log.LiveLogger;
import app.store.account.AccountMerger;

import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile;
import fm.welvilin.live.core.LiveEngineWrapper;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;

import p3.u.b.Intrinsics;

public final class UserProfileConsumer<T> implements o3.a.i0.Consumer<UserProfile> {
    public final LiveEngineWrapper $engine;

    public UserProfileConsumer(LiveEngineWrapper liveEngineWrapper) {
        this.$engine = liveEngineWrapper;
    }

    @Override
    public void accept(UserProfile userProfile) {
        UserProfile userProfile2 = userProfile;
        LiveLogger.logDebug$default(LiveLogger.INSTANCE, "userProfile:" + userProfile2.getAccount(), false, 2);
        // Only a profile whose getCache() is false goes, wrapped in an AccountAction, to
        // d.l.a.a.a.i.b.a along with the engine's rootStore.
        if (!userProfile2.getCache()) {
            d.l.a.a.a.i.b.a(this.$engine.rootStore, new AccountMerger.AccountAction(userProfile2.getAccount()));
        }
        LiveEngineWrapper liveEngineWrapper = this.$engine;
        LiveUserInfo liveUserInfo = userProfile2.getAccount().toLiveUserInfo();
        Intrinsics.a((Object) liveUserInfo, "it.account.toLiveUserInfo()");
        LiveLogger.logDebug$default(LiveLogger.INSTANCE, "initialize liveAccount:" + liveUserInfo, false, 2);
        if (!liveUserInfo.isValid()) {
            LiveLogger.logDebug$default(LiveLogger.INSTANCE, "userInfo invalid!", false, 2);
        } else {
            // User info and state change together under the engine's lock, so code holding that
            // lock sees both or neither. onUserInitialized runs after unlock.
            liveEngineWrapper.lock.lock();
            try {
                LiveConfig.INSTANCE.setUserInfo(liveUserInfo);
                liveEngineWrapper.state = 3;
            } finally {
                liveEngineWrapper.lock.unlock();
            }
            liveEngineWrapper.onUserInitialized(liveUserInfo);
        }
    }
}

/*
 * Consumer that passes each received LiveUserInfo to the shared LiveConfig instance's setter; it
 * keeps no state, so the single INSTANCE serves every caller.
 */
package app.live.room.setup;

import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;

import io.reactivex.functions.Consumer;

public final class LiveUserInfoStoreConsumer<T> implements Consumer {
    public static final LiveUserInfoStoreConsumer INSTANCE = new LiveUserInfoStoreConsumer<>();

    public LiveUserInfoStoreConsumer() {
    }

    @Override
    public void accept(Object value) {
        LiveUserInfo liveUserInfo = (LiveUserInfo) value;
        LiveConfig.instance.setUserInfo(liveUserInfo);
    }
}

/*
 * Consumer capturing a UserSettingManager, a key and a settings map; each accepted
 * SynchronizeResult is passed with that same key and map to onSynchronizeResult.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.UserSettingManager;
import fm.welvilin.audio.radio.podcast.data.model.account.SynchronizeResult;
import o3.a.i0.g;

public final class UserSettingsSyncConsumer implements g {
    private final UserSettingManager userSettingManager;

    private final String key;

    /**
     * Stored by reference, not copied, so every accept call passes the map as it stands at that
     * moment.
     */
    private final UserSettingManager.MyHashMap settings;

    public UserSettingsSyncConsumer(UserSettingManager userSettingManager, String str, UserSettingManager.MyHashMap myHashMap) {
        this.userSettingManager = userSettingManager;
        this.key = str;
        this.settings = myHashMap;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.userSettingManager.onSynchronizeResult(this.key, this.settings, (SynchronizeResult) obj);
    }
}

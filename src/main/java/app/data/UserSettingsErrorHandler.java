/*
 * Shared error callback: accept casts its argument to Throwable and hands it to
 * UserSettingManager.handleError, returning nothing.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.UserSettingManager;
import o3.a.i0.g;

public final class UserSettingsErrorHandler implements g {
    public static final UserSettingsErrorHandler INSTANCE = new UserSettingsErrorHandler();

    private UserSettingsErrorHandler() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        UserSettingManager.handleError((Throwable) obj);
    }
}

package app.data;

import fm.welvilin.audio.radio.podcast.data.UserSettingManager;
import io.reactivex.functions.Consumer;

/**
 * Stateless shared instance. The argument must be a Throwable or the cast throws.
 */
public final class UserSettingsErrorHandler implements Consumer {
    public static final UserSettingsErrorHandler INSTANCE = new UserSettingsErrorHandler();

    private UserSettingsErrorHandler() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        UserSettingManager.handleError((Throwable) obj);
    }
}

/*
 * Stateless Rx mapping function that casts each emitted value to Integer and returns
 * LoginCallback.alwaysTrue for it.
 */
package app.ui.login;

import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity.LoginCallback;

import io.reactivex.functions.Function;

public final class LoginCodeMapper implements Function {
    public static final LoginCodeMapper INSTANCE = new LoginCodeMapper();

    private LoginCodeMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // A non-Integer value throws ClassCastException.
        return LoginCallback.alwaysTrue((Integer) obj);
    }
}

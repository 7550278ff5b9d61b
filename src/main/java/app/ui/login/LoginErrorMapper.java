/*
 * Stateless Rx mapping function that casts each emitted error to Throwable and returns what
 * LoginCallback.syncFallback produces for it.
 */
package app.ui.login;

import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity.LoginCallback;

import io.reactivex.functions.Function;

public final class LoginErrorMapper implements Function {
    public static final LoginErrorMapper INSTANCE = new LoginErrorMapper();

    private LoginErrorMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return LoginCallback.syncFallback((Throwable) obj);
    }
}

/*
 * Callback for a Facebook Login attempt, which receives the LoginResult as Object through the
 * untyped FacebookCallback interface. On success, the result and its access token pass Kotlin null
 * checks before the user id and token are read. On error, the session is cleared through
 * LoginManager.logOut and a toast from string resource aey is shown.
 */
package app.login.callback;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginCallback implements FacebookCallback {
    @Override
    public void onSuccess(Object obj) {
        LoginResult loginResult = (LoginResult) obj;
        Intrinsics.checkParameterIsNotNull(loginResult, "loginResult");
        AccessToken accessToken = loginResult.getAccessToken();
        {
            Intrinsics.checkExpressionValueIsNotNull(accessToken, "accessToken");
            accessToken.getUserId();
            accessToken.getToken();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException facebookException) {
        // A null error fails this Kotlin check, so logout and the toast run only for a real
        // exception.
        Intrinsics.checkParameterIsNotNull(facebookException, "error");
        FacebookException facebookException2 = facebookException;
        facebookException2.getMessage();
        // Logout runs before the toast, so the session is already cleared by the time the user
        // sees the message.
        LoginManager.getInstance().logOut();
        ToastUtils.showToastResource(R.string.aey);
    }
}

/*
 * Handles the Facebook login result for the linked-accounts screen. On success it builds a map of
 * provider and token, asks the activity to link the account, then shows a progress dialog. On
 * error it logs out and shows a toast. Cancel does nothing.
 */
package app.settings.listeners;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.toast.ToastUtils;
import fm.welvilin.audio.radio.podcast.ui.settings.LinkedAccountsActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashMap;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final LinkedAccountsActivity activity;

    public FacebookLoginCallback(LinkedAccountsActivity linkedAccountsActivity) {
        this.activity = linkedAccountsActivity;
    }

    @Override public void onCancel() {
    }

    @Override public void onError(FacebookException facebookException) {
        facebookException.getMessage();
        // Logging out through the SDK clears the current login, so a retry does not reuse the
        // failed session.
        LoginManager.getInstance().logOut();
        ToastUtils.showToastResource(R.string.k5);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        String userId = accessToken.getUserId();
        String token = accessToken.getToken();
        HashMap hashMap = new HashMap();
        hashMap.put("provider", "facebook");
        hashMap.put("token", token);
        // The activity's link call receives this map with the two keys "provider" and "token".
        LinkedAccountsActivity.linkAccountFromMap(this.activity, hashMap);
        this.activity.showProgressDialog();
    }
}

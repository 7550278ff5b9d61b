/*
 * Handles the result of a Twitter sign-in for LoginHelper. On failure it logs a loginFail
 * analytics event that carries the error message, then shows an error toast. On success it reads
 * the active session from TwitterCore rather than from the passed result. It then builds a request
 * map of provider, token, secret, current account uid and stored country, and hands that map to
 * LoginHelper.login.
 */
package app.ui.login;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterSession;

import app.toast.ToastUtils;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.personal.login.LoginHelper;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TwitterLoginCallback extends Callback<TwitterSession> {
    public final LoginHelper loginHelper;

    public TwitterLoginCallback(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void failure(TwitterException twitterException) {
        if (twitterException != null) {
            twitterException.getMessage();
        }
        // With a null exception the label becomes twitter:null, because string concatenation
        // prints a null message as null.
        loginHelper.getAnalytics().analytics.logEvent("loginFail", "error", "twitter:" + (twitterException != null ? twitterException.getMessage() : null));
        ToastUtils.showToastResource(R.string.aey);
    }

    @Override
    public void success(Result<TwitterSession> result) {
        TwitterCore twitterCore = TwitterCore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(twitterCore, "TwitterCore.getInstance()");
        SessionManager<TwitterSession> sessionManager = twitterCore.getSessionManager();
        Intrinsics.checkExpressionValueIsNotNull(sessionManager, "TwitterCore.getInstance().sessionManager");
        // The session is taken from the session manager, not from result, so success needs
        // TwitterCore to hold an active session; a null one fails the check below.
        TwitterSession session = sessionManager.getActiveSession();
        Intrinsics.checkExpressionValueIsNotNull(session, "session");
        TwitterAuthToken twitterAuthToken = session.getAuthToken();
        String token = twitterAuthToken.token;
        String secret = twitterAuthToken.secret;
        Account account = loginHelper.getAccountStore().getAccount();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("provider", "twitter");
        Intrinsics.checkExpressionValueIsNotNull((Object) token, "token");
        hashMap.put("token", token);
        Intrinsics.checkExpressionValueIsNotNull((Object) secret, "secret");
        hashMap.put("secret", secret);
        String uid;
        // With no account, an empty uid is sent, so the map still gets a uid entry.
        if (account == null) {
            uid = "";
        } else {
            uid = account.getUid();
        }
        // If an account exists but returns a null uid, this check throws.
        Intrinsics.checkExpressionValueIsNotNull((Object) uid, "if (account == null) \"\" else account.uid");
        hashMap.put("uid", uid);
        String country = loginHelper.getPreferences().getPrefCountry();
        Intrinsics.checkExpressionValueIsNotNull((Object) country, "mPreferencesHelper.prefCountry");
        hashMap.put("country", country);
        // At this point the map holds exactly five keys: provider, token, secret, uid and country.
        loginHelper.login(hashMap);
    }
}

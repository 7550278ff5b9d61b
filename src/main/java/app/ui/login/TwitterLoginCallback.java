package app.ui.login;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;

import d.z.d.a.a.q;

import app.toast.ToastUtils;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.personal.login.LoginHelper;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the Twitter login outcome and turns a successful session into a login request through
 * LoginHelper.
 */
public final class TwitterLoginCallback extends d.z.d.a.a.c<q> {
    public final LoginHelper loginHelper;

    public TwitterLoginCallback(LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
    }

    @Override
    public void a(TwitterException twitterException) {
        if (twitterException != null) {
            twitterException.getMessage();
        }
        // With no exception the message part is logged as "twitter:null".
        loginHelper.mEventLogger.logEvent("loginFail", "error", "twitter:" + (twitterException != null ? twitterException.getMessage() : null));
        ToastUtils.showToastResource(R.string.aey);
    }

    @Override
    public void a(d.z.d.a.a.h<q> result) {
        TwitterCore twitterCore = TwitterCore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(twitterCore, "TwitterCore.getInstance()");
        d.z.d.a.a.j<q> sessionManager = twitterCore.a_10;
        Intrinsics.checkExpressionValueIsNotNull(sessionManager, "TwitterCore.getInstance().sessionManager");
        d.z.d.a.a.i session = (q) ((d.z.d.a.a.g) sessionManager).a();
        Intrinsics.checkExpressionValueIsNotNull(session, "session");
        TwitterAuthToken twitterAuthToken = (TwitterAuthToken) session.a;
        String token = twitterAuthToken.b;
        String secret = twitterAuthToken.c;
        Account account = loginHelper.mPreferencesHelper.getAccount();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("provider", "twitter");
        Intrinsics.checkExpressionValueIsNotNull((Object) token, "token");
        hashMap.put("token", token);
        Intrinsics.checkExpressionValueIsNotNull((Object) secret, "secret");
        hashMap.put("secret", secret);
        String uid;
        // Without a stored account the uid is sent as an empty string, so the request always has a
        // uid entry.
        if (account == null) {
            uid = "";
        } else {
            uid = account.getUid();
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) uid, "if (account == null) \"\" else account.uid");
        hashMap.put("uid", uid);
        String country = loginHelper.mPreferencesHelper.getPrefCountry();
        Intrinsics.checkExpressionValueIsNotNull((Object) country, "mPreferencesHelper.prefCountry");
        hashMap.put("country", country);
        // The request map holds exactly five entries: provider, token, secret, uid and country.
        loginHelper.login(hashMap);
    }
}

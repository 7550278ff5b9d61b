/*
 * Failure handler for the wallet login request. It clears the activity's pending-request state,
 * shows the failure toast, and records a loginApiFail event carrying the username and the error
 * text.
 */
package app.wallet.dialog;

import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.data.AnalyticsLogger;
import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class WalletLoginFailureConsumer<T> implements Consumer {
    public final WalletLoginActivity activity;
    public final String username;

    public WalletLoginFailureConsumer(WalletLoginActivity walletLoginActivity, String str) {
        this.activity = walletLoginActivity;
        this.username = str;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Throwable error = throwable;
        WalletLoginActivity.onRequestComplete(this.activity);
        ToastUtils.showToastResource(R.string.ahq);
        AnalyticsLogger analyticsLogger = this.activity.analytics;
        String str = this.username;
        String message = error.getMessage();
        // When the error has no message, an empty string is sent so the analytics call never
        // receives null.
        if (message == null) {
            message = "";
        }
        analyticsLogger.trackDailyUsageLimit("loginApiFail");
        analyticsLogger.analytics.logEvent("loginApiFail", str, message);
        throwable.getMessage();
    }
}

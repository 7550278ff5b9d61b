/*
 * Success handler for the wallet login request. It marks the activity logged in, hides progress,
 * shows a success toast, updates the root store with the returned account, then finishes the
 * activity. An account with an empty uid is still accepted, but it is also logged as a
 * loginApiFail event with the reason no uid.
 */
package app.wallet.dialog;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.data.AnalyticsLogger;
import app.store.account.AccountMerger.LogoutResult;
import wallet.state.WalletInfoStateReducer.ClearCacheAction;
import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class WalletLoginSuccessConsumer<T> implements Consumer {
    public final WalletLoginActivity activity;
    public final String username;

    public WalletLoginSuccessConsumer(WalletLoginActivity walletLoginActivity, String str) {
        this.activity = walletLoginActivity;
        this.username = str;
    }

    @Override
    public final void accept(Object obj) {
        Account account = (Account) obj;
        this.activity.loggedIn = true;
        this.activity.hideProgress();
        ToastUtils.showToastResource(R.string.ahr);
        // The action for the returned account is built first but subscribed last, after the wallet
        // cache clear and the reset to new Account(false), so the returned account is the final
        // one applied.
        LogoutResult logoutResult = new LogoutResult(account);
        this.activity.dbHelper.transform(new ClearCacheAction()).subscribe();
        this.activity.dbHelper.transform(new LogoutResult(new Account(false))).subscribe();
        this.activity.dbHelper.transform(logoutResult).subscribe();
        Intrinsics.checkExpressionValueIsNotNull(account, "it");
        // TextUtils.isEmpty treats both null and "" as empty, so either case triggers the no uid
        // event.
        if (TextUtils.isEmpty(account.getUid())) {
            AnalyticsLogger analyticsLogger = this.activity.analytics;
            String str = this.username;
            String str2 = "no uid";
            analyticsLogger.trackDailyUsageLimit("loginApiFail");
            analyticsLogger.analytics.logEvent("loginApiFail", str, str2);
        }
        this.activity.finish();
    }
}

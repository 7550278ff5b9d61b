/*
 * Handles the token refresh result on the wallet login screen. The pending-request state is ended
 * first in every case. On code 0 it stores the new box access token on the current account, clears
 * the wallet cache, re-applies the account to the store, opens the wallet detail route and
 * finishes the activity. Any other code goes to the activity's wallet API error handler.
 */
package app.wallet.dialog;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.wallet.RefreshToken;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletApiErrHandle;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.store.reducers.RootStore;
import app.store.account.AccountMerger.LogoutResult;
import wallet.state.WalletInfoStateReducer.ClearCacheAction;
import app.deeplink.RouteLauncher;
import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class WalletTokenRefreshConsumer<T> implements Consumer {
    public final WalletLoginActivity activity;

    public WalletTokenRefreshConsumer(WalletLoginActivity walletLoginActivity) {
        this.activity = walletLoginActivity;
    }

    @Override
    public final void accept(Object obj) {
        Result result = (Result) obj;
        WalletLoginActivity.onRequestComplete(this.activity);
        int i = result.code;
        if (i == 0) {
            ToastUtils.showToastResource(R.string.ahr);
            RootStore rootStore = this.activity.dbHelper;
            Intrinsics.checkExpressionValueIsNotNull((Object) rootStore, "mRootStore");
            Account account = rootStore.getAccount();
            Intrinsics.checkExpressionValueIsNotNull((Object) account, "mRootStore.account");
            // The token is set on the account read from the store; after the cache clear, the
            // account is read from the store again and applied through a LogoutResult action.
            account.setBoxAccessToken(((RefreshToken) result.data).getBox_access_token());
            this.activity.dbHelper.transform(new ClearCacheAction()).subscribe();
            RootStore rootStore2 = this.activity.dbHelper;
            Intrinsics.checkExpressionValueIsNotNull((Object) rootStore2, "mRootStore");
            Account account2 = rootStore2.getAccount();
            rootStore2.transform(new LogoutResult(account2)).subscribe();
            RouteLauncher.openWalletDetail(null);
            this.activity.finish();
            return;
        }
        WalletApiErrHandle errHandle = this.activity.walletApiErrHandle;
        // walletApiErrHandle is late-initialised, so an unassigned handler throws instead of
        // silently skipping error handling.
        if (errHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walletApiErrHandle");
        }
        errHandle.handle(i);
    }
}

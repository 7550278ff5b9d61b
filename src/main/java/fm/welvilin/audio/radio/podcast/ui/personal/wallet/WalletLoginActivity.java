package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

import javax.inject.Inject;

import app.data.AnalyticsLogger;
import app.wallet.dialog.WalletLoginErrorConsumer;
import app.wallet.dialog.WalletLoginFailureConsumer;
import app.wallet.dialog.WalletLoginSuccessConsumer;
import app.wallet.dialog.WalletTokenRefreshConsumer;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ui.dialog.LoadingDialog;

/**
 * The wallet's sign-in (/app/wallet/login), opened by the Personal tab's wallet row, by a "wallet" link when the
 * account is not a real sign-in and by a "wallet_login_email" link with the email sign-in's token ("email"):
 * - the email token signs in to the server (auth/login/v2); WalletLoginSuccessConsumer puts the account in the
 *   store and closes the screen, WalletLoginErrorConsumer tells the failure;
 * - a real sign-in gets the wallet's access token for its account (auth/token/box/refresh);
 *   WalletTokenRefreshConsumer keeps it on the account and goes on to the wallet, or hands the code to
 *   walletApiErrHandle; WalletLoginFailureConsumer tells a failed request;
 * - anyone else is offered the sign-in sheet (/app/login/halfpage from "wallet"), and comes back to the refresh.
 */
@Route(path = "/app/wallet/login")
public class WalletLoginActivity extends BaseActivity implements View.OnClickListener {
    @Inject
    public AnalyticsLogger analytics;

    @Inject
    public DataManager dataManager;

    @Inject
    public WalletApiErrHandle walletApiErrHandle;

    /** Set by WalletLoginSuccessConsumer: the sign-in went through (the screen answers RESULT_OK). */
    public boolean loggedIn;

    /** A sign-in or token request is in flight; no other starts until onRequestComplete. */
    public boolean requesting;

    public LoadingDialog progressDialog;

    /** Ends a request (its consumers call this first): the next may start, the progress goes. */
    public static void onRequestComplete(WalletLoginActivity activity) {
        activity.requesting = false;
        activity.hideProgress();
    }

    @Override
    public int layoutResId() {
        return R.layout.cd;
    }

    @Override
    public void injectActivity(fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.loginButton).setOnClickListener(this);
        String email = getIntent().getStringExtra("email");
        if (!TextUtils.isEmpty(email)) {
            login("email", email);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Account account = dbHelper.getAccount();
        if (!requesting && !loggedIn && account != null && account.isRealLogin()) {
            refreshToken(account);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.loginButton) {
            ARouter.getInstance().build("/app/login/halfpage").withString("from", "wallet").navigation();
        }
    }

    /** Signs in with a provider's token, as the login page does, keeping the uid of the account it replaces. */
    public void login(String provider, String token) {
        if (requesting) {
            return;
        }
        requesting = true;
        showProgress();
        Account account = dbHelper.getAccount();
        HashMap<String, String> data = new HashMap<>();
        data.put("provider", provider);
        data.put("token", token);
        data.put("uid", account == null || account.getUid() == null ? "" : account.getUid());
        data.put("country", preferenceStore.getPrefCountry());
        dataManager.welvilinApi.login(data).map(DataManager::accountData)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WalletLoginSuccessConsumer<>(this, provider), new WalletLoginErrorConsumer<>(this, provider));
    }

    /** Asks the server for the wallet's access token of the signed-in account (its provider's token and secret). */
    public void refreshToken(Account account) {
        requesting = true;
        showProgress();
        dataManager.walletApi.refreshBoxToken(account.getProvider(), account.getAccessToken(), account.getAccessSecret())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WalletTokenRefreshConsumer<>(this), new WalletLoginFailureConsumer<>(this, account.getProvider()));
    }

    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.w5));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        setResult(loggedIn ? RESULT_OK : RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}

package fm.welvilin.audio.radio.podcast.ui.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;

import d.k.b.e.b.a.d.c.e;
import d.k.b.e.b.a.d.c.g;
import d.k.b.e.e.g.c;
import d.l.a.a.a.i.b;
import d.z.d.a.a.h;
import d.z.d.a.a.q;
import d.z.d.a.a.r.j;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.core.audio.radio.podcast.BuildConfig;
import app.store.reducers.StoreState;
import app.store.account.AccountMerger;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.toast.ToastUtils;
import app.ui.login.GoogleSignInHelper;
import app.settings.listeners.FacebookLoginCallback;
import ui.dialog.LoadingDialog;
import app.ui.Throttler;

import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Settings screen that links Facebook, Twitter, Google and LINE to the current account. Every
 * successful provider login ends in linkAccount with a map holding "provider" and "token", plus
 * "secret" for Twitter.
 */
@Route(path = "/app/login/accounts")
public class LinkedAccountsActivity extends BaseSwipeActivity implements c.c_2 {

    @BindView(R.id.a86)
    public TextView mFacebookName;
    @BindView(R.id.a89)
    public TextView mTwitterName;
    @BindView(R.id.a87)
    public TextView mGoogleName;
    @BindView(R.id.a88)
    public TextView mLineName;
    @BindView(R.id.o3)
    public TextView mDeleteAccount;
    @BindView(R.id.v7)
    public View mGoogleLoginView;

    @Inject
    public GoogleSignInHelper loginHelper;
    public CallbackManager callbackManager;
    @Inject
    public Throttler loginThrottle;

    @Inject
    public DataManager dataManager;

    @Inject
    public StoreState accountRepository;

    public j twitterAuthClient;
    public LoadingDialog progressDialog;

    /**
     * Only an account with a real login updates the labels. A null or non-real account leaves the
     * previous text in place. Each unlinked provider shows R.string.wf.
     */
    public void updateLinkedAccountNames(Account account) throws Exception {

        if (account != null && account.isRealLogin()) {
            mFacebookName.setText(account.isFacebookLinked() ?
                    account.getFacebookAccount().getUserName() : getString(R.string.wf));
            mTwitterName.setText(account.isTwitterLinked() ?
                    account.getTwitterAccount().getUserName(): getString(R.string.wf));
            mGoogleName.setText(account.isGoogleLinked() ?
                    account.getGoogleAccount().getUserName() : getString(R.string.wf));
            mLineName.setText(account.isLineLinked() ?
                    account.getLineAccount().getUserName() : getString(R.string.wf));
        }
    }

    @SuppressLint("CheckResult")
    public final void linkAccount(HashMap<String, String> map) {
        // The request is bound to the activity's lifetime. Both the result and the error handler
        // dismiss the progress dialog opened by the caller.
        dataManager.api.linkAccount(map)
                .a(this.bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .a(3L)
                .b(result -> onLinkAccountResult(map, result), this::onLinkAccountError);
    }

    /**
     * Code 0 refreshes subscriptions through the store. Codes 1 and 2 show different toasts and,
     * for Google only, also make a call on the Google client. Any other code only closes the
     * dialog.
     */
    public void onLinkAccountResult(HashMap map, Result result) throws Exception {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        int resultCode = result.code;
        result.toString();
        switch (resultCode) {
            case 0:
                accountRepository.dispatch(new AccountMerger.FetchSubscriptionsAction(dataManager)).d();
                break;
            case 1:
                ToastUtils.showToastResource(R.string.ol);

                String provider = (String) map.get("provider");
                if (TextUtils.equals("google", provider)) {
                    if (BuildConfig.supportGoogleLogin) {
                        ((e) d.k.b.e.b.a.a.f).a(loginHelper.googleApiClient).a(status -> status.T());
                    }
                }
                break;
            case 2:
                ToastUtils.showToastResource(R.string.om);

                String provider_token = (String) map.get("provider");
                if (TextUtils.equals("google", provider_token)) {
                    if (BuildConfig.supportGoogleLogin) {
                        ((e) d.k.b.e.b.a.a.f).a(loginHelper.googleApiClient).a(status -> status.T());
                    }
                }
                break;
        }
    }

    /**
     * Errors close the dialog and show nothing to the user.
     */
    public void onLinkAccountError(Throwable e) throws Exception {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        e.getMessage();
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.aw;
    }

    @Override
    public void injectComponent(Marker dagger2Component) {
        // Each dependency is checked for null with the component's message. loginHelper and
        // loginThrottle are built here directly, not taken from the component.
        AppComponentImpl.FeatureInjector buildActivityComponent = (AppComponentImpl.FeatureInjector) dagger2Component;
        analyticsLogger = buildActivityComponent.appComponent.dependencies.n();
        b.c(analyticsLogger, "Cannot return null from a non-@Nullable component method");
        episodeManager = buildActivityComponent.appComponent.dependencies.R();
        b.c(episodeManager, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = buildActivityComponent.appComponent.dependencies.c();
        b.c(contentEventLogger, "Cannot return null from a non-@Nullable component method");
        preferenceStore = buildActivityComponent.appComponent.dependencies.X();
        b.c(preferenceStore, "Cannot return null from a non-@Nullable component method");
        remoteConfig = buildActivityComponent.appComponent.dependencies.i();
        b.c(remoteConfig, "Cannot return null from a non-@Nullable component method");
        dbHelper = buildActivityComponent.appComponent.dependencies.G();
        b.c(dbHelper, "Cannot return null from a non-@Nullable component method");
        storeHelper = buildActivityComponent.appComponent.dependencies.P();
        b.c(storeHelper, "Cannot return null from a non-@Nullable component method");
        player = buildActivityComponent.appComponent.dependencies.K();
        b.c(player, "Cannot return null from a non-@Nullable component method");
        b.c(buildActivityComponent.appComponent.dependencies.C(), "Cannot return null from a non-@Nullable component method");
        themeHelper = buildActivityComponent.appComponent.dependencies.Q();
        b.c(themeHelper, "Cannot return null from a non-@Nullable component method");
        episodeHelper = buildActivityComponent.appComponent.dependencies.d();
        b.c(episodeHelper, "Cannot return null from a non-@Nullable component method");
        channelHelper = buildActivityComponent.appComponent.dependencies.V();
        b.c(channelHelper, "Cannot return null from a non-@Nullable component method");
        mediaHelper = buildActivityComponent.appComponent.dependencies.O();
        b.c(mediaHelper, "Cannot return null from a non-@Nullable component method");
        mediaFocusProvider = buildActivityComponent.appComponent.dependencies.v();
        b.c(mediaFocusProvider, "Cannot return null from a non-@Nullable component method");
        meditationManager = buildActivityComponent.appComponent.dependencies.J();
        b.c(meditationManager, "Cannot return null from a non-@Nullable component method");
        eventBus = buildActivityComponent.appComponent.dependencies.h();
        b.c(eventBus, "Cannot return null from a non-@Nullable component method");
        Activity activity = buildActivityComponent.module.activity;
        paymentHelper = d.f.c.a.a.a(activity, "Cannot return null from a non-@Nullable @Provides method", activity, buildActivityComponent);
        accountRepository = buildActivityComponent.appComponent.dependencies.G();
        b.c(accountRepository, "Cannot return null from a non-@Nullable component method");
        dataManager = buildActivityComponent.appComponent.dependencies.b();
        b.c(dataManager, "Cannot return null from a non-@Nullable component method");
        this.loginHelper = new GoogleSignInHelper();
        loginThrottle = new Throttler();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes must match those passed to startActivityForResult: 1211 in
        // onGoogleClick and 1311 in onLineClick.
        if (requestCode == 1211) {
            d.k.b.e.b.a.d.b result = g.a(data);
            // A null result is only logged, with no toast.
            if (result == null) {
                timber.log.Timber.e("handleGoogleSignInResult result == null");
            } else {
                result.b();
                Status status = result.a;
                int statusCode = status.b;
                status.toString();
                // Only a successful sign-in sends the Google token for linking. A failure shows
                // the generic error toast.
                if (result.b()) {
                    String token = result.b.c;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("provider", "google");
                    map.put("token", token);
                    linkAccount(map);
                    showProgressDialog();
                } else {
                    ToastUtils.showToastResource(R.string.k5);
                }
            }
        } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // callbackManager is created in onCreate, so it is set before any Facebook login
            // result can arrive.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 140) {
            //return from twitter
            if (null != twitterAuthClient) {
                // twitterAuthClient exists only after the Twitter button was clicked. Without it,
                // the result is dropped.
                twitterAuthClient.a(requestCode, resultCode, data);
            }
        } else if (requestCode == 1311) {
            LineLoginResult result = b.a(data);
            LineApiResponseCode responseCode = result.a;
            // On success the access token is linked as provider "line". A user cancel is only
            // logged. Any other failure is logged and shows the error toast.
            if (responseCode == LineApiResponseCode.SUCCESS) {
                String accessToken = result.c.a.a;
                result.b.toString();
                result.c.toString();

                HashMap<String, String> map = new HashMap<>();
                map.put("provider", "line");
                map.put("token", result.c.a.a);
                linkAccount(map);
                showProgressDialog();
            } else if (responseCode == LineApiResponseCode.CANCEL) {
                timber.log.Timber.e("ERROR %s", "LINE Login Canceled by user!!");
            } else {
                timber.log.Timber.e("ERROR %s", "Login FAILED!");
                timber.log.Timber.e("ERROR %s", result.d.toString());
                ToastUtils.showToastResource(R.string.k5);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getString(R.string.a5j));

        mDeleteAccount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDeleteAccount.getPaint().setAntiAlias(true);

        // Linked names refresh every time the stored account changes, until the activity is
        // destroyed.
        accountRepository.observeAccount().a(bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .d(this::updateLinkedAccountNames);
        if (BuildConfig.supportGoogleLogin) {
            mGoogleLoginView.setVisibility(View.VISIBLE);
        } else {
            mGoogleLoginView.setVisibility(View.GONE);
        }
        // Facebook
        callbackManager = CallbackManager.Factory.create();
        // Facebook results come back through callbackManager in onActivityResult and are handled
        // by FacebookLoginCallback.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        // Google
        if (BuildConfig.supportGoogleLogin) {
            // The Google client is built only when Google login is supported. Otherwise
            // googleApiClient stays unset and onDestroy skips its teardown.
            loginHelper.buildClient(this, this);
        }
        // A single 500 ms throttle is shared by all four provider buttons, so rapid taps on any of
        // them are ignored.
        loginThrottle.intervalMillis = 500;
    }

    public void onDeleteAccountClick(View view) {
        d.f.c.a.a.a("/app/account/delete", Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void onDestroy() {
        // Dismissing before destruction keeps the dialog window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The Google client is detached from this activity before destruction, so it holds no
        // reference to it afterwards.
        if (null != this.loginHelper.googleApiClient) {
            this.loginHelper.googleApiClient.b(this);
            this.loginHelper.googleApiClient.a((FragmentActivity) this);
            this.loginHelper.googleApiClient.d();
        }
        super.onDestroy();
    }

    @Override
    public void a(@NonNull ConnectionResult connectionResult) {
        ToastUtils.showToastResource(R.string.wh);
    }

    public void onFacebookClick(View view) {
        // The throttle is checked before the linked check, so a tap on an already linked provider
        // still uses up the interval.
        if (!loginThrottle.tryAcquire()) return;
        //facebook login button clicked
        Account account = accountRepository.getAccount();
        // A null account does not block login. Only an existing Facebook link does.
        if (account != null && account.isFacebookLinked()) {
            // return if already bined facebook
            return;
        }
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile", "user_link", "user_status"));
        // The analytics event is logged when login starts, not when linking succeeds.
        analyticsLogger.eventLogger.logEvent("user_action", "account_bind_clk", "facebook");
    }

    public void onGoogleClick(View view) {

        // When Google login is not supported, the tap still passes the throttle but does nothing.
        if (!loginThrottle.tryAcquire()) return;

        //google login button clicked
        if (BuildConfig.supportGoogleLogin) {
            Account account = accountRepository.getAccount();
            if (account != null && account.isGoogleLinked()) {
                //return if already bind google
                return;
            }
            c googleApiClient = loginHelper.googleApiClient;
            // 1211 is the request code that onActivityResult uses for Google.
            startActivityForResult(g.a(googleApiClient.e(), googleApiClient.a(d.k.b.e.b.a.a.b_3).F), 1211);
            analyticsLogger.eventLogger.logEvent("user_action", "account_bind_clk", "google");
        }
    }

    public void onLineClick(View view) {
        if (!loginThrottle.tryAcquire()) return;
        //line login button clicked
        Account account = accountRepository.getAccount();
        if (account != null && account.isLineLinked()) {
            // return if already bined line
            return;
        }
        // A failure to build the LINE login intent is only logged, with no toast. No analytics
        // event is sent for LINE.
        try {
            Intent loginIntent = b.a(this, getString(R.string.oj));
            this.startActivityForResult(loginIntent, 1311);
        } catch (Exception e) {
            timber.log.Timber.e("ERROR %s", e.toString());
        }
    }

    public void onTwitterClick(View view) {
        if (!loginThrottle.tryAcquire()) return;
        //twitter login button clicked
        Account account = accountRepository.getAccount();
        if (account != null && account.isTwitterLinked()) {
            // return if already bined twitter
            return;
        }

        // The client is created lazily and then kept, so onActivityResult can forward Twitter
        // results to it.
        if (twitterAuthClient == null)
            twitterAuthClient = new j();

        twitterAuthClient.a(this, new d.z.d.a.a.c<q>() {
            @Override
            public void a(h<q> result) {
                // the token is read from the active session
                TwitterAuthToken authToken = ((q) ((d.z.d.a.a.g) d.z.d.a.a.o.d().a_10).a()).a;
                String token = authToken.b;
                String secret = authToken.c;

                HashMap<String, String> map = new HashMap<>();
                map.put("provider", "twitter");
                map.put("token", token);
                map.put("secret", secret);
                linkAccount(map);
                showProgressDialog();
            }

            @Override
            public void a(TwitterException exception) {
                ToastUtils.showToastResource(R.string.k5);
            }
        });

        // This is logged right after authorization starts, whatever its outcome.
        analyticsLogger.eventLogger.logEvent("user_action", "account_bind_clk", "twitter");
    }

    public final void showProgressDialog() {
        // No dialog is shown while the activity is finishing.
        if (!isFinishing()) {
            // The dialog is created once and reused. Touches outside it do not close it.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
                progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.w5));
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }
}

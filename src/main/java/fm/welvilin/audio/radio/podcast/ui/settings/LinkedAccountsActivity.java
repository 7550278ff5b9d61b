/*
 * Lets a signed-in user link Facebook, Twitter, Google and LINE identities to their account, and
 * shows the user name linked for each. Each click handler passes the shared throttle, checks the
 * current account, then starts that provider's sign-in. Google and LINE results come back to
 * onActivityResult, Facebook results are routed through callbackManager, and Twitter results
 * arrive via twitterAuthClient's callback. Each success builds a provider/token map for
 * linkAccount, whose result or error handler dismisses the shared progress dialog. The name rows
 * are refreshed only by the account stream subscribed in onCreate, which dereferences
 * accountRepository, loginHelper and loginThrottle, so these must already be set when it runs.
 */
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
import com.twitter.sdk.android.core.TwitterCore;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import dagger.internal.Preconditions;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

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
 * Registered with ARouter under this path, so other screens open it by path string rather than by
 * class.
 */
@Route(path = "/app/login/accounts")
public class LinkedAccountsActivity extends BaseSwipeActivity implements GoogleApiClient.OnConnectionFailedListener {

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
    /**
     * Row hidden in onCreate when the build has Google login turned off.
     */
    @BindView(R.id.v7)
    public View mGoogleLoginView;

    @Inject
    public GoogleSignInHelper loginHelper;
    /**
     * Created in onCreate; Facebook login results reach it only because onActivityResult forwards
     * the Facebook request code to it.
     */
    public CallbackManager callbackManager;
    @Inject
    public Throttler loginThrottle;

    @Inject
    public DataManager dataManager;

    @Inject
    public StoreState accountRepository;

    /**
     * Created on the first Twitter click and reused; onActivityResult forwards request code 140 to
     * it only once it exists.
     */
    public TwitterAuthClient twitterAuthClient;
    /**
     * Created once by showProgressDialog and reused; dismissed by the link result handler, the
     * error handler and onDestroy.
     */
    public LoadingDialog progressDialog;

    /**
     * For a null account or one that is not a real login, the texts are left as they were;
     * otherwise each row shows the linked user name or the R.string.wf text.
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
        // Network work runs on the io scheduler and results on the main thread. retry(3)
        // resubscribes up to three more times, so onLinkAccountError sees a failure only after
        // four attempts. The DESTROY binding drops late results. The map is captured so the result
        // handler can read the provider.
        dataManager.api.linkAccount(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L)
                .subscribe(result -> onLinkAccountResult(map, result), this::onLinkAccountError);
    }

    /**
     * Every outcome first dismisses the dialog. Code 0 refreshes the store, codes 1 and 2 show
     * different toasts, and any other code does nothing more.
     */
    public void onLinkAccountResult(HashMap map, Result result) throws Exception {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        int resultCode = result.code;
        result.toString();
        switch (resultCode) {
            case 0:
                // Code 0 counts as success: the store runs FetchSubscriptionsAction with the data
                // manager, and the name rows change only when observeAccount emits.
                accountRepository.transform(new AccountMerger.FetchSubscriptionsAction(dataManager)).subscribe();
                break;
            case 1:
                ToastUtils.showToastResource(R.string.ol);

                // For a rejected Google link, the Google client is signed out; the sign-out
                // callback's outcome is not used.
                String provider = (String) map.get("provider");
                if (TextUtils.equals("google", provider)) {
                    if (BuildConfig.supportGoogleLogin) {
                        Auth.GoogleSignInApi.signOut(loginHelper.googleApiClient).setResultCallback(status -> status.isSuccess());
                    }
                }
                break;
            case 2:
                ToastUtils.showToastResource(R.string.om);

                String provider_token = (String) map.get("provider");
                if (TextUtils.equals("google", provider_token)) {
                    if (BuildConfig.supportGoogleLogin) {
                        Auth.GoogleSignInApi.signOut(loginHelper.googleApiClient).setResultCallback(status -> status.isSuccess());
                    }
                }
                break;
        }
    }

    /**
     * Only dismisses the dialog; no message is shown to the user.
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
        // Throws ClassCastException if the component is not a FeatureInjector.
        AppComponentImpl.FeatureInjector buildActivityComponent = (AppComponentImpl.FeatureInjector) dagger2Component;
        analyticsLogger = buildActivityComponent.appComponent.dependencies.n();
        // Each dependency is pulled from the component and checked at once, so a null fails here
        // with a NullPointerException rather than later in use.
        Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
        episodeManager = buildActivityComponent.appComponent.dependencies.R();
        Preconditions.checkNotNull(episodeManager, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = buildActivityComponent.appComponent.dependencies.c();
        Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method");
        preferenceStore = buildActivityComponent.appComponent.dependencies.X();
        Preconditions.checkNotNull(preferenceStore, "Cannot return null from a non-@Nullable component method");
        remoteConfig = buildActivityComponent.appComponent.dependencies.i();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        dbHelper = buildActivityComponent.appComponent.dependencies.G();
        Preconditions.checkNotNull(dbHelper, "Cannot return null from a non-@Nullable component method");
        storeHelper = buildActivityComponent.appComponent.dependencies.P();
        Preconditions.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method");
        player = buildActivityComponent.appComponent.dependencies.K();
        Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
        // This dependency is checked for null but not stored.
        Preconditions.checkNotNull(buildActivityComponent.appComponent.dependencies.C(), "Cannot return null from a non-@Nullable component method");
        themeHelper = buildActivityComponent.appComponent.dependencies.Q();
        Preconditions.checkNotNull(themeHelper, "Cannot return null from a non-@Nullable component method");
        episodeHelper = buildActivityComponent.appComponent.dependencies.d();
        Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
        channelHelper = buildActivityComponent.appComponent.dependencies.V();
        Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
        mediaHelper = buildActivityComponent.appComponent.dependencies.O();
        Preconditions.checkNotNull(mediaHelper, "Cannot return null from a non-@Nullable component method");
        mediaFocusProvider = buildActivityComponent.appComponent.dependencies.v();
        Preconditions.checkNotNull(mediaFocusProvider, "Cannot return null from a non-@Nullable component method");
        meditationManager = buildActivityComponent.appComponent.dependencies.J();
        Preconditions.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method");
        eventBus = buildActivityComponent.appComponent.dependencies.h();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        Activity activity = buildActivityComponent.module.activity;
        // The payment helper is built around the module's activity and then has its own fields
        // injected.
        paymentHelper = buildActivityComponent.injectGooglePaymentHelper(new fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")));
        accountRepository = buildActivityComponent.appComponent.dependencies.G();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        dataManager = buildActivityComponent.appComponent.dependencies.b();
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        // loginHelper and loginThrottle are created here directly, replacing anything injected
        // into those fields.
        this.loginHelper = new GoogleSignInHelper();
        loginThrottle = new Throttler();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1211 is the request code onGoogleClick starts the Google sign-in intent with.
        if (requestCode == 1211) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result == null) {
                timber.log.Timber.e("handleGoogleSignInResult result == null");
            } else {
                result.isSuccess();
                Status status = result.getStatus();
                int statusCode = status.getStatusCode();
                status.toString();
                // On success the Google ID token is sent with provider "google"; any failure
                // status only shows a toast.
                if (result.isSuccess()) {
                    String token = result.getSignInAccount().getIdToken();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("provider", "google");
                    map.put("token", token);
                    linkAccount(map);
                    // Because linkAccount delivers on the main thread via observeOn, its result
                    // comes after this method returns, so the dialog is shown before the handler
                    // dismisses it.
                    showProgressDialog();
                } else {
                    ToastUtils.showToastResource(R.string.k5);
                }
            }
        } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // Passes the result to the Facebook SDK, which reports to the FacebookLoginCallback
            // registered in onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 140) {
            //return from twitter
            if (null != twitterAuthClient) {
                twitterAuthClient.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 1311) {
            // 1311 is the request code onLineClick uses; the result is read without a null check.
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            LineApiResponseCode responseCode = result.getResponseCode();
            if (responseCode == LineApiResponseCode.SUCCESS) {
                String accessToken = result.getLineCredential().getAccessToken().getTokenString();
                result.getLineProfile().toString();
                result.getLineCredential().toString();

                HashMap<String, String> map = new HashMap<>();
                map.put("provider", "line");
                // LINE sends only the access token string, with no secret, unlike Twitter.
                map.put("token", result.getLineCredential().getAccessToken().getTokenString());
                linkAccount(map);
                showProgressDialog();
            } else if (responseCode == LineApiResponseCode.CANCEL) {
                // A user cancel is only logged, with no toast, unlike a failure.
                timber.log.Timber.e("ERROR %s", "LINE Login Canceled by user!!");
            } else {
                timber.log.Timber.e("ERROR %s", "Login FAILED!");
                timber.log.Timber.e("ERROR %s", result.getErrorData().toString());
                ToastUtils.showToastResource(R.string.k5);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getString(R.string.a5j));

        // Underlines the delete-account text so it reads as a link.
        mDeleteAccount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDeleteAccount.getPaint().setAntiAlias(true);

        // Every account emission rewrites the name rows on the main thread until the activity is
        // destroyed.
        accountRepository.observeAccount().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateLinkedAccountNames);
        if (BuildConfig.supportGoogleLogin) {
            mGoogleLoginView.setVisibility(View.VISIBLE);
        } else {
            mGoogleLoginView.setVisibility(View.GONE);
        }
        // Facebook
        callbackManager = CallbackManager.Factory.create();
        // The callback holds this activity; linkAccountFromMap is its path back into linkAccount.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        // Google
        if (BuildConfig.supportGoogleLogin) {
            // The activity is passed twice, once as context and once as the
            // OnConnectionFailedListener it implements.
            loginHelper.buildClient(this, this);
        }
        loginThrottle.intervalMillis = 500;
    }

    public void onDeleteAccountClick(View view) {
        // Opens the delete screen by route with FLAG_ACTIVITY_NEW_TASK.
        ARouter.getInstance().build("/app/account/delete").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super so the dialog window does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The Google client is null when Google login is off, so this teardown then does nothing.
        // Otherwise the listener is removed, auto-management stopped and the client disconnected.
        if (null != this.loginHelper.googleApiClient) {
            this.loginHelper.googleApiClient.unregisterConnectionFailedListener(this);
            this.loginHelper.googleApiClient.stopAutoManage((FragmentActivity) this);
            this.loginHelper.googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Any Google client connection failure only shows a toast.
        ToastUtils.showToastResource(R.string.wh);
    }

    public void onFacebookClick(View view) {
        if (!loginThrottle.tryAcquire()) return;
        //facebook login button clicked
        Account account = accountRepository.getAccount();
        // An already linked Facebook account makes the tap a no-op.
        if (account != null && account.isFacebookLinked()) {
            // return if already bined facebook
            return;
        }
        // Requests these read permissions; the result returns through the Facebook request code in
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile", "user_link", "user_status"));
        analyticsLogger.eventLogger.logEvent("user_action", "account_bind_clk", "facebook");
    }

    public void onGoogleClick(View view) {

        // With Google login off, a passed throttle check still does nothing.
        if (!loginThrottle.tryAcquire()) return;

        //google login button clicked
        if (BuildConfig.supportGoogleLogin) {
            Account account = accountRepository.getAccount();
            if (account != null && account.isGoogleLinked()) {
                //return if already bind google
                return;
            }
            GoogleApiClient googleApiClient = loginHelper.googleApiClient;
            // Uses the client built in onCreate; request code 1211 is matched in onActivityResult.
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 1211);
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
        try {
            // The second argument is the LINE channel id read from resources.
            Intent loginIntent = LineLoginApi.getLoginIntent(this, getString(R.string.oj));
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

        // The client is created once and reused across taps.
        if (twitterAuthClient == null)
            twitterAuthClient = new TwitterAuthClient();

        twitterAuthClient.authorize(this, new Callback<TwitterSession>() {
            @Override
            public void success(com.twitter.sdk.android.core.Result<TwitterSession> result) {
                // the token is read from the active session
                TwitterAuthToken authToken = TwitterCore.getInstance().getSessionManager().getActiveSession().getAuthToken();
                // Both the token and the secret are sent, as Twitter needs both.
                String token = authToken.token;
                String secret = authToken.secret;

                HashMap<String, String> map = new HashMap<>();
                map.put("provider", "twitter");
                map.put("token", token);
                map.put("secret", secret);
                linkAccount(map);
                showProgressDialog();
            }

            @Override
            public void failure(TwitterException exception) {
                // Any failure, including a cancelled authorization, shows the same toast as the
                // other providers.
                ToastUtils.showToastResource(R.string.k5);
            }
        });

        // Logged as soon as authorize is called, before its outcome is known.
        analyticsLogger.eventLogger.logEvent("user_action", "account_bind_clk", "twitter");
    }

    /**
     * Does nothing while the activity is finishing. The dialog is built once, not cancelable by
     * outside touch, and shown only if not already showing, so repeated calls don't stack dialogs.
     */
    public final void showProgressDialog() {
        if (!isFinishing()) {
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

    /** FacebookLoginCallback's way in: links the Facebook account it signed in to. */
    public static void linkAccountFromMap(LinkedAccountsActivity activity, HashMap<String, String> map) {
        // Goes through linkAccount, so the same retry, lifecycle binding and result handling
        // apply, but no progress dialog is shown here.
        activity.linkAccount(map);
    }
}

/*
 * Drives sign-in with Facebook, Google, LINE, email, a device-only "later" option and a Kakao
 * entry that only logs a failure, and turns each provider result into one server login. Most entry
 * points throttle taps through SingleClickUtil and check connectivity, then either start a
 * provider activity or call login directly. Provider activities report back through
 * handleActivityResult, which the host must forward to this helper; Facebook results reach the
 * callback registered at construction. login asks the current LoginCallback for approval, calls
 * the server on an IO thread, then pushes the account into RootStore and logs analytics on the
 * main thread. init or register must run before a Google login, and destroy or unregister disposes
 * every pending login and releases the Google client.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.api.GoogleApiClient
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import com.google.android.gms.auth.api.Auth
import fm.welvilin.audio.radio.podcast.BuildConfig
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.data.ResultEpisodeMapper
import fm.welvilin.audio.radio.podcast.data.crashlytics.CrashlyticsManager
import app.core.ui.AppPreferences as PreferencesHelper
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import app.store.reducers.RootStore
import app.store.account.AccountMerger
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R
import app.core.events.EventLogger
import io.reactivex.Observable
import n3.rx.flow.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import javax.inject.Inject
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.login.GoogleSignInHelper as GoogleSignIn

/**
 * Holds its provider clients and pending logins as instance state, so the host that calls init or
 * register must also forward activity results to this same instance and later call destroy or
 * unregister on it.
 */
class LoginHelper @Inject
constructor(private val mSingleClickUtil: SingleClickUtil, private val mWelviLinEventLogger: WelviLinEventLogger, private val mPreferencesHelper: PreferencesHelper, private val mDataManager: DataManager, private val mRootStore: RootStore, private val mGoogleSignIn: GoogleSignIn) {


    // Approves each login and receives its outcome; while null, every login goes ahead and its
    // outcome reaches no screen.
    private var mLoginCallback: LoginCallback? = null
    // Collects every login subscription so destroy can cancel them together; once it is disposed,
    // RxJava disposes anything added later at once, so this instance cannot finish a login after
    // destroy.
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    // Created only on first access, which is either a result arriving with request code 140 or a
    // read of the twitterAuthClient getter.
    private val mTwitterAuthClient: TwitterAuthClient by lazy { TwitterAuthClient() }
    // Receives Facebook activity results from handleActivityResult and passes them on to the
    // callback that the init block registers with LoginManager.
    private val mCallbackManager: CallbackManager = CallbackManager.Factory.create()

    // Returns a new HttpException built from the same response when the error came from an HTTP
    // call, and null for any other throwable or if building it throws; login reads only the status
    // code from it.
    private fun parseHttpError(throwable: Throwable): HttpException? {
        var error: HttpException? = null
        try {
            if (throwable is HttpException) {
                error = HttpException(throwable.response())
            }
        } catch (e: Exception) {
            Timber.e("parse http error json:${e.message}")
        }
        return error
    }

    init {
        // Runs once per instance at construction and registers with the process-wide LoginManager,
        // so a later LoginHelper instance registers its own CallbackManager again.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onCancel() {
                        mWelviLinEventLogger.trackDailyUsageLimit("loginFail")
                        mWelviLinEventLogger.analytics.logEvent("loginFail", "cancel", "facebook")
                    }

                    override fun onError(error: FacebookException?) {
                        val message = "facebook:${error?.message}"
                        mWelviLinEventLogger.trackDailyUsageLimit("loginFail")
                        mWelviLinEventLogger.analytics.logEvent("loginFail", "error", message)
                        LoginManager.getInstance().logOut()
                        ToastUtils.showToastResource(R.string.aey)
                    }

                    // On success the Facebook token is sent together with the uid of the stored
                    // account, or an empty uid when no account with a uid exists, so the server
                    // can tie the provider to that account.
                    override fun onSuccess(loginResult: LoginResult) {
                        val accessToken = loginResult.accessToken
                        val userId = accessToken.userId
                        val token = accessToken.token
                        val userAccount = mPreferencesHelper.getAccount()
                        val data = hashMapOf<String, String>()
                        data["provider"] = "facebook"
                        data["token"] = token
                        data["uid"] = if (userAccount == null) "" else userAccount.uid
                        data["country"] = mPreferencesHelper.prefCountry
                        login(data)
                    }
                })
    }

    // Kept in a field so destroy can unregister exactly the instance that init passed to
    // buildClient.
    private val mOnConnectionFailedListener: GoogleApiClient.OnConnectionFailedListener =
            GoogleApiClient.OnConnectionFailedListener { ToastUtils.showToastResource(R.string.aey) }

    // Builds the Google client only when the build supports Google login; without this call
    // handleGoogleLogin fails when it asserts the client is non-null.
    fun init(activity: FragmentActivity) {
        if (BuildConfig.supportGoogleLogin) {
            mGoogleSignIn.buildClient(activity, mOnConnectionFailedListener)
        }
    }

    // Disposes all pending logins first, so no subscriber runs after the screen goes away, and
    // then stops the Google client's auto-management for this activity and disconnects it.
    fun destroy(activity: FragmentActivity) {
        mCompositeDisposable.dispose()
        val client = mGoogleSignIn.googleApiClient
        if (client != null) {
            client.unregisterConnectionFailedListener(mOnConnectionFailedListener)
            client.stopAutoManage(activity)
            client.disconnect()
        }
    }

    // Asks only for the email and public_profile read permissions; the result comes back through
    // handleActivityResult and then the Facebook callback registered in the init block.
    fun handleFacebookLogin(activity: Activity) {
        if (mSingleClickUtil.tryAcquire()) {
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo?.isConnectedOrConnecting == true) {
                mWelviLinEventLogger.analytics.logEvent("user_action", "login", "facebook")
                LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email", "public_profile"))
            } else {
                ToastUtils.showToastResource(R.string.a07)
            }
        }
    }

    // The result returns under request code 1211, which handleActivityResult checks for; a tap is
    // ignored entirely when throttled or when the build has no Google support.
    fun handleGoogleLogin(activity: Activity) {
        if (mSingleClickUtil.tryAcquire() && BuildConfig.supportGoogleLogin) {
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo?.isConnectedOrConnecting == true) {
                mWelviLinEventLogger.analytics.logEvent("user_action", "login", "google")
                // Requires init to have built the client, otherwise this assertion throws.
                val client = mGoogleSignIn.googleApiClient!!
                val signInIntent = Auth.GoogleSignInApi.getSignInIntent(client)
                activity.startActivityForResult(signInIntent, 1211)
            } else {
                ToastUtils.showToastResource(R.string.a07)
            }
        }
    }

    // A failure to open the LINE screen is logged and swallowed, and the user_action event below
    // is still sent; only a throttled tap or a missing connection skips it.
    fun handleLineLogin(activity: Activity) {
        if (!mSingleClickUtil.tryAcquire()) {
            return
        }
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo?.isConnectedOrConnecting == true) {
            try {
                val loginIntent = LineLoginApi.getLoginIntent(activity, activity.getString(R.string.oj))
                activity.startActivityForResult(loginIntent, 1311)
            } catch (e: Exception) {
                Timber.e(e)
                mWelviLinEventLogger.trackDailyUsageLimit("loginFail")
                mWelviLinEventLogger.analytics.logEvent("loginFail", "errorOpen", "line")
            }
        } else {
            ToastUtils.showToastResource(R.string.a07)
            return
        }

        mWelviLinEventLogger.analytics.logEvent("user_action", "login", "line")
    }

    // Avoids a server call when the store already holds a logged-in account and hands that account
    // straight to the callback; otherwise it logs in as a device account that carries only a
    // provider and a country, with no token or uid.
    fun handleLoginLater(activity: Activity) {
        if (!mSingleClickUtil.tryAcquire()) {
            return
        }
        mWelviLinEventLogger.analytics.logEvent("user_action", "login", "later")
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo?.isConnectedOrConnecting == true) {
            val account = mRootStore.account
            if (account?.isLogin == true) {
                mLoginCallback?.onLoginSuccess(account)
            } else {
                val tempInfo = hashMapOf<String, String>()
                tempInfo["provider"] = "device"
                tempInfo["country"] = mPreferencesHelper.prefCountry
                login(tempInfo)
            }
        } else {
            ToastUtils.showToastResource(R.string.a07)
        }
    }

    // A null or blank token is dropped silently, with no toast and no analytics event.
    fun handleEmailSignInResult(token: String?) {
        if (token.isNullOrBlank()) {
            return
        }
        val userAccount = mPreferencesHelper.getAccount()
        val data = hashMapOf<String, String>()
        data["provider"] = "email"
        data["token"] = token
        data["uid"] = if (userAccount == null) "" else userAccount.uid
        data["country"] = mPreferencesHelper.prefCountry
        login(data)
    }

    @SuppressLint("CheckResult")
    fun login(params: HashMap<String, String>) {
        val provider = params["provider"]
        // Stays -1 when the login is vetoed, because doOnNext never runs; the elapsed time is then
        // the current epoch time in seconds, which report caps at 8.
        var startTimes = -1L
        val disposable = Observable.just(params)
                .flatMap { loginData ->
                    // the callback may veto the login, in which case the stream ends empty
                    mLoginCallback?.requestLogin(loginData)?.flatMap { if (it) Observable.just(loginData) else Observable.empty() }
                            ?: Observable.just(loginData)
                }
                .observeOn(Schedulers.io())
                .doOnNext { startTimes = System.currentTimeMillis() }
                .flatMap { loginData ->
                    mDataManager.welvilinApi.login(loginData).map(DataManager::accountData)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map { account: Account -> AccountMerger.LogoutResult(account) }
                .switchIfEmpty(Observable.just(AccountMerger.LogoutResult(Account())))
                .subscribe({ logoutResult ->
                    mRootStore.dispatch(AccountMerger.LogoutResult(Account(false))).subscribe()
                    // Two events reach the store in this order: a LogoutResult with
                    // Account(false), then the result from the server. Each returned Observable is
                    // subscribed at once and its outcome is dropped.
                    mRootStore.dispatch(logoutResult).subscribe()
                    val account = logoutResult.account
                    // A null uid becomes an empty string, so an account without a uid always logs
                    // loginApiFail here and still goes on to onLoginSuccess.
                    val uid = account?.uid ?: ""
                    if (uid.isNullOrBlank()) {
                        mWelviLinEventLogger.trackDailyUsageLimit("loginApiFail")
                        mWelviLinEventLogger.analytics.logEvent("loginApiFail", provider, "no uid")
                    }
                    if (account != null) {
                        // Counts a sign_up only for a new user who did a real login; every other
                        // returned account, including one with an empty uid, counts as a login, in
                        // both cases with the provider as the method.
                        if (account.isNewUser && account.isRealLogin) {
                            val values = mapOf("method" to provider)
                            mWelviLinEventLogger.trackDailyUsageLimit("sign_up")
                            mWelviLinEventLogger.analytics.logEventWithParams("sign_up", "", "", values, false)
                        } else {
                            val values = mapOf("method" to provider)
                            mWelviLinEventLogger.trackDailyUsageLimit("login")
                            mWelviLinEventLogger.analytics.logEventWithParams("login", "", "", values, false)
                        }
                    }
                    // Whole seconds are truncated, for example 2.9 seconds reports 2.
                    report((System.currentTimeMillis() - startTimes) / 1000, false)
                    mLoginCallback?.onLoginSuccess(account)
                }, { e ->
                    ToastUtils.showToastResource(R.string.wh)
                    // Error timing goes through the same report call with isError true, so a
                    // failure under 8 seconds reports 9 and a slower one reports 8.
                    report((System.currentTimeMillis() - startTimes) / 1000, true)
                    // error details are only reported within the first day
                    if (EventLogger.getInstance().getElapsedSeconds() <= 86400) {
                        try {
                            val serverError = parseHttpError(e)
                            // HTTP errors get their status code in front, so a 500 response gives
                            // "500:" followed by the exception message; any other error uses the
                            // message alone, which may be null.
                            val info = if (serverError == null) {
                                e.message
                            } else {
                                serverError.code().toString() + ":" + e.message
                            }
                            mWelviLinEventLogger.trackDailyUsageLimit("url_result")
                            mWelviLinEventLogger.analytics.logEvent("url_result", "login_err", info + "")
                            val message = info ?: ""
                            // Wraps the exception message in brackets after the info, so an HTTP
                            // error shows its message twice, once after the code and once inside
                            // the brackets.
                            val detail = message + " : [" + e.message + "]"
                            try {
                                FirebaseCrashlytics.getInstance().log(message)
                                val now = System.currentTimeMillis()
                                // exceptions are recorded at most once per interval
                                if (Math.abs(now - CrashlyticsManager.lastReportTime) > CrashlyticsManager.reportInterval.coerceAtLeast(0L)) {
                                    // The report time sits on CrashlyticsManager rather than on
                                    // this instance, so the interval is counted from the last
                                    // exception recorded through it; the absolute difference also
                                    // lets a clock that moved backwards pass the check.
                                    CrashlyticsManager.lastReportTime = now
                                    FirebaseCrashlytics.getInstance().recordException(CrashlyticsManager.WelvilinCustomException(detail, e))
                                }
                            } catch (ignored: Throwable) {
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    mWelviLinEventLogger.trackDailyUsageLimit("loginApiFail")
                    mWelviLinEventLogger.analytics.logEvent("loginApiFail", provider, e.message)
                    // Called after the toast and all analytics, so a callback that shows its own
                    // error appears on top of the generic toast.
                    mLoginCallback?.onLoginError(e)
                })
        mCompositeDisposable.add(disposable)
    }

    fun setLoginCallback(callback: LoginCallback?) {
        this.mLoginCallback = callback
    }

    // Routes each result by request code to the flow that started it; codes this helper does not
    // know are ignored, so the host can forward every result without filtering.
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1211) {
            // Google sign-in
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result == null) {
                Timber.e("handleGoogleSignInResult result == null")
            } else {
                result.isSuccess
                if (result.isSuccess) {
                    val acct = result.signInAccount
                    if (acct != null) {
                        val idToken = acct.idToken
                        val account = mPreferencesHelper.getAccount()
                        val data: HashMap<String, String> = hashMapOf()
                        data["provider"] = "google"
                        // Asserts that the Google account carries an ID token, so a sign-in
                        // configured without requesting one throws here.
                        data["token"] = idToken!!
                        data["uid"] = if (account == null) "" else account.uid
                        data["country"] = mPreferencesHelper.prefCountry
                        login(data)
                    }
                } else {
                    val error = "google: StatusCode: ${result.status.statusCode}, StatusMessage: ${result.status.statusMessage}"
                    mWelviLinEventLogger.trackDailyUsageLimit("loginFail")
                    mWelviLinEventLogger.analytics.logEvent("loginFail", "error", error)
                    ToastUtils.showToastResource(R.string.aey)
                }
            }
        } else if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            // Hands the result to the Facebook SDK, which then calls onSuccess, onCancel or
            // onError in the callback registered in the init block.
            mCallbackManager.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 140) {
            // Twitter
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 1311) {
            // LINE
            val result: LineLoginResult = LineLoginApi.getLoginResultFromIntent(data)
            // Branches on the position of the response code in its enum rather than on named
            // constants, so the three cases depend on the SDK's declaration order.
            when (result.responseCode.ordinal) {
                0 -> {
                    // success
                    val accessToken = result.lineCredential!!.accessToken
                    val account = mPreferencesHelper.getAccount()
                    val data = hashMapOf<String, String>()
                    data["provider"] = "line"
                    // Sends the LINE access token string, falling back to an empty token when no
                    // credential is present.
                    data["token"] = result.lineCredential?.accessToken?.tokenString ?: ""
                    data["uid"] = if (account == null) "" else account.uid
                    data["country"] = mPreferencesHelper.prefCountry
                    login(data)
                }
                1 -> {
                    // canceled by the user
                    mWelviLinEventLogger.trackDailyUsageLimit("loginFail")
                    mWelviLinEventLogger.analytics.logEvent("loginFail", "cancel", "line")
                    Timber.e("ERROR %s", "LINE Login Canceled by user!!")
                }
                else -> {
                    mWelviLinEventLogger.trackDailyUsageLimit("loginFail")
                    mWelviLinEventLogger.analytics.logEvent("loginFail", "error", "line:" + result.errorData.message)
                    Timber.e("ERROR %s", "Login FAILED!")
                    Timber.e("ERROR %s", result.errorData.toString())
                    ToastUtils.showToastResource(R.string.aey)
                }
            }
        }
    }

    // Sends one url_result event only during the first day. The value is capped at 8 seconds, so
    // 12 seconds reports 8; an error under 8 seconds reports 9; any other value reports the
    // seconds themselves, so 3 seconds reports 3.
    private fun report(loadTime: Long, isError: Boolean) {
        // load times are only reported within the first day
        if (EventLogger.getInstance().getElapsedSeconds() <= 86400) {
            val time = when {
                loadTime >= 8 -> 8L
                isError -> 9L
                else -> loadTime
            }

            mWelviLinEventLogger.trackDailyUsageLimit("url_result")
            mWelviLinEventLogger.analytics.logEvent("url_result", "login", "" + time)
        }
    }

    // The contract login relies on: each true that requestLogin emits sends one server login, a
    // false ends the login as an empty success, and exactly one of onLoginSuccess or onLoginError
    // follows each login that reaches the server.
    interface LoginCallback {
        fun requestLogin(data: HashMap<String, String>): Observable<Boolean>
        fun onLoginSuccess(account: Account?)
        fun onLoginError(throwable: Throwable?)
    }

    /** A login that went through (WelcomeActivity moves on to its next page). */
    fun interface Callback {
        fun onLoggedIn()
    }

    /** Told of each successful login once register has bound the helper. */
    var callback: Callback? = null

    /**
     * Binds the helper to a screen that logs in from its own buttons (WelcomeActivity): the Google
     * client, and a LoginCallback that lets each login through and hands its success to callback.
     */
    fun register(activity: FragmentActivity) {
        // Registers Google sign-in first, so the screen's Google button works once register
        // returns.
        init(activity)
        setLoginCallback(object : LoginCallback {
            // Never vetoes, so every login started from this screen goes to the server.
            override fun requestLogin(data: HashMap<String, String>): Observable<Boolean> = Observable.just(true)

            override fun onLoginSuccess(account: Account?) {
                callback?.onLoggedIn()
            }

            // Errors need nothing here, since login has already shown a toast and logged the
            // failure.
            override fun onLoginError(throwable: Throwable?) {
            }
        })
    }

    // Clears both callbacks before destroy, so a login that is still finishing cannot reach the
    // screen being torn down.
    fun unregister(activity: FragmentActivity) {
        setLoginCallback(null)
        callback = null
        destroy(activity)
    }

    // These one-line forms only forward to the handle methods, so throttling, connectivity checks
    // and request codes are the same either way.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = handleActivityResult(requestCode, resultCode, data)

    fun loginWithGoogle(activity: Activity) = handleGoogleLogin(activity)

    fun loginWithFacebook(activity: Activity) = handleFacebookLogin(activity)

    fun loginWithLine(activity: Activity) = handleLineLogin(activity)

    /**
     * Kakao login: no Kakao SDK is in this build (a sign-in service is not rebuilt), so the tap is
     * logged and ends as a failed login.
     */
    fun loginWithKakao(activity: Activity) {
        // Shares the tap throttle with the other buttons, so a tap here also blocks other login
        // taps for as long as SingleClickUtil holds it.
        if (!mSingleClickUtil.tryAcquire()) {
            return
        }
        mWelviLinEventLogger.analytics.logEvent("user_action", "login", "kakao")
        mWelviLinEventLogger.trackDailyUsageLimit("loginFail")
        mWelviLinEventLogger.analytics.logEvent("loginFail", "errorOpen", "kakao")
        ToastUtils.showToastResource(R.string.aey)
    }

    /* The helper's parts under the names FullscreenLoginActivity reads. */
    val throttle: SingleClickUtil
        get() = mSingleClickUtil

    val accountStore: RootStore
        get() = mRootStore

    val analytics: WelviLinEventLogger
        get() = mWelviLinEventLogger

    // Reading this property creates the Twitter client if nothing has created it yet.
    val twitterAuthClient: TwitterAuthClient
        get() = mTwitterAuthClient

    val preferences: PreferencesHelper
        get() = mPreferencesHelper

    /**
     * The account the login runs for: the store's (a device account until a real login). Before any sign-in the
     * store holds an account with no uid, which counts as none (the callers then send an empty uid).
     */
    private fun PreferencesHelper.getAccount(): Account? = mRootStore.account?.takeIf { it.uid != null }

    // Routes dispatch through the store's transform, which returns an Observable that callers must
    // subscribe to, as login does.
    private fun RootStore.dispatch(event: Event): Observable<Event> = transform(event)

    /** Seconds since the first use (the session duration the event logger keeps). */
    private fun EventLogger.getElapsedSeconds(): Long = sessionDuration
}

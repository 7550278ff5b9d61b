/*
 * Hosts the full-screen sign-in page reached by router path, with several sign-in buttons whose
 * clicks go to LoginHelper, a later-login exit and a policy link. onCreate restores routing
 * extras, inflates a button layout chosen by region and build, sizes the background image and
 * styles the policy text, then gives the helper this activity through init followed by the
 * callback. The nested LoginCallback shows the progress dialog and may run a sync first. On
 * success it opens the main screen or, for the premium source, starts a purchase, then finishes.
 * fromSource also picks the exit animation and whether some clicks close the page.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.login

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson

import fm.welvilin.audio.radio.podcast.data.model.account.Account
import fm.welvilin.audio.radio.podcast.data.model.iap.IDRequest
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper
import fm.welvilin.audiobook.radio.podcastz.R

import app.BuildConfig
import app.data.AnalyticsLogger
import app.core.events.EventLogger
import com.trello.rxlifecycle3.LifecycleTransformer
import app.store.reducers.RootStore
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.Marker
import app.meditation.ui.MeditationHelper
import app.toast.ToastUtils
import app.ui.Throttler
import app.ui.WindowUtils
import app.ui.login.FullscreenLoginClickListener
import app.ui.login.GoogleSignInHelper
import app.ui.login.PolicyTermsSpan
import app.ui.login.SyncResultPredicate
import app.ui.login.TwitterLoginCallback
import ui.dialog.LoadingDialog

import io.reactivex.schedulers.Schedulers as a
import io.reactivex.Observable as s

import java.net.URLEncoder
import java.util.Locale

import javax.inject.Inject

@Route(path = "/app/login/page")
open class FullscreenLoginActivity : BaseActivity() {

    @BindView(R.id.hb)
    lateinit var bottomView: View

    @BindView(R.id.y4)
    lateinit var imageBg: ImageView

    @BindView(R.id.md)
    lateinit var contentBg: View

    @BindView(R.id.content)
    lateinit var content: View

    @BindView(R.id.ec)
    lateinit var appName: TextView

    @BindView(R.id.aj7)
    lateinit var sloganText: TextView

    @BindView(R.id.mh)
    lateinit var contentLayout: View

    @BindView(R.id.and)
    lateinit var loginLater: TextView

    @BindView(R.id.anq)
    lateinit var policyWarning: TextView

    @BindView(R.id.q4)
    lateinit var mDynamicArea: FrameLayout

    /**
     * Counts every colour span found in the policy text during onCreate, including ones with
     * invalid bounds; it only grows and is never reset.
     */
    var spanCount = 0
    /**
     * Routing source, where empty means the page was opened standalone. "premium" starts a
     * purchase after login, "welcome" makes back close directly, and any non-empty value changes
     * the exit animation.
     */
    @Autowired(name = "from")
    @JvmField
    var fromSource: String? = null
    /**
     * JSON form of an IDRequest, read only when fromSource is "premium".
     */
    @Autowired(name = "withParams")
    @JvmField
    var withParams: String? = null
    /**
     * Email extra handed to handleEmailSignInResult at the end of onCreate.
     */
    @Autowired(name = "email")
    @JvmField
    var email: String? = null

    /**
     * Separate from loginHelper.throttle, which the email and Twitter handlers use instead.
     */
    @Inject
    lateinit var throttle: Throttler
    @Inject
    lateinit var loginHelper: LoginHelper

    @Inject
    lateinit var syncManager: SyncManager
    @Inject
    lateinit var analytics: AnalyticsLogger
    @Inject
    lateinit var gson: Gson

    /**
     * Created lazily by showProgressDialog and reused; hideProgressDialog only hides it, while
     * onDestroy dismisses it.
     */
    var progressDialog: LoadingDialog? = null

    /**
     * Deep-link data from the launching or latest intent, passed to the main screen when login
     * succeeds without a source.
     */
    var dataUri: Uri? = null

    /**
     * Adapter the helper calls back into; it holds the activity to reach its dialog, dbHelper,
     * sync manager, gson and payment helper.
     */
    class LoginCallback(private val loginActivity: FullscreenLoginActivity) : LoginHelper.LoginCallback {
        override fun requestLogin(map: HashMap<String, String>): s<Boolean> {
            loginActivity.showProgressDialog()

            val account = loginActivity.dbHelper.account

            // Only a device account with a non-empty uid and at least one subscribed status syncs
            // before login; for example, an account whose subscribedStatus list is empty goes
            // straight to just(true).
            return if (account != null
                    && !TextUtils.isEmpty(account.uid)
                    && loginActivity.dbHelper.subscribedStatus != null
                    && loginActivity.dbHelper.subscribedStatus.size > 0
                    && MeditationHelper.isDeviceAccount(account)) {
                // The sync is tied to the activity lifecycle and filtered by SyncResultPredicate;
                // each item that passes, or the substituted failure status, becomes true for the
                // caller.
                val synced = loginActivity.syncManager.startSync(6, true)
                        .compose(loginActivity.lifecycleTransformer())
                        .observeOn(a.io())
                        .filter(SyncResultPredicate(SyncManager.Companion))
                // a failed sync still lets the login go on
                synced.onErrorResumeNext { _: Throwable ->
                    s.just(SyncManager.STATUS_PULL_FAILED)
                }
                        .map { _ -> true }
            } else {
                s.just(true)
            }
        }

        override fun onLoginSuccess(account: Account?) {
            loginActivity.hideProgressDialog()
            // With no source, it opens the main screen carrying the saved deep-link URI and
            // skipping the splash.
            if (TextUtils.isEmpty(loginActivity.fromSource)) {
                RouteLauncher.openMainWithIntent(Intent().apply {
                    data = loginActivity.dataUri
                    putExtra("isSkipSplash", true)
                })
            } else {
                account?.let { acc ->
                    if (acc.isRealLogin) {
                        ToastUtils.showToastResource(R.string.wj)
                    }
                }
                // premium means payment
                if ("premium" == loginActivity.fromSource) {
                    if (!TextUtils.isEmpty(loginActivity.withParams)) {
                        val withParams = loginActivity.withParams
                        // withParams is parsed as the JSON form of an IDRequest.
                        val info: IDRequest = loginActivity.gson.fromJson<IDRequest>(withParams, IDRequest::class.java)
                        // Type "iap" maps to the "inapp" product type; any other value, null
                        // included, maps to "subs".
                        val subType = if (TextUtils.equals(info.type, "iap")) "inapp" else "subs"
                        // A null id becomes an empty string; the other IDRequest fields pass
                        // through unchanged.
                        val purchaseInfo = GooglePaymentHelper.PurchaseInfo(
                                info.id ?: "",
                                info.internal_product_id,
                                subType,
                                info.isConsume,
                                info.promoCode)
                        // The purchase is launched only when queryDetails reports code 0.
                        loginActivity.paymentHelper.queryDetails(purchaseInfo) { code, _, _, _ ->
                            if (code == 0) {
                                loginActivity.paymentHelper.onClickPurchase(purchaseInfo) { _, _ -> }
                            }
                        }
                    }
                }
            }
            // Runs on every success path, so the page closes right after opening the main screen
            // or starting the detail query.
            loginActivity.finish()
        }

        /**
         * Only hides the dialog; the page stays open.
         */
        override fun onLoginError(e: Throwable?) {
            loginActivity.hideProgressDialog()
        }
    }

    override fun layoutResId(): Int =
        R.layout.bd

    /**
     * Fills the base-class fields and this class's injected fields from the screen component.
     */
    override fun injectComponent(matker: Marker) {
        (matker as ActivityComponent).inject(this)
    }

    /**
     * Each social button passes this activity to the matching LoginHelper method; results that
     * arrive in onActivityResult are forwarded to the helper.
     */
    fun onLineLogin(v: View) {
        loginHelper.handleLineLogin(this)
    }

    fun onFacebookLogin(v: View) {
        loginHelper.handleFacebookLogin(this)
    }

    fun onGoogleLogin(v: View) {
        loginHelper.handleGoogleLogin(this)
    }

    /**
     * Uses the helper's throttle and needs an active or connecting network. It then opens the
     * email sign-in web page with an encoded redirect, adding the current uid only when the stored
     * account is a real login.
     */
    fun onEmailLogin(v: View) {
        val helper = loginHelper
        val from = fromSource
        var redirectUri = "https://podcast.example/login/email/"
        if (helper.throttle.tryAcquire()) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting)) {
                ToastUtils.showToastResource(R.string.a07)
            } else {
                try {
                    redirectUri = URLEncoder.encode("https://podcast.example/login/email/", "UTF-8")
                } catch (e: Exception) {
                    // keeps the unencoded redirect address
                }
                val account = helper.accountStore.currentAccount()
                RouteLauncher.openWebView(
                        "https://podcast.example/login/email?redirect_uri=" + redirectUri + "&state=state123abc" +
                                (if (account != null && account.isRealLogin) "&uuid=" + account.uid else ""),
                        getString(R.string.ae),
                        from)
                helper.analytics.tracker.logEvent("user_action", "login", "email")
            }
        }
        // Runs even when the throttle or network check stopped the sign-in, so a page opened with
        // a source closes on every click here.
        if (!TextUtils.isEmpty(fromSource)) {
            finish()
        }
    }

    /**
     * Same throttle and network checks as email sign-in; authorization results go to a
     * TwitterLoginCallback built on the helper.
     */
    fun onTwitterLogin(v: View) {
        val helper = loginHelper
        if (helper.throttle.tryAcquire()) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting)) {
                ToastUtils.showToastResource(R.string.a07)
            } else {
                helper.twitterAuthClient.authorize(this, TwitterLoginCallback(helper))
                helper.analytics.tracker.logEvent("user_action", "login", "twitter")
            }
        }
    }

    fun onPolicyClick(v: View) {
        RouteLauncher.openAboutPage(this)
        analytics.tracker.logEvent("user_action", "policy_clk", "login")
    }

    /**
     * Uses this activity's throttle, set to 500 ms in onCreate. An already logged-in account just
     * closes the page; otherwise the helper handles later login.
     */
    fun onLoginLater(v: View) {
        if (!throttle.tryAcquire()) {
            return
        }
        val account = dbHelper.account
        if (null != account && account.isLogin) {
            finish()
        } else {
            loginHelper.handleLoginLater(this)
        }
    }

    override fun getBarView(): View? {
        return null
    }

    /**
     * Pages opened with a source animate only the exit; standalone pages use the enter and exit
     * pair.
     */
    override fun finish() {
        if (!TextUtils.isEmpty(fromSource))
            overridePendingTransition(0, R.anim.ak)
        else
            overridePendingTransition(R.anim.at, R.anim.a2)
        super.finish()
    }

    /**
     * Forwards every result to the helper after the base class has seen it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginHelper.handleActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setFullscreenLayout(this, false)

        //Try to recover key values
        if (TextUtils.isEmpty(fromSource) && intent != null) {
            // Falls back to the raw extra only while the field is still null or empty.
            fromSource = intent.getStringExtra("from")
        }
        if (TextUtils.isEmpty(withParams) && intent != null) {
            withParams = intent.getStringExtra("withParams")
        }

        // initViews is open, so subclasses can change how the views are set up before the rest of
        // onCreate runs.
        initViews()

        // Keeps the deep-link URI only when the intent carries one; otherwise dataUri stays null.
        intent?.apply {
            data?.let {
                dataUri = this.data
            }
        }

        loginHelper.init(this)
        loginHelper.setLoginCallback(LoginCallback(this))

        // The country picks the button layout. Korea takes jk when the build supports Google login
        // and jj otherwise, and Japan always takes jl. Elsewhere, a low-end device with the
        // checked package installed takes jj, and every other case follows the build flag.
        if ("kr".equals(Locale.getDefault().country, ignoreCase = true)) {
            if (BuildConfig.supportGoogleLogin) {
                mDynamicArea.addView(LayoutInflater.from(this).inflate(R.layout.jk, mDynamicArea, false))
            } else {
                mDynamicArea.addView(LayoutInflater.from(this).inflate(R.layout.jj, mDynamicArea, false))
            }
        } else if ("jp".equals(Locale.getDefault().country, ignoreCase = true)) {
            val layout = LayoutInflater.from(this).inflate(R.layout.jl, mDynamicArea, false)
            mDynamicArea.addView(layout)
        } else {
            if (AppUtils.isPackageInstalled(this, "com.faceb@@k.k@tana")) {
                if (AppUtils.isLowEndDevice()) {
                    mDynamicArea.addView(LayoutInflater.from(this).inflate(R.layout.jj, mDynamicArea, false))
                } else {
                    if (BuildConfig.supportGoogleLogin) {
                        mDynamicArea.addView(LayoutInflater.from(this).inflate(R.layout.jk, mDynamicArea, false))
                    } else {
                        mDynamicArea.addView(LayoutInflater.from(this).inflate(R.layout.jj, mDynamicArea, false))
                    }
                }
            } else {
                if (BuildConfig.supportGoogleLogin) {
                    mDynamicArea.addView(LayoutInflater.from(this).inflate(R.layout.jk, mDynamicArea, false))
                } else {
                    mDynamicArea.addView(LayoutInflater.from(this).inflate(R.layout.jj, mDynamicArea, false))
                }
            }
        }

        // Gives this activity's throttle, used by onLoginLater, a 500 ms interval.
        throttle.intervalMillis = 500

        updateImageBgHeight()

        // Hides view v7 in whichever layout was inflated when the build lacks Google login; the ?.
        // call skips layouts that lack it.
        if (!BuildConfig.supportGoogleLogin) {
            mDynamicArea.findViewById<View>(R.id.v7)?.visibility = View.GONE
        }

        loginLater.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true // set again, as the assignment above cleared it
        }

        // Each ForegroundColorSpan range of the HTML policy string becomes a PolicyTermsSpan, and
        // LinkMovementMethod lets those spans receive taps.
        try {
            val termsSpan = Html.fromHtml(getString(R.string.ia))
            val colorSpans = termsSpan.getSpans(0, termsSpan.length, ForegroundColorSpan::class.java)
            val ss = SpannableString(termsSpan)

            if (colorSpans != null) {
                colorSpans.forEach {
                    val start = termsSpan.getSpanStart(it)
                    val end = termsSpan.getSpanEnd(it)
                    spanCount++
                    if (start >= 0 && end >= 0) {
                        ss.setSpan(PolicyTermsSpan(this), start, end, 0)
                    }
                }
                policyWarning.apply {
                    text = ss
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        } catch(t: Throwable) {
            // Any failure while parsing or setting spans falls back to plain text, where the whole
            // view is one click target.
            policyWarning.apply {
                text = getString(R.string.a3u)
                setOnClickListener(FullscreenLoginClickListener(this@FullscreenLoginActivity))
            }
        }

// handling email sign in result
        loginHelper.handleEmailSignInResult(email)
    }

    /**
     * Dismisses rather than hides the dialog. isInitialized avoids the exception a lateinit read
     * throws if binding never ran.
     */
    public override fun onDestroy() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        if (::imageBg.isInitialized) {
            imageBg.clearAnimation()
        }
        loginHelper.destroy(this)
        super.onDestroy()
    }

    /**
     * Open hook that makes the page's views visible and sets the slogan to 11 sp.
     */
    open fun initViews() {
        bottomView.visibility = View.VISIBLE
        imageBg.visibility = View.VISIBLE
        contentBg.visibility = View.VISIBLE
        content.visibility = View.VISIBLE
        appName.visibility = View.VISIBLE
        sloganText.setTextSize(11f)
    }

    /**
     * Uses integer math on the current screen width. A 1080-pixel width gives 1080 * 1860 / 608 =
     * 3303 pixels. Called from onCreate and on each configuration change.
     */
    fun updateImageBgHeight() {
        // image height = width * 1860 / 608
        val params = imageBg.layoutParams as RelativeLayout.LayoutParams
        val width = WindowUtils.getScreenWidth(this)
        params.width = width
        params.height = width * 1860 / 608
        imageBg.layoutParams = params
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageBgHeight()
    }

    /**
     * Skipped while finishing. The dialog is built once as a spinner that outside touches cannot
     * cancel, and it is shown only if it isn't already showing.
     */
    fun showProgressDialog() {
        if (isFinishing) {
            return
        }
        if (null == progressDialog) {
            progressDialog = LoadingDialog(this)
            progressDialog!!.progressStyle = ProgressDialog.STYLE_SPINNER
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setMessage(getString(R.string.w5))
        }
        if (null != progressDialog && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    fun hideProgressDialog() {
        if (null != progressDialog && progressDialog!!.isShowing) {
            progressDialog!!.hide()
        }
    }

    /**
     * A new intent replaces dataUri only when it carries data, so an earlier URI survives
     * otherwise. setIntent lets later getIntent calls see it, and its email extra goes to the
     * helper again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            data?.let {
                dataUri = this.data
            }
        }
        setIntent(intent)
        val intentData = intent ?: return
        val email = intentData.getStringExtra("email")
        loginHelper.handleEmailSignInResult(email)
    }

    /**
     * From the welcome source, back simply closes the page; otherwise back is logged and treated
     * as a later-login click, under the same throttle.
     */
    override fun onBackPressed() {
        if ("welcome" == fromSource) finish()
        else {
            analytics.tracker.logEvent("user_action", "login", "back")
            onLoginLater(loginLater)
        }
    }

}

/** The logger's event sink (AnalyticsLogger.analytics), as this screen names it. */
private val AnalyticsLogger.tracker: EventLogger
    get() = analytics

/** The account the login would replace (the store's). */
private fun RootStore.currentAccount(): Account? = account

/** The screen's lifecycle binding (RxAppCompatActivity.bindToLifecycle), as LoginCallback composes it. */
private fun <T> BaseActivity.lifecycleTransformer(): LifecycleTransformer<T> = bindToLifecycle()

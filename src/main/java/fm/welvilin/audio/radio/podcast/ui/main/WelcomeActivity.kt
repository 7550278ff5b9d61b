/*
 * Runs the first-launch tutorial as up to six prebuilt page views that are shown one at a time in
 * a single container with a fade. onCreate inflates every page into pageViewList and wires up the
 * store, remote-config and billing streams, then calls nextPage. nextPage advances currentIndex,
 * exits early when the user is logged in, when a remote flag is off or when the page slot is
 * empty, then logs analytics and cross-fades the new page in. The shared bottom button takes its
 * look and listener from updateBottomButton for the current index. Channels picked on the third
 * page collect in selectedMap and are subscribed once the fourth page is laid out; leaving the
 * tutorial goes through exit.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Placeholder
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.trello.rxlifecycle3.android.ActivityEvent

import fm.welvilin.audio.radio.podcast.BuildConfig
import fm.welvilin.audiobook.radio.podcastz.R as AppR
import app.player.AppHolder.SharedInstance.INSTANCE as AppHolder
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.billing.BillingRepository
import app.billing.PremiumSkuLists
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.Channel
import app.config.remote.RemoteConfigStringMapper as StringValueMapper
import app.store.reducers.StateObservables as DataStore
import app.cache.category.CategoryChannelRequest as CategoryChannelsState
import app.cache.category.ChannelLoader.ChannelFetchTask as FetchCategoryChannelsAction
import app.splash.v2.TextHolder as Country
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.personal.login.LoginHelper
import app.ui.login.GoogleSignInHelper as LoginProviders
import fm.welvilin.audio.radio.podcast.ui.settings.country.CountryModel
import app.deeplink.AppUtils as CommonUtils
import fm.welvilin.audio.radio.podcast.ui.util.helper.Router
import app.subscribe.ChannelSubscriptionManager as SubscribeUtil
import fm.welvilin.audio.radio.podcast.ui.views.NoScrollHorizontalScrollView
import fm.welvilin.audio.radio.podcast.ui.views.dialog.CustomProgressDialog
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientFrameLayout
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientTextView
import app.image.glide.ImageLoader as ImageUtils
import app.ui.WindowUtils as ScreenUtils
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.toMap

import java.util.Locale

import javax.inject.Inject

import app.data.AnalyticsLogger
import app.store.reducers.RootStore

import app.cache.data
import app.core.ui.ipCountry
import app.cache.isError
import app.cache.isLoading
import app.config.remote.configChanges
import app.config.remote.getBoolean
import app.store.reducers.dispatch
import app.store.reducers.observeCategoryChannelsState

class WelcomeActivity : BaseActivity() {

    /**
     * Supplies welvilinApi for the IP country check and is passed into the channel fetch action in
     * loadData.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Store that loadData dispatches channel fetch actions to; its category channel state is
     * observed in onCreate and fills the channel picker page.
     */
    @Inject
    lateinit var dataStore: DataStore

    /**
     * Its interval is set in onCreate; bottomButtonClickListener drops any click for which
     * isValidClick returns false.
     */
    @Inject
    lateinit var singleClickUtil: SingleClickUtil

    /**
     * Registered in onCreate and unregistered in onDestroy; its callback moves to the next page
     * after a login, and onActivityResult forwards results to it.
     */
    @Inject
    lateinit var loginHelper: LoginHelper

    /**
     * Used only by subscribeChannelList, through its storeHelper and analytics.
     */
    @Inject
    lateinit var subscribeUtil: SubscribeUtil

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Index into pageViewList of the page on screen: 0 and 1 are intro pages, 2 the channel
     * picker, 3 the notification page, 4 login and 5 purchase. It starts at -1 so that the first
     * nextPage call shows page 0, and the click handlers, the bottom button and the billing
     * callback all branch on it.
     */
    var currentIndex = -1

    /**
     * One slot per page. Slot 5 stays null when BuildConfig.supportGooglePay is false, and
     * nextPage treats a null slot as the end of the tutorial.
     */
    val pageViewList = arrayOfNulls<View>(6)

    /**
     * Selected channels keyed by cid, so selecting the same channel twice keeps a single entry.
     * Its size drives the "n/20" counter and the select-all toggle, and its values are what
     * subscribeChannelList subscribes.
     */
    val selectedMap = HashMap<String, Channel>()

    /**
     * Copied from the last loaded channel bundle and stamped on each selected channel when the
     * selection is subscribed.
     */
    private var autoDownload = false

    /**
     * Created lazily by showLoading and cleared by hideLoading, so at most one loading dialog
     * exists at a time.
     */
    private var progressDialog: CustomProgressDialog? = null

    /**
     * Set just before the billing flow starts; onPurchasesUpdated leaves the tutorial only when an
     * update carries this sku.
     */
    var currentPurchaseProductId: String? = null

    /**
     * Set by restorePurchase. When billing was not yet connected, onSetupFinished reads it to
     * resume the restore instead of querying product details; the restore query's doFinally clears
     * it.
     */
    var isRestoring = false

    /**
     * Set only by the login page's loginButton. The account observer exits only while this is
     * true, so logins finished through loginHelper's callback move on through nextPage instead.
     */
    private var goToLoginActivity = false

    /**
     * The fade animator of the most recent page change; nextPage cancels it if it is still
     * running, and onDestroy cancels it.
     */
    var animatorSet: Animator? = null
    /** True while the device-test login runs: WelcomeAccountFilter then lets every account through; a real login clears it. */
    @JvmField
    var isDeviceTest = false

    /**
     * Last value from observeCountry; updateRegionCountryView shows its code on the picker page or
     * hides the selector while it is null.
     */
    var country: Country? = null

    /**
     * Fetched once when the activity is constructed, using the application object; its listener is
     * attached in onCreate and detached in onDestroy.
     */
    var billingRepository: BillingRepository =
        BillingRepository.getInstance(AppHolder.application!!)

    /**
     * lateinit, so the init block below is what gives it a value before the first product query or
     * billing flow reads it.
     */
    private lateinit var productType: String
    private var productList: List<String> = emptyList()
    private var productDetails: List<SkuDetails> = emptyList()
    private var productLoadState = 1 // 1: loading, 2: available, 3: unavailable

    /**
     * Fixes the product query inputs: subscription type and the PremiumSkuLists.PREMIUM_SKUS id
     * list, with nothing loaded and state 1.
     */
    init {
        productType = "subs"
        productList = PremiumSkuLists.PREMIUM_SKUS
        productDetails = emptyList()
        productLoadState = 1
    }

    /**
     * Listener for the bottom button on every page except the login page, which gets its own from
     * updateBottomButton. It logs per-page analytics and then decides how to move on.
     */
    private val bottomButtonClickListener = View.OnClickListener {
        if (!singleClickUtil.isValidClick()) {
            return@OnClickListener
        }
        // Only pages 0 to 2 log a user_action. On the picker page the value is the number of
        // selected channels, so the default six picks log 6.
        val screen = when (currentIndex) {
            0 -> "intro_1"
            1 -> "intro_2"
            2 -> "subs"
            else -> null
        }
        if (screen != null) {
            if (currentIndex == 2) {
                analyticsLogger.analytics.logEvent("user_action", "tutorial", screen, selectedMap.size.toLong())
            } else {
                analyticsLogger.analytics.logEvent("user_action", "tutorial", screen)
            }
        }
        // Click event names exist for pages 0 to 3; taps on page 5 log nothing here.
        val clickEvent = when (currentIndex) {
            0 -> "tutorial_1_next_clk"
            1 -> "tutorial_2_next_clk"
            2 -> "tutorial_3_next_clk"
            3 -> "tutorial_4_next_clk"
            else -> null
        }
        if (clickEvent != null) {
            analyticsLogger.trackEvent(clickEvent)
            analyticsLogger.analytics.logEvent(clickEvent, null, null)
        }
        when (currentIndex) {
            // On the notification page it moves on at once only when the permission is already
            // held; otherwise onRequestPermissionsResult moves on after the user answers.
            3 -> if (handlePermissionCheck()) {
                analyticsLogger.analytics.logEvent("user_action", "tutorial", "notify_continue", -1L)
                nextPage()
            }
            // On the purchase page the button buys this product id; handlePremiumPurchase ignores
            // the tap while products are still loading.
            5 -> handlePremiumPurchase("welvilin.premium.p1y.0420")
            else -> nextPage()
        }
    }

    /**
     * Constant true, so onCreate always takes the first layout branch and the user property is
     * always reported as "a".
     */
    val isAbGroupA = true

    /**
     * Turns the HTML policy string into clickable text. Each ForegroundColorSpan becomes a link:
     * the first one opens the privacy policy, and any later one opens the terms of use. It returns
     * null if any step throws, and callers then fall back to plain text with a single click
     * handler.
     */
    private fun getPolicyString(): SpannableString? {
        var policyString: SpannableString?
        try {
            val text = Html.fromHtml(getString(R.string.ia))
            val string = SpannableString(text)
            // The span index b decides the target, so the order of the colored parts in the
            // resource fixes which link opens which page.
            string.getSpans(0, string.length, ForegroundColorSpan::class.java)?.let { spans ->
                spans.forEachIndexed { b, span ->
                    val start = string.getSpanStart(span)
                    val end = string.getSpanEnd(span)
                    // getSpanStart and getSpanEnd return -1 for a span that is not attached, so
                    // such spans get no link.
                    if (start >= 0 && end >= 0) {
                        string.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (b == 0) {
                                    Router.openPrivacyPolicy(this@WelcomeActivity)
                                } else {
                                    Router.openTermsOfUse(this@WelcomeActivity)
                                }
                            }

                            // Draws every link in R.color.ka with an underline, replacing the
                            // color the HTML span set.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(this@WelcomeActivity, R.color.ka)
                                ds.isUnderlineText = true
                            }
                        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            policyString = string
        } catch (e: Exception) {
            policyString = null
        }
        return policyString
    }

    /**
     * Sets up the edge-to-edge window, builds all pages, starts the store, config and billing
     * subscriptions, shows page 0, and then fires the IP country check that leads to the first
     * channel load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // EdgeToEdge
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        // Lets content lay out behind the navigation bar with stable insets; bottomMarginPX later
        // adds the bar height back for the bottom controls.
        var flags = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The light navigation bar flag only exists from API 26, so it is added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        window.decorView.systemUiVisibility = flags
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor  = Color.TRANSPARENT

        // The window flags are applied before super.onCreate; everything below that reads injected
        // fields comes after it.
        super.onCreate(savedInstanceState)
        analyticsLogger.analytics.setUserProperty("ab_group", if (isAbGroupA) "a" else "b")
        analyticsLogger.trackEvent("tutorial_begin")
        analyticsLogger.analytics.logEvent("tutorial_begin", null, if (isAbGroupA) "intro_1" else "intro_app")

        // The interval that isValidClick checks in bottomButtonClickListener.
        singleClickUtil.interval = 300

        ScreenUtils.setLightStatusBar(this, true)

        loginHelper.register(this)

        // A login finished through the helper advances from the login page, to the purchase page
        // or to exit.
        loginHelper.callback = LoginHelper.Callback { nextPage() }

        // Bottom spacing that clears the navigation bar. For example, if R.dimen.mx is 24px and
        // the bar is 48px, bottomMarginPX is 72; with no bar it is just 24.
        val navigationBarHeight = ScreenUtils.getNavigationBarHeight(this)
        val bottomMarginPX = if (navigationBarHeight > 0) {
            resources.getDimensionPixelSize(R.dimen.mx) + navigationBarHeight
        } else {
            resources.getDimensionPixelSize(R.dimen.mx)
        }

        var view: View
        // Group A's first page shows a fixed, non-scrolling grid of bundled icons: two rows of
        // channelIconList.size / 2, which is 12 / 2 = 6 icons each, with no click listeners.
        if (isAbGroupA) {
            view = LayoutInflater.from(this).inflate(R.layout.cl, findViewById<FrameLayout>(AppR.id.welcomeContainer), false)
            view.findViewById<NoScrollHorizontalScrollView>(AppR.id.channelListView).canScrollHorizontal = false
            view.findViewById<NoScrollHorizontalScrollView>(AppR.id.channelListView).isHorizontalScrollBarEnabled = false
            val channelIconRow1 = createChannelIconRow(channelIconList.size / 2, null)
            val channelIconRow2 = createChannelIconRow(channelIconList.size / 2, null)
            view.findViewById<LinearLayout>(AppR.id.channelListContainer).addView(channelIconRow1)
            // createChannelIconRow gives each row LinearLayout.LayoutParams, which are
            // MarginLayoutParams, so this cast holds.
            channelIconRow2.layoutParams = (channelIconRow2.layoutParams as MarginLayoutParams).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.f6)
            }
            view.findViewById<LinearLayout>(AppR.id.channelListContainer).addView(channelIconRow2)
            view.findViewById<TextView>(AppR.id.titleView).setText(R.string.aje)
            view.findViewById<TextView>(AppR.id.messageView).setText(R.string.ajb)

            // setup Policy TextView
            view.findViewById<TextView>(AppR.id.policyView).visibility = View.VISIBLE
            // Falls back to the plain policy string with a privacy-policy click when the HTML
            // version failed or came out blank.
            val text = getPolicyString()
            if (text == null || text.isBlank()) {
                view.findViewById<TextView>(AppR.id.policyView).setText(R.string.a3u)
                view.findViewById<TextView>(AppR.id.policyView).setOnClickListener {
                    Router.openPrivacyPolicy(this)
                }
            } else {
                view.findViewById<TextView>(AppR.id.policyView).movementMethod = LinkMovementMethod.getInstance()
                view.findViewById<TextView>(AppR.id.policyView).text = text
            }

            // Setup A
            val isRtl = when (resources.configuration.layoutDirection) {
                View.LAYOUT_DIRECTION_LTR -> false
                View.LAYOUT_DIRECTION_RTL -> true
                else -> false
            }
            val channelRow1 = view.findViewById<LinearLayout>(AppR.id.channelListContainer).getChildAt(0) as? ViewGroup
            var size = 0
            var channelIconPosition = 0
            if (channelRow1 != null) {
                for (child in channelRow1.children) {
                    // channelIconPosition runs 0 to 5 over the first row and continues 6 to 11
                    // over the second, so each of the 12 drawables is used once.
                    child.findViewById<ImageView>(AppR.id.channelIconView).setImageResource(channelIconList[channelIconPosition++])
                    child.findViewById<ImageView>(AppR.id.checkView).visibility = View.GONE
                    // Only the first child is measured, unconstrained, and its width is used as
                    // the icon size for both offsets.
                    if (size <= 0) {
                        child.measure(0, 0)
                        size = child.measuredWidth
                    }
                }
            }
            // Staggers the rows toward the start edge. With a 90px icon, row 1 moves 60px and row
            // 2 moves 30px, to the left in LTR and to the right in RTL.
            if (isRtl) {
                channelRow1?.translationX = size * 2 / 3f
            } else {
                channelRow1?.translationX = -size * 2 / 3f
            }
            val channelRow2 = view.findViewById<LinearLayout>(AppR.id.channelListContainer).getChildAt(1) as? ViewGroup
            if (channelRow2 != null) {
                for (child in channelRow2.children) {
                    child.findViewById<ImageView>(AppR.id.channelIconView).setImageResource(channelIconList[channelIconPosition++])
                    child.findViewById<ImageView>(AppR.id.checkView).visibility = View.GONE
                }
            }
            if (isRtl) {
                channelRow2?.translationX = size / 3f
            } else {
                channelRow2?.translationX = -size / 3f
            }
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.ck, findViewById<FrameLayout>(AppR.id.welcomeContainer), false)

            // setup Policy TextView
            val text = getPolicyString()
            if (text == null || text.isBlank()) {
                view.findViewById<TextView>(AppR.id.policyView).setText(R.string.a3u)
                view.findViewById<TextView>(AppR.id.policyView).setOnClickListener {
                    Router.openPrivacyPolicy(this)
                }
            } else {
                view.findViewById<TextView>(AppR.id.policyView).movementMethod = LinkMovementMethod.getInstance()
                view.findViewById<TextView>(AppR.id.policyView).text = text
            }

            // Setup B
            findViewById<ConstraintLayout>(AppR.id.rootView).findViewById<CardView>(AppR.id.animationImageView)
                .radius = 0f
            findViewById<ConstraintLayout>(AppR.id.rootView).findViewById<ImageView>(AppR.id.animationIconView)
                .setImageResource(R.drawable.ad4)
            findViewById<ConstraintLayout>(AppR.id.rootView).findViewById<CardView>(AppR.id.animationImageView)
                    .apply {
                layoutParams = layoutParams.apply {
                    height = ScreenUtils.dipToPx(92)
                    width = height
                }
            }
        }
        // Pushes each page's Placeholder above the bottom button and navigation bar; pages without
        // one are left unchanged.
        updatePlaceholderBottomMargin(view, bottomMarginPX)
        pageViewList[0] = view

        // Page2
        view = LayoutInflater.from(this).inflate(R.layout.co, findViewById<FrameLayout>(AppR.id.welcomeContainer), false)
        updatePlaceholderBottomMargin(view, bottomMarginPX)
        pageViewList[1] = view

        // Page3
        view = LayoutInflater.from(this).inflate(R.layout.cl, findViewById<FrameLayout>(AppR.id.welcomeContainer), false)
        // An item's tag is the Channel that onCategoryChannelsLoaded assigned; items without a
        // channel ignore taps. A tap flips the item's membership in selectedMap and refreshes the
        // counter.
        val onChannelIconClickListener = View.OnClickListener { itemView ->
            val channel = itemView.tag as? Channel ?: return@OnClickListener
            selectChannelView(channel, itemView, !selectedMap.containsKey(channel.cid))
            updateChannelSelectedCountView()
        }
        // Two rows of ten give 20 slots, which matches the 20 that the counter and select-all
        // compare against.
        val channelIconRow1 = createChannelIconRow(10, onChannelIconClickListener)
        val channelIconRow2 = createChannelIconRow(10, onChannelIconClickListener)
        view.findViewById<LinearLayout>(AppR.id.channelListContainer).addView(channelIconRow1)
        (channelIconRow2.layoutParams as MarginLayoutParams).topMargin = resources.getDimensionPixelSize(R.dimen.f6)
        view.findViewById<LinearLayout>(AppR.id.channelListContainer).addView(channelIconRow2)
        // Shows the header with the country selector and the select-all button, which only this
        // page uses.
        view.findViewById<RelativeLayout>(AppR.id.topView).visibility = View.VISIBLE
        view.findViewById<AppCompatTextView>(AppR.id.countrySelectView).setOnClickListener { handleCountrySelectClick(it) }
        view.findViewById<TextView>(AppR.id.selectAllButton).setOnClickListener { handleSelectAllClick() }
        view.findViewById<TextView>(AppR.id.titleView).setText(R.string.ajl)
        view.findViewById<TextView>(AppR.id.messageView).setText(R.string.ajk)
        updatePlaceholderBottomMargin(view, bottomMarginPX)
        val page3 = view
        page3.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                page3.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        pageViewList[2] = view
        // Shows "0/20" before any channels arrive.
        updateChannelSelectedCountView()

        // Page4
        view = LayoutInflater.from(this).inflate(R.layout.cp, findViewById<FrameLayout>(AppR.id.welcomeContainer), false)
        // "Not now" skips the permission request and moves straight on.
        view.findViewById<TextView>(AppR.id.notNowView).setOnClickListener { nextPage() }
        updatePlaceholderBottomMargin(view, bottomMarginPX)
        pageViewList[3] = view

        // Page5
        view = LayoutInflater.from(this).inflate(R.layout.cq, findViewById<FrameLayout>(AppR.id.welcomeContainer), false)
        // Opens the login screen and sets goToLoginActivity, so the account observer exits once
        // that login succeeds.
        view.findViewById<GradientTextView>(AppR.id.loginButton).setOnClickListener {
            goToLoginActivity = true
            Router.openLogin(this)
        }
        view.findViewById<GradientTextView>(AppR.id.loginLaterButton).setOnClickListener { nextPage() }
        updatePlaceholderBottomMargin(view, bottomMarginPX)
        pageViewList[4] = view

        // The purchase page is built only when billing is supported; without it slot 5 stays null
        // and nextPage exits there.
        if (BuildConfig.supportGooglePay) {
            // Page6
            view = LayoutInflater.from(this).inflate(R.layout.cm, findViewById<FrameLayout>(AppR.id.welcomeContainer), false)
            view.findViewById<RelativeLayout>(AppR.id.iapTopView).let { topView ->
                val params = topView.layoutParams as MarginLayoutParams
                // Moves the top bar below the transparent status bar: 12dp plus the status bar
                // height.
                params.topMargin = ScreenUtils.dipToPx(12) + ScreenUtils.getStatusBarHeight()
                topView.layoutParams = params
            }
            val page6 = view
            page6.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    page6.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            view.findViewById<ImageView>(AppR.id.closeImageView).setOnClickListener { exit() }
            view.findViewById<TextView>(AppR.id.restoreView).setOnClickListener { restorePurchase() }
            // Billing text followed by two clickable parts, the first opening the privacy policy
            // and the second the terms of use, joined by " & ".
            view.findViewById<TextView>(AppR.id.billingDesView).text = SpannableStringBuilder(getString(R.string.bz)).apply {
                val policySpan = SpannableString(getString(R.string.c0))
                policySpan.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Router.openPrivacyPolicy(this@WelcomeActivity)
                    }
                }, 0, policySpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val termsSpan = SpannableString(getString(R.string.c1))
                termsSpan.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Router.openTermsOfUse(this@WelcomeActivity)
                    }
                }, 0, termsSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(policySpan)
                append(" & ")
                append(termsSpan)
            }
            view.findViewById<GradientTextView>(AppR.id.oneMonthButton).setOnClickListener {
                handlePremiumPurchase("welvilin.premium.p1m.0420")
            }
            view.findViewById<GradientTextView>(AppR.id.threeMonthButton).setOnClickListener {
                handlePremiumPurchase("welvilin.premium.p3m.0420")
            }
            updatePlaceholderBottomMargin(view, bottomMarginPX)
            pageViewList[5] = view

            // Fills the two price buttons, showing "?" until querySkuDetails delivers product
            // details.
            updatePage6()
        }

        // Setup bottom button
        findViewById<GradientFrameLayout>(AppR.id.bottomButtonContainer).layoutParams =
            findViewById<GradientFrameLayout>(AppR.id.bottomButtonContainer).layoutParams.let {
            (it as MarginLayoutParams).bottomMargin = bottomMarginPX
            // Assigning the edited params back through the layoutParams setter makes the view
            // request a new layout.
            it
        }
        findViewById<TextView>(AppR.id.billingYearDesView).layoutParams =
            findViewById<TextView>(AppR.id.billingYearDesView).layoutParams.let {
            (it as MarginLayoutParams).bottomMargin = if (navigationBarHeight > 0) {
                resources.getDimensionPixelSize(R.dimen.f6) + navigationBarHeight
            } else {
                resources.getDimensionPixelSize(R.dimen.f6)
            }
            it
        }

        // Shows page 0, since currentIndex goes from -1 to 0.
        nextPage()

        // Exits only when the user went through the login page's button and the account then
        // reports itself logged in; errors are ignored.
        mRootStore.observeAccount()
            .compose(bindToLifecycle())
            .filter { account -> goToLoginActivity && account.isLogin }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                exit()
            }, {})

        // Keeps the country field and the selector text on the picker page up to date.
        mRootStore.observeCountry()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newCountry ->
                country = newCountry
                updateRegionCountryView()
            }, {})

        // Every category channel state goes to onCategoryChannelsLoaded, which skips loading and
        // error states.
        dataStore.observeCategoryChannelsState()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                onCategoryChannelsLoaded(state)
            }, {})

        // A non-blank remote value replaces the text of the login page's "later" button; blank or
        // missing values keep the layout's text.
        remoteConfig.configChanges.map(StringValueMapper("tutorial_login_later_text"))
            .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe({ value ->
                if (!value.isNullOrBlank()) {
                    pageViewList[4]?.findViewById<GradientTextView>(AppR.id.loginLaterButton)?.text = value
                }
            }, {})

        if (BuildConfig.supportGooglePay) {
            // onSetupFinished either resumes a pending restore or loads product details;
            // onPurchasesUpdated exits once the product bought here shows up.
            billingRepository.listener = object : BillingRepository.Listener {
                override fun onSetupFinished() {
                    if (isRestoring) {
                        restorePurchase()
                    } else {
                        querySkuDetails()
                    }
                }

                override fun onPurchasesUpdated(purchases: List<Purchase>) {
                    if (purchases.any { purchase -> purchase.sku == currentPurchaseProductId }) {
                        exit()
                    }
                }
            }
            // Covers a repository that is already connected, where details are queried at once;
            // otherwise the query waits for onSetupFinished.
            billingRepository.startConnection()
            if (billingRepository.isReady()) {
                querySkuDetails()
            }
        }

        // Loads the channel list once the IP country is known, also when the check fails
        dataManager.welvilinApi.checkCountry()
            .map { it.data.country }
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ ipCountry ->
                mPreferencesHelper.ipCountry = ipCountry
                // Both outcomes load channels for the store's current country; only a successful
                // check stores ipCountry, which the country picker reads later.
                loadData(mRootStore.country.toString())
            }, {
                loadData(mRootStore.country.toString())
            })
    }

    /**
     * Opens the main screen, passing on the data of the intent that launched this activity and
     * setting isSkipSplash, then finishes this activity.
     */
    private fun exit() {
        val data = intent.data
        val mainIntent = Intent()
        mainIntent.data = data
        mainIntent.putExtra("isSkipSplash", true)
        Router.navigateToMain(mainIntent)
        finish()
    }

    /**
     * Builds the country list for the picker dialog. The device locale's country comes first, then
     * "ir" in second place when the stored country is "ir" and the locale's is not, then the codes
     * from R.array.d sorted by name. The IP country is added in front when no entry matches it.
     * Choosing an entry loads that country's channels.
     */
    private fun handleCountrySelectClick(view: View) {
        val countries = ArrayList<CountryModel>()
        val countryNames = ArrayList<String>()
        var selectedCode = mRootStore.country.toString()
        var selectedCountry = CountryModel(selectedCode)
        val defaultLocale = Locale.getDefault()
        val defaultCountry = CountryModel(defaultLocale.country)
        // Compares the stored preference with the locale's country, so this entry appears only
        // when the two differ.
        val iranCountry = if ("ir" == mPreferencesHelper.country && !"ir".equals(defaultLocale.country, true)) {
            CountryModel("ir")
        } else {
            null
        }
        // When the store has no country, or has the locale's own, the selection points at the
        // defaultCountry object placed at index 0.
        if (TextUtils.isEmpty(selectedCode) || selectedCode == defaultCountry.code) {
            selectedCode = defaultCountry.code
            selectedCountry = defaultCountry
        }
        val countryCodes = resources.getStringArray(R.array.d)
        for (countryCode in countryCodes) {
            // Skips the locale's country in the array, ignoring case, because it is inserted first
            // below.
            if (countryCode.equals(defaultLocale.country, true)) continue
            if (countryCode != defaultLocale.country) {
                val item = CountryModel(countryCode)
                countries.add(item)
                if (countryCode == selectedCode) {
                    selectedCountry = item
                }
            }
        }
        // Only the array entries are sorted; the default, "ir" and IP entries are inserted at
        // fixed positions afterwards.
        countries.sortWith(Comparator { first, second -> first.name.compareTo(second.name) })
        countries.add(0, defaultCountry)
        if (iranCountry != null) {
            countries.add(1, iranCountry)
        }
        if (!TextUtils.isEmpty(mPreferencesHelper.ipCountry)) {
            val ipCountry = CountryModel(mPreferencesHelper.ipCountry)
            var found = false
            for (item in countries) {
                // Case-insensitive match, so an IP code "de" counts as present when the list holds
                // "DE".
                if (item.code.toLowerCase() == ipCountry.code.toLowerCase()) {
                    found = true
                }
            }
            if (!found) {
                countries.add(0, ipCountry)
            }
        }
        for (i in 0 until countries.size) {
            // Labels have the form name + "(" + upper-case code + ")". The list is built in the
            // same order as countries, so a dialog index maps straight back to a country.
            countryNames.add(countries[i].name + "(" + countries[i].code.toUpperCase() + ")")
        }
        // Finds the selection by label; if the selected code is in no entry, indexOf returns -1.
        val selectedIndex = countryNames.indexOf(selectedCountry.name + "(" + selectedCountry.code.toUpperCase() + ")")
        val dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
        dialog.title(R.string.oe)
        dialog.listItemsSingleChoice(items = countryNames, initialSelection = selectedIndex) { _, index, _ ->
            loadData(countries[index].code)
        }
        dialog.show()
    }

    /**
     * Deselects every channel when all 20 are selected, and otherwise selects every slot that
     * holds a channel. Untagged slots are skipped, then the counter and button label are
     * refreshed.
     */
    private fun handleSelectAllClick() {
        val page3 = pageViewList[2] ?: return
        val select = selectedMap.size != 20
        for (row in page3.findViewById<LinearLayout>(AppR.id.channelListContainer).children) {
            if (row is ViewGroup) {
                for (itemView in row.children) {
                    val channel = itemView.tag as? Channel ?: continue
                    selectChannelView(channel, itemView, select)
                }
            }
        }
        updateChannelSelectedCountView()
    }

    /**
     * Logs the tap and then acts on productLoadState. While loading, nothing happens. When
     * unavailable, it retries the product query, or the connection if billing is not ready. When
     * available, it starts the billing flow, but only if the id is among the loaded product
     * details.
     */
    private fun handlePremiumPurchase(productId: String) {
        analyticsLogger.trackEvent("first_open_iap_clk")
        analyticsLogger.analytics.logEvent("first_open_iap_clk", productId, null)
        analyticsLogger.trackEvent("tutorial_iap_clk")
        analyticsLogger.analytics.logEvent("tutorial_iap_clk", null, productId)
        when (productLoadState) {
            1 -> {
            }
            3 -> if (billingRepository.isReady()) {
                querySkuDetails()
            } else {
                billingRepository.startConnection()
            }
            else -> {
                val detail = productDetails.find { it.sku == productId }
                if (detail != null) {
                    currentPurchaseProductId = productId
                    billingRepository.launchBillingFlow(this, productType, productId, null)
                }
            }
        }
    }

    /**
     * Puts loaded channels into the picker's slots in order and preselects the first
     * defaultSelectedSize of them.
     */
    private fun onCategoryChannelsLoaded(state: CategoryChannelsState) {
        if (state.isLoading || state.isError) {
            return
        }
        // autoDownload is taken from the bundle even when its channel list turns out to be empty.
        val bundle = state.data
        autoDownload = bundle.autoDownload ?: false
        val channelList = bundle.channelList
        if (channelList.isNullOrEmpty()) {
            return
        }
        // For example, with 15 channels and no size in the bundle, slots 0 to 5 start selected, 6
        // to 14 start unselected, and 15 to 19 lose their tag and overlays.
        val defaultSelectedSize = bundle.defaultSelectedSize ?: 6
        val view = pageViewList[2] ?: return
        val itemViews = ArrayList<View>()
        val container = view.findViewById<LinearLayout>(AppR.id.channelListContainer)
        for (row in container.children) {
            if (row is ViewGroup) {
                itemViews.addAll(row.children)
            }
        }
        // Clearing first means that a reload, such as after a country change, replaces the old
        // selection instead of adding to it.
        selectedMap.clear()
        itemViews.forEachIndexed { index, itemView ->
            val channel = channelList.getOrNull(index)
            if (channel != null) {
                itemView.tag = channel
                ImageUtils.loadChannelCover(this, channel, itemView.findViewById<ImageView>(AppR.id.channelIconView))
                selectChannelView(channel, itemView, index < defaultSelectedSize)
            } else {
                itemView.tag = null
                itemView.findViewById<View>(AppR.id.iconForegroundView).visibility = View.GONE
                itemView.findViewById<ImageView>(AppR.id.checkView).visibility = View.GONE
            }
        }
        updateChannelSelectedCountView()
    }

    /**
     * Dispatches a fetch for the given country code. The result arrives through
     * observeCategoryChannelsState in onCreate; the returned stream is subscribed only to start
     * the action.
     */
    private fun loadData(code: String) {
        dataStore.dispatch(
            FetchCategoryChannelsAction(this, analyticsLogger, dataManager, code, "0", 0, 20, "description", 1, false)
        ).subscribe()
    }

    /**
     * Dismisses and forgets the dialog only while it is showing.
     */
    private fun hideLoading() {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Does nothing while the activity is finishing; otherwise it reuses one non-cancelable dialog
     * and shows it if it is hidden.
     */
    private fun showLoading() {
        if (isFinishing) {
            return
        }
        var dialog = progressDialog
        if (dialog == null) {
            dialog = CustomProgressDialog(this)
            dialog.setProgressStyle(0)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setMessage(getString(R.string.w5))
            progressDialog = dialog
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Restores past purchases. When billing is not ready it only starts the connection, and
     * onSetupFinished calls back here because isRestoring is set. Otherwise it queries purchases,
     * turns an empty result into RestorePurchasesException, and collects the rest into a map keyed
     * by sku, where a later purchase with the same sku replaces an earlier one. A non-empty map
     * exits the tutorial; an empty map or any error shows the restore error dialog.
     */
    fun restorePurchase() {
        isRestoring = true
        runOnUiThread { showLoading() }
        if (!billingRepository.isReady()) {
            billingRepository.startConnection()
        } else {
            billingRepository.queryPurchases()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .toObservable()
                .flatMap({ purchases: List<Purchase> ->
                    if (purchases.isEmpty()) {
                        Observable.error<Purchase>(RestorePurchasesException(RestorePurchasesException.ERROR_NO_PURCHASES))
                    } else {
                        Observable.fromIterable(purchases)
                    }
                }, false, Int.MAX_VALUE)
                .flatMap({ purchase: Purchase -> Observable.just(purchase.sku to purchase) }, false, Int.MAX_VALUE)
                .toMap()
                .doFinally { isRestoring = false }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ purchases ->
                    hideLoading()
                    if (purchases.isEmpty()) {
                        showRestorePurchaseErrorDialog()
                    } else {
                        exit()
                    }
                }, {
                    hideLoading()
                    showRestorePurchaseErrorDialog()
                })
        }
    }

    /**
     * Simple dialog with a title, a message and one button that dismisses it.
     */
    private fun showRestorePurchaseErrorDialog() {
        val dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
        dialog.title(R.string.a_9)
        dialog.message(R.string.a_8)
        dialog.positiveButton(R.string.a0d)
        dialog.show()
    }

    /**
     * Stamps the bundle's autoDownload flag on each selected channel, subscribes it through
     * storeHelper, and logs one subscribe event per channel with its cid. It does nothing when no
     * channel is selected.
     */
    private fun subscribeChannelList() {
        if (selectedMap.isEmpty()) {
            return
        }
        val channels = selectedMap.values
        for (channel in channels) {
            channel.subAutoDownload = autoDownload
        }
        val util = subscribeUtil
        // Iterates over a list copy of the map's values.
        for (channel in channels.toList()) {
            util.storeHelper.subscribe(channel.cid, channel.subAutoDownload)
            if (!TextUtils.isEmpty("imp_rmd_guide_v2")) {
                val cid = channel.cid
                util.analytics.trackEvent("subscribe")
                util.analytics.analytics.logEvent("subscribe", "imp_rmd_guide_v2", cid)
            }
        }
    }

    /**
     * Shows the country code in upper case on the picker page, or hides the selector while no
     * country is known.
     */
    private fun updateRegionCountryView() {
        val page3 = pageViewList[2] as ViewGroup? ?: return
        val currentCountry = country
        if (currentCountry != null) {
            page3.findViewById<AppCompatTextView>(AppR.id.countrySelectView).visibility = View.VISIBLE
            page3.findViewById<AppCompatTextView>(AppR.id.countrySelectView).text = currentCountry.toString().toUpperCase()
        } else {
            page3.findViewById<AppCompatTextView>(AppR.id.countrySelectView).visibility = View.GONE
        }
    }

    /**
     * Advances currentIndex and shows that page, or exits.
     */
    private fun nextPage() {
        currentIndex++
        val index = currentIndex
        // A user who is already logged in skips the login page, and with it the purchase page, and
        // leaves the tutorial.
        if (index == 4) {
            val account = mRootStore.account
            if (account != null && account.isLogin) {
                exit()
                return
            }
        }
        // The purchase page appears only when the remote flag tutorial_iap_enable is true.
        if (index == 5 && !remoteConfig.getBoolean("tutorial_iap_enable")) {
            exit()
            return
        }
        // Past the last slot, or on an empty slot such as page 5 without billing, the tutorial
        // ends.
        val view = pageViewList.getOrNull(index)
        if (view == null) {
            exit()
            return
        }
        // Stops an unfinished fade from the previous change before the container is rebuilt.
        if (animatorSet?.isRunning == true) {
            animatorSet?.cancel()
        }
        if (index == 5) {
            analyticsLogger.trackEvent("first_open_iap_imp")
            analyticsLogger.analytics.logEvent("first_open_iap_imp", null, null)
        } else {
            val screen = when (index) {
                0 -> "intro_1"
                1 -> "intro_2"
                2 -> "subs"
                3 -> "notify"
                4 -> "login"
                else -> null
            }
            if (screen != null) {
                analyticsLogger.trackEvent("screen")
                analyticsLogger.analytics.logEvent("screen", "screen", screen)
            }
        }
        if (index == 4) {
            analyticsLogger.trackEvent("first_open_login_imp")
            analyticsLogger.analytics.logEvent("first_open_login_imp", null, null)
        }
        when (index) {
            1 -> {
                analyticsLogger.trackEvent("tutorial_2_imp")
                analyticsLogger.analytics.logEvent("tutorial_2_imp", null, "intro_2")
            }
            2 -> {
                analyticsLogger.trackEvent("tutorial_3_imp")
                analyticsLogger.analytics.logEvent("tutorial_3_imp", null, "subs")
            }
            3 -> {
                analyticsLogger.trackEvent("tutorial_4_imp")
                analyticsLogger.analytics.logEvent("tutorial_4_imp", null, "notify")
            }
            4 -> {
                analyticsLogger.trackEvent("tutorial_5_imp")
                analyticsLogger.analytics.logEvent("tutorial_5_imp", null, "login")
            }
            5 -> {
                analyticsLogger.trackEvent("tutorial_iap_imp")
                analyticsLogger.analytics.logEvent(
                    "tutorial_iap_imp", null,
                    "welvilin.premium.p1y.0420,welvilin.premium.p1m.0420,welvilin.premium.p3m.0420"
                )
            }
        }
        val container = findViewById<FrameLayout>(AppR.id.welcomeContainer)
        // The container holds the previous page with the new one above it; the new page fades in
        // over the old one, which is removed when the fade ends. -1 is MATCH_PARENT.
        container.removeAllViews()
        val previousView = pageViewList.getOrNull(index - 1)
        if (previousView != null) {
            container.addView(previousView, ViewGroup.LayoutParams(-1, -1))
        }
        container.addView(view, ViewGroup.LayoutParams(-1, -1))
        // The bottom button changes at once, before the fade runs.
        refreshBottomButton()
        // Animates the new page in once the container has been laid out
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Index 3 is reached however the picker page was left, so the selection is
                // subscribed when the notification page first lays out.
                if (index == 3) {
                    subscribeChannelList()
                }
                val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (previousView != null) {
                            container.removeView(previousView)
                        }
                    }
                })
                animatorSet = animator
                animator.start()
            }
        })
    }

    /**
     * Sets up the visible bottom button for the current page and installs its listener. The second
     * set of views, whose ids contain Anim, gets the previous page's setup, and the listener
     * returned for them is discarded.
     */
    private fun refreshBottomButton() {
        val index = currentIndex
        val listener = updateBottomButton(
            index,
            findViewById<RelativeLayout>(AppR.id.bottomIconContainer),
            findViewById<ImageView>(AppR.id.bottomButtonIconView),
            findViewById<TextView>(AppR.id.bottomButtonTextView),
            findViewById<TextView>(AppR.id.bottomButtonMessageView)
        )
        findViewById<GradientFrameLayout>(AppR.id.bottomButtonContainer).setOnClickListener(listener)
        if (index != 0) {
            updateBottomButton(
                index - 1,
                findViewById<RelativeLayout>(AppR.id.bottomAnimIconContainer),
                findViewById<ImageView>(AppR.id.bottomAnimButtonIconView),
                findViewById<TextView>(AppR.id.bottomAnimButtonTextView),
                findViewById<TextView>(AppR.id.bottomAnimButtonMessageView)
            )
        }
    }

    /**
     * Shows the count out of 20, for example "6/20". At exactly 20 the select-all button switches
     * to the label that handleSelectAllClick treats as deselect.
     */
    private fun updateChannelSelectedCountView() {
        val view = pageViewList[2] ?: return
        view.findViewById<TextView>(AppR.id.selectedCountView).text = "${selectedMap.size}/20"
        if (selectedMap.size == 20) {
            view.findViewById<TextView>(AppR.id.selectAllButton).setText(R.string.ajv)
        } else {
            view.findViewById<TextView>(AppR.id.selectAllButton).setText(R.string.aju)
        }
    }

    /**
     * Writes each plan's price into its button, or "?" when that product id is not among the
     * loaded details.
     */
    private fun updatePage6() {
        pageViewList[5]?.let { v ->
            productDetails.find { it.sku == "welvilin.premium.p1m.0420" }.let {
                v.findViewById<GradientTextView>(AppR.id.oneMonthButton).text = getString(R.string.a7s, it?.price ?: "?")
            }
            productDetails.find { it.sku == "welvilin.premium.p3m.0420" }.let {
                v.findViewById<GradientTextView>(AppR.id.threeMonthButton).text = getString(R.string.a7t, it?.price ?: "?")
            }
        }
    }

    /**
     * Builds a horizontal row of count items from R.layout.cj. The listener is attached only when
     * one is given, so the decorative rows on page 0 pass null.
     */
    private fun createChannelIconRow(count: Int, clickListener: View.OnClickListener?): ViewGroup = LinearLayout(this).let {
        it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        it.orientation = LinearLayout.HORIZONTAL
        for (j in 0 until count) {
            val v = LayoutInflater.from(this).inflate(R.layout.cj, it, false)
            if (clickListener != null) {
                v.setOnClickListener(clickListener)
            }
            it.addView(v)
        }
        it
    }

    /**
     * Returns quietly when the page has no Placeholder with id R.id.h4.
     */
    private fun updatePlaceholderBottomMargin(view: View, bottomMargin: Int) {
        val placeholder = view.findViewById<Placeholder>(R.id.h4) ?: return
        val params = placeholder.layoutParams as MarginLayoutParams
        params.bottomMargin = bottomMargin
        placeholder.layoutParams = params
    }

    /**
     * Sets the label, icon and layout of the given button views for page index it, and returns the
     * click listener that page's button should use.
     */
    fun updateBottomButton(it: Int, bottomIconContainer: View, bottomButtonIconView: ImageView, bottomButtonTextLabel: TextView, bottomButtonPriceLabel: TextView): View.OnClickListener {
        var buttonClickListener: View.OnClickListener
        var fillContainer: Boolean

        when (it) {
            4 -> {
                // login
                fillContainer = BuildConfig.supportGoogleLogin
                var buttonTextRes = R.string.ac
                var buttonIconRes = R.drawable.yh
                var loginClickListener: View.OnClickListener? = null
                // The locale's country picks the provider: "kr" keeps the default text and icon
                // with the Kakao login, "jp" switches to the Line login, and other countries use
                // the Facebook login when the package check and isFacebookLoginEnabled both pass.
                if ("kr".equals(Locale.getDefault().country, true)) {
                    loginClickListener = View.OnClickListener { loginHelper.loginWithKakao(this) }
                } else if ("jp".equals(Locale.getDefault().country, true)) {
                    loginClickListener = View.OnClickListener { loginHelper.loginWithLine(this) }
                    buttonTextRes = R.string.af
                    buttonIconRes = R.drawable.yi
                    fillContainer = false
                } else if (CommonUtils.isAppInstalled(this, "com.faceb@@k.k@tana") && CommonUtils.isFacebookLoginEnabled()) {
                    loginClickListener = View.OnClickListener { loginHelper.loginWithFacebook(this) }
                    buttonTextRes = R.string.ab
                    buttonIconRes = R.drawable.yg
                    fillContainer = false
                }

                // With no provider and no Google login support, the button only advances; its
                // labels are left as the previous page set them.
                if (loginClickListener == null && !fillContainer) {
                    buttonClickListener = View.OnClickListener { nextPage() }
                } else {
                    bottomButtonIconView.visibility = View.VISIBLE
                    bottomButtonIconView.setImageResource(buttonIconRes)
                    bottomButtonTextLabel.setText(buttonTextRes)
                    bottomButtonPriceLabel.visibility = View.GONE
                    // When no other provider matched, the button logs in with Google.
                    buttonClickListener = loginClickListener ?: View.OnClickListener { loginHelper.loginWithGoogle(this) }
                }
            }
            5 -> {
                // iap
                bottomButtonIconView.visibility = View.GONE
                bottomButtonTextLabel.visibility = View.VISIBLE
                bottomButtonPriceLabel.visibility = View.GONE
                // productLoadState 1 shows the loading text and hides the yearly line, 2 shows the
                // trial offer and price, and any other value shows the unavailable text.
                when (productLoadState) {
                    1 -> {
                        bottomButtonPriceLabel.visibility = View.GONE
                        findViewById<TextView>(AppR.id.billingYearDesView).visibility = View.INVISIBLE
                        bottomButtonTextLabel.setText(R.string.w5)
                    }
                    2 -> {
                        val yearlyDetail = productDetails.find { detail -> detail.sku == "welvilin.premium.p1y.0420" }
                        val freeTrialPeriod = yearlyDetail?.freeTrialPeriod
                        // Free trial period in ISO 8601 form, e.g. "P3D" or "P1W"
                        val freeDay = if (freeTrialPeriod == null || freeTrialPeriod.isBlank()) {
                            0
                        } else {
                            // Common periods map straight to days; any other "P<n><unit>" value is
                            // parsed. For example, "P10D" gives 10, "P3W" gives 21, "P1M" gives 0
                            // because months are not handled, and "PXD" gives 0 because the count
                            // does not parse.
                            when (freeTrialPeriod) {
                                "P1W" -> 7
                                "P2W" -> 14
                                "P3D" -> 3
                                "P4D" -> 4
                                "P5D" -> 5
                                "P6D" -> 6
                                else -> if (freeTrialPeriod.startsWith('P')) {
                                    val unit = freeTrialPeriod[freeTrialPeriod.length - 1]
                                    val count = freeTrialPeriod.subSequence(1, freeTrialPeriod.length - 1).toString().toIntOrNull()
                                    when {
                                        count == null -> 0
                                        unit == 'D' -> count
                                        unit == 'W' -> count * 7
                                        else -> 0
                                    }
                                } else {
                                    0
                                }
                            }
                        }
                        // The label is formatted with the trial length in days, so it shows 0 when
                        // the product has no trial.
                        bottomButtonTextLabel.text = getString(R.string.aj7, freeDay)

                        val billingYearDesView = findViewById<TextView>(AppR.id.billingYearDesView)
                        billingYearDesView.visibility = View.VISIBLE
                        // The introductory price is preferred and the regular price is the
                        // fallback; if the product is missing, the argument is null.
                        val introductoryPrice = yearlyDetail?.introductoryPrice
                        billingYearDesView.text = getString(R.string.aj6,
                            if (introductoryPrice == null || introductoryPrice.isBlank()) yearlyDetail?.price else introductoryPrice
                        )
                    }
                    else -> {
                        bottomButtonPriceLabel.visibility = View.GONE
                        findViewById<TextView>(AppR.id.billingYearDesView).visibility = View.INVISIBLE
                        bottomButtonTextLabel.setText(R.string.mu)
                    }
                }

                // Taps here go through bottomButtonClickListener to handlePremiumPurchase, which
                // retries loading when products are unavailable.
                buttonClickListener = this.bottomButtonClickListener
                fillContainer = false
            }
            else -> {
                bottomButtonIconView.visibility = View.GONE
                bottomButtonPriceLabel.visibility = View.GONE
                bottomButtonTextLabel.visibility = View.VISIBLE
                bottomButtonTextLabel.setText(R.string.aj8)
                buttonClickListener = this.bottomButtonClickListener
                fillContainer = false
            }
        }
        // When filling, the icon container spans the full width with a start margin of half the
        // gap between two dimensions, for example (300 - 260) / 2 = 20px, and the text is
        // centered. Otherwise the container wraps its content and the text sits after the icon.
        val containerParams = bottomIconContainer.layoutParams as MarginLayoutParams
        val textParams = bottomButtonTextLabel.layoutParams as RelativeLayout.LayoutParams
        if (fillContainer) {
            containerParams.marginStart = (resources.getDimensionPixelSize(R.dimen.mw) - resources.getDimensionPixelSize(R.dimen.g2) ) / 2
            containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            textParams.removeRule(RelativeLayout.END_OF)
        } else {
            containerParams.marginStart = 0
            containerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            textParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            textParams.addRule(RelativeLayout.END_OF, bottomButtonIconView.id)
        }
        // The edited params are assigned back so the rule and margin changes trigger a new layout.
        bottomButtonTextLabel.layoutParams = textParams
        bottomIconContainer.layoutParams = containerParams
        return buttonClickListener
    }

    /**
     * Puts the channel into selectedMap or takes it out by cid, and shows or hides the overlay and
     * check mark to match; calling it twice with the same flag changes nothing further.
     */
    fun selectChannelView(channel: Channel, itemView: View, isChecked: Boolean) {
        if (isChecked) {
            selectedMap[channel.cid] = channel
            itemView.findViewById<View>(AppR.id.iconForegroundView).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(AppR.id.checkView).visibility = View.VISIBLE
        } else {
            selectedMap.remove(channel.cid)
            itemView.findViewById<View>(AppR.id.iconForegroundView).visibility = View.GONE
            itemView.findViewById<ImageView>(AppR.id.checkView).visibility = View.GONE
        }
    }

    /**
     * The activity component fills the @Inject fields, BaseActivity's and this screen's (LoginHelper,
     * SubscribeUtil and SingleClickUtil are built through their @Inject constructors).
     */
    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun layoutResId(): Int = R.layout.ci

    /**
     * Loads details for productList. A non-zero response code, which is not the library's OK, or
     * an empty list sets the state to unavailable. Success stores the details and fills the
     * purchase page prices. If the purchase page is showing, the bottom button is refreshed so it
     * leaves the loading text.
     */
    private fun querySkuDetails() {
        billingRepository.querySkuDetailsAsync(productType, productList, SkuDetailsResponseListener { result, skuDetailsList ->
            if (result.responseCode != 0) {
                productLoadState = 3
                return@SkuDetailsResponseListener
            }
            if (!skuDetailsList.isNullOrEmpty()) {
                productLoadState = 2
                productDetails = skuDetailsList
                updatePage6()
            } else {
                productLoadState = 3
            }
            if (currentIndex == 5) {
                refreshBottomButton()
            }
        })
    }

    /**
     * Forwards results to loginHelper so the login flows it started can finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Detaches the billing listener before ending the connection, so later billing callbacks do
     * not reach this activity; it also cancels the fade and closes the loading dialog.
     */
    override fun onDestroy() {
        animatorSet?.cancel()
        loginHelper.unregister(this)
        if (BuildConfig.supportGooglePay) {
            billingRepository.listener = null
            billingRepository.endConnection()
        }

        progressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Any permission result moves the tutorial on, whatever its requestCode. It then logs whether
     * WRITE_EXTERNAL_STORAGE is now held, as 1 or 0.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        nextPage()
        val granted = if (CommonUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) 1L else 0L
        analyticsLogger.analytics.logEvent("user_action", "tutorial", "notify_continue", granted)
        if (granted == 1L) {
            analyticsLogger.trackEvent("read_storage_ret_true")
            analyticsLogger.analytics.logEvent("read_storage_ret_true", null, null)
        } else {
            analyticsLogger.trackEvent("read_storage_ret_false")
            analyticsLogger.analytics.logEvent("read_storage_ret_false", null, null)
        }
    }

    /**
     * super is not called, so back presses never finish this activity.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on the welcome pages
    }

    override fun getMainScrollableView(): View? = null

    /**
     * Carries the empty-purchases case of restorePurchase into its error path, which hides the
     * loading dialog and shows the restore error dialog.
     */
    class RestorePurchasesException(val code: Int) : Throwable() {
        companion object {
            const val ERROR_NO_PURCHASES = 1
        }
    }

    companion object {

        /**
         * Twelve bundled icons, split into two rows of six on group A's first page.
         */
        val channelIconList = arrayListOf(R.drawable.a2o,
            R.drawable.a2s,
            R.drawable.a2t,
            R.drawable.a2u,
            R.drawable.a2v,
            R.drawable.a2w,
            R.drawable.a2x,
            R.drawable.a2y,
            R.drawable.a2z,
            R.drawable.a2p,
            R.drawable.a2q,
            R.drawable.a2r)
    }
}

/**
 * The first half of AnalyticsLogger.logCountedEvent, under the name this screen calls before it logs
 * the event itself (`trackEvent(e)` then `analytics.logEvent(e, ..)`): it counts the first-week ad
 * impressions and active days.
 */
private fun AnalyticsLogger.trackEvent(event: String) = trackDailyUsageLimit(event)

/**
 * The store's country slice as this screen reads it: the TextHolder that TextWrapper.TextItem sets
 * (its text is the country code, and toString gives the code).
 */
private val RootStore.country: Country
    get() = playerStateValue

/** Each country the store takes, the current one first. */
private fun RootStore.observeCountry(): Observable<Country> = observePlayerState()

/**
 * The notification page's check: asks for the storage permission the tutorial's downloads need
 * (BaseActivity.requestWritePermission, request code 123). True when it is already held, so the
 * page moves on at once; otherwise onRequestPermissionsResult moves it on once the user answered.
 */
private fun WelcomeActivity.handlePermissionCheck(): Boolean = requestWritePermission()

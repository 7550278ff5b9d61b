/*
 * Runs the launch screen over the main activity and decides what it shows before handing off to
 * the main screen: a cached campaign image, a promo dialog, a mediated native ad, or a holiday
 * Lottie animation. onViewCreated installs the remote ad config. In portrait it then either loads
 * the campaign image or subscribes to the store's dialog state and starts a one-second minimum
 * timer; checkAdAndHoliday then chooses between the ad and the holiday animation. The fields
 * isOverTime, showAd and showHoliday let these asynchronous paths agree on which one finally hides
 * the splash. Hiding goes through setContentViewVisible, which restores the system bars, removes
 * the splash container and notifies MainActivity. The typealiases and extensions at the end give
 * members of the controller, mediation, store and preferences the names the fragment uses.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.formats.AdChoicesView
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.mopub.nativeads.AdapterHelper
import com.mopub.nativeads.ViewBinder
import com.trello.rxlifecycle3.android.FragmentEvent
import fm.welvilin.audiobook.radio.podcastz.R
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.config.remote.RemoteConfigRepository as RemoteConfig
import app.core.ui.AppPreferences as PreferencesHelper
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.splash.SplashCache
import fm.welvilin.audio.radio.podcast.data.store.splash.SplashDialogState
import app.splash.v3.SplashDialogStateReducer as SplashPromoActions
import app.splash.v3.SplashUtils
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import app.deeplink.AppUtils
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.data.wallet.ThemeManager as ThemeUtils
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog
import app.ui.WindowUtils as NavigationBarUtils
import app.core.events.EventLogger
import fm.welvilin.mopubads.Mediation
import app.ads.MediationNativeListener
import app.main.rx.SplashAdController
import app.image.glide.GlideApp
import fm.welvilin.audio.radio.podcast.data.model.splash.SplashAdConfig
import k.a.a.a.a.b.a.holiday.HolidayConfig
import app.splash.v3.CampaignHolder
import app.splash.v3.CampaignResult
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import fm.welvilin.audiobook.radio.podcastz.R as AppR

class SplashFragment : BaseFragment() {

    /**
     * Set once the one-second minimum display has passed. Until then, the paths that finish early
     * only hide the animator and leave the hand-off to the timer.
     */
    private var isOverTime: Boolean = false
    /**
     * Set as soon as the ad conditions pass, so the one-second timer does not hide the splash
     * while the ad is still loading.
     */
    private var showAd: Boolean = false
    /**
     * Set when the holiday animation takes over, so the timer leaves hiding to the animation
     * listeners.
     */
    private var showHoliday: Boolean = false

    /**
     * Supplies the campaign, the promo dialog state, the holiday track state and the account used
     * below.
     */
    @Inject
    lateinit var mRootStore: RootStore
    @Inject
    lateinit var preferences: PreferencesManager
    @Inject
    lateinit var preferencesHelper: PreferencesHelper
    @Inject
    lateinit var eventLogger: WelviLinEventLogger
    @Inject
    lateinit var jumpRouter: SchemePathFilter
    @Inject
    lateinit var remoteConfig: RemoteConfig
    /**
     * Holds the ad config, the mediation, the loaded ad and the onLoaded callback. It can outlive
     * this view, which is why onDestroyView clears onLoaded.
     */
    @Inject
    lateinit var splashAd: SplashAd
    /**
     * Passed to the promo fetch action as it stands, which may be null.
     */
    @JvmField
    @Inject
    @field:Named("okHttpClient")
    var okHttpClient: OkHttpClient? = null
    /**
     * Forwarded to SplashUtils.canShowSplash.
     */
    @JvmField
    @Inject
    @field:Named("debug")
    var debug: Boolean = false

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onActivityCreated lays the content out behind the navigation bar, so the slogan is
        // lifted by the bar's height to stay visible.
        view.findViewById<RelativeLayout>(R.id.sloganView).let {
            val lp = it.layoutParams as ViewGroup.MarginLayoutParams?
            lp?.bottomMargin = NavigationBarUtils.getNavigationBarHeight(activity)
        }

        // When there is no Firebase config, an empty string goes to the parser.
        val firebaseConfig = splashAd.remoteConfig.firebaseRemoteConfig
        val adConfigJson: String = if (firebaseConfig != null) firebaseConfig.getString("splash_ad_config") else ""
        var adConfig = splashAd.parseAdConfig(adConfigJson)
        // The built-in config below is used when parsing fails or the user's group has no ad ids.
        // It sets a 20 s loading timeout, a 30 s display timeout and a 7-day new-user window, and
        // the !! asserts that it parses.
        if (adConfig == null || adConfig.idOfAds.isEmpty()) {
            adConfig = splashAd.parseAdConfig("{\n\t\"ad_enable\": \"\",\n\t\"ad_free_time\": 0,\n\t\"ad_cta_enable\": false,\n\t\"display_interval\": 0,\n\t\"loading_timeout\": 20,\n\t\"display_timeout\": 30,\n\t\"pass_skipped_ad\": false,\n\t\"new_user_days\": 7,\n\t\"new_user_mediation_ads\": \"fan.id=YOUR_FAN_PLACEMENT_ID,fan.cpm=0.01,admob.id=YOUR_ADMOB_AD_UNIT_ID,admob.cpm=0.01,mopub.id=YOUR_MOPUB_AD_UNIT_ID,mopub.cpm=0.01\",\n\t\"old_user_mediation_ads\": \"fan.id=YOUR_FAN_PLACEMENT_ID,fan.cpm=1.0,admob.id=YOUR_ADMOB_AD_UNIT_ID,admob.cpm=1.0,mopub.id=YOUR_MOPUB_AD_UNIT_ID,mopub.cpm=1.0\"\n}")!!
        }
        // Stored on the controller because checkAdAndHoliday and the onLoaded callback read it
        // from there.
        splashAd.adConfig = adConfig
        "showAdView adConfig:${splashAd.adConfig}"

        // The empty listener makes the splash clickable, so taps are consumed and do not reach the
        // views underneath.
        view.findViewById<FrameLayout>(R.id.splash_fragment).setOnClickListener { }

        val promo = mRootStore.splashPromo()
        // Only portrait runs the campaign, promo, ad and holiday logic. Every other orientation
        // hides the animator and leaves after one second.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Because of == true, a null enabled flag counts as disabled. The campaign image
                // is shown only when SplashUtils also allows it.
                if (promo != null && promo.enabled == true
                    && SplashUtils.canShowSplash(preferences, promo.campaign, promo.extendCamp, debug)) {
                    val campaign = promo.campaign
                    // A null campaign falls through to the dialog-state path below.
                    if (campaign != null) {
                        // Glide loads the cached campaign file, and SplashImageLoadListener
                        // receives the fragment and campaign. The return skips the dialog, ad and
                        // timer logic, so the listener, onStop or an orientation change has to
                        // hide the splash.
                        GlideApp.with(this).asDrawable()
                            .load(SplashUtils.getSplashFile(campaign.version))
                            .listener(SplashImageLoadListener(this, campaign))
                            .into(view.findViewById<ImageView>(R.id.splash_imageview))
                        return
                    }
                }
                // Stays null until the first dialog state arrives. The timer tests it with ==
                // true, so both null and false take the non-dialog branch.
                var canShowSplashPromo: Boolean? = null
                // Keeps the received state so the timer can open the dialog later.
                var pair: SplashDialogState? = null
                // take(1) handles only the first state the store emits. The observer is subscribed
                // before the actions below are dispatched.
                mRootStore.observeSplashDialogState().compose(bindToLifecycle<SplashDialogState>()).take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ next ->
                        pair = next
                        // Only an explicit false goes to the ad/holiday check. A null show takes
                        // the else branch, where showSplashDialog just hides the splash because
                        // its own show == true test fails.
                        if (next.show == false) {
                            checkAdAndHoliday()
                        } else {
                            // If the minimum time has already passed, the dialog opens at once.
                            // Otherwise only the animator is hidden, and the timer opens the
                            // dialog through canShowSplashPromo.
                            if (isOverTime) {
                                showSplashDialog(next)
                            } else {
                                this.view?.findViewById<ViewAnimator>(R.id.animator)?.visibility = View.GONE
                            }
                        }
                        canShowSplashPromo = next.show
                    }, {
                        checkAdAndHoliday()
                        canShowSplashPromo = false
                    })
                // Both actions receive the remote "discover_promo" string. The init action is
                // dispatched first, then the fetch, which also gets the HTTP client.
                mRootStore.transform(SplashPromoActions.InitAction(preferences,
                    remoteConfig.firebaseRemoteConfig.let { if (it != null) it.getString("discover_promo") else "" })).subscribe()
                mRootStore.transform(SplashPromoActions.FetchSplashPromoAction(okHttpClient, preferences,
                    remoteConfig.firebaseRemoteConfig.let { if (it != null) it.getString("discover_promo") else "" })).subscribe()
                // Enforces the one-second minimum display and then applies whichever outcome
                // arrived.
                Observable.timer(1, TimeUnit.SECONDS).compose(bindToLifecycle<Long>()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        this.isOverTime = true
                        // The dialog wins if it was requested. If neither the ad nor the holiday
                        // animation has claimed the splash, it is hidden now; otherwise those
                        // paths do the hand-off.
                        if (canShowSplashPromo == true) {
                            showSplashDialog(pair)
                        } else if (!showHoliday && !showAd) {
                            setContentViewVisible()
                        }
                    }, {
                        // The error branch does the same as the success branch and also prints the
                        // trace.
                        this.isOverTime = true
                        if (canShowSplashPromo == true) {
                            showSplashDialog(pair)
                        } else if (!showHoliday && !showAd) {
                            setContentViewVisible()
                        }
                        it.printStackTrace()
                    })
            }
            else -> {
                // Outside portrait there is no animation or ad, only a one-second delay before
                // hiding.
                view.findViewById<ViewAnimator>(R.id.animator).visibility = View.GONE
                Observable.timer(1, TimeUnit.SECONDS).compose(bindToLifecycle<Long>()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ setContentViewVisible() }, { throwable ->
                        throwable.printStackTrace()
                    })
            }
        }
    }

    override fun layoutResId(): Int {
        return AppR.layout.gw
    }

    /**
     * The splash has no scrollable view to expose.
     */
    override fun getMainScrollableView(): View? {
        return null
    }

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    /**
     * Runs only while the view still has its animator. The ad is tried first; if its conditions
     * fail, the holiday animation is tried; otherwise the splash is hidden now or left to the
     * timer.
     */
    @SuppressLint("CheckResult")
    private fun checkAdAndHoliday() {
        if (view?.findViewById<ViewAnimator>(R.id.animator) != null) {
            if (splashAd.adConfig != null) {
                val trackState = mRootStore.getTrackState()
                // The last character of the device id must appear in adEnable, unless
                // splashAdEnable2 forces ads on. For example, an adEnable of "0246" lets only ids
                // ending in one of those digits through.
                val adEnable = splashAd.adConfig.adEnable
                val deviceChar = preferences.deviceId!!.last()
                if (adEnable.contains(deviceChar) || preferences.splashAdEnable2!!) {
                    val account = preferencesHelper.account
                    // An ad needs an account that is neither a contributor nor premium (a null
                    // premium flag fails), listen time plus 300 above adFreeTime, and both
                    // intervals elapsed. For example, with displayInterval 600 and the last
                    // display 300 s ago, 300000 ms is not above 600000 ms, so there is no ad.
                    if (account != null && !account.isContributor && preferences.userInfoIspremiumed2 == false
                        && EventLogger.getInstance().currentListenTime + 300 > splashAd.adConfig.adFreeTime
                        && System.currentTimeMillis() - preferences.splashLastShowTime!! > splashAd.adConfig.pushInsideInterval * 1000L
                        && System.currentTimeMillis() - preferences.splashDisplayTime!! > splashAd.adConfig.displayInterval * 1000L) {
                        // Set before the context check, so the one-second timer already treats the
                        // splash as owned by the ad.
                        showAd = true
                        if (context == null) {
                            return
                        }
                        eventLogger.trackDailyUsageLimit("ads_load")
                        eventLogger.analytics.logEvent("ads_load", null, "splash_ad_config")
                        // Start of the load, used to measure how long the ad took to arrive.
                        val startTime = System.currentTimeMillis()
                        val context = context!!

                        // The controller invokes this callback once an ad is loaded. The local
                        // isOverTime shadows the field and compares the load time with
                        // loadingTimeout: with 20 s, a load after 21000 ms is not shown and the
                        // splash is hidden instead.
                        splashAd.onLoaded = {
                            val eventTime = System.currentTimeMillis() - startTime
                            preferences.splashDisplayTime = System.currentTimeMillis()
                            eventLogger.analytics.logEventWithValue("ads_loaded", null, "splash_ad_config", eventTime)
                            val isOverTime = eventTime > splashAd.adConfig.loadingTimeout * 1000L
                            if (!isOverTime && view!!.findViewById<FrameLayout>(R.id.splash_fragment).visibility == View.VISIBLE) {
                                // Child 1 of the animator is the ad page, and child 2 is the
                                // holiday animation.
                                view!!.findViewById<ViewAnimator>(R.id.animator).displayedChild = 1
                                view!!.findViewById<ViewAnimator>(R.id.animator).visibility = View.VISIBLE
                                eventLogger.trackDailyUsageLimit("ads_imp")
                                eventLogger.analytics.logEvent("ads_imp", null, "splash_ad_config")

                                val loadedAd = splashAd.loadedAd
                                // The rendering differs per SDK: Facebook NativeAd, AdMob
                                // UnifiedNativeAd, or MoPub NativeAd.
                                when (loadedAd) {
                                    is NativeAd -> {
                                        val adViewContainer: ViewGroup = view!!.findViewById<FrameLayout>(R.id.adViewContainer)
                                        // 31 sets all five bits: media 0x1, icon 0x2, headline
                                        // 0x4, body 0x8 and social context 0x10. adCtaClickOnly
                                        // clears them, so only the call-to-action view, which is
                                        // always added, stays clickable.
                                        var ctaViews = 31
                                        if (splashAd.adConfig.adCtaClickOnly) {
                                            ctaViews = 0
                                        }
                                        val mediation = splashAd.mMediation
                                        try {
                                            // The layout is inflated without attaching, then added
                                            // to the container only after the ad has registered
                                            // its views.
                                            val adView = LayoutInflater.from(adViewContainer.context)
                                                .inflate(AppR.layout.px, adViewContainer, false) as NativeAdLayout
                                            val clickableViews = ArrayList<View>()
                                            // Create native UI using the ad metadata.
                                            adView.findViewById<TextView>(AppR.id.a8k)?.let {
                                                it.text = loadedAd.adHeadline
                                                if (ctaViews and 0x4 > 0) {
                                                    clickableViews.add(it)
                                                }
                                            }
                                            adView.findViewById<TextView>(AppR.id.a8j)?.let {
                                                it.text = loadedAd.adBodyText
                                                if (ctaViews and 0x8 > 0) {
                                                    clickableViews.add(it)
                                                }
                                            }
                                            adView.findViewById<TextView>(AppR.id.a8a)?.let {
                                                it.text = loadedAd.adSocialContext
                                                if (ctaViews and 0x10 > 0) {
                                                    clickableViews.add(it)
                                                }
                                            }
                                            adView.findViewById<TextView>(AppR.id.a8b)?.let {
                                                it.text = loadedAd.adCallToAction
                                                clickableViews.add(it)
                                            }
                                            val adChoicesContainer = adView.findViewById<ViewGroup>(AppR.id.a8_)
                                            // The container is emptied first so re-rendering does
                                            // not stack a second options view.
                                            val adChoicesView = AdOptionsView(adViewContainer.context, loadedAd, adView)
                                            adChoicesContainer.removeAllViews()
                                            adChoicesContainer.addView(adChoicesView, 0)

                                            val iconView = adView.findViewById<ImageView>(AppR.id.a8c)
                                            if (iconView != null && ctaViews and 0x2 > 0) {
                                                clickableViews.add(iconView)
                                            }
                                            val nativeAdMedia = adView.findViewById<MediaView>(AppR.id.a8e)
                                            if (ctaViews and 0x1 > 0) {
                                                clickableViews.add(nativeAdMedia)
                                            }
                                            // The overload taking an icon is used only when the
                                            // layout has an icon view.
                                            if (iconView != null) {
                                                loadedAd.registerViewForInteraction(adView, nativeAdMedia, iconView, clickableViews)
                                            } else {
                                                loadedAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews)
                                            }
                                            adViewContainer.removeAllViews()
                                            adViewContainer.addView(adView)
                                            // The impression is reported to the FAN source of the
                                            // mediation.
                                            mediation.fanSource.logImpression()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        // Posting the blur runnable queues it behind the current
                                        // work on the main thread, after the ad view has been
                                        // added.
                                        view!!.findViewById<FrameLayout>(R.id.adViewContainer).postDelayed(ShowBlurBackgroundRunnable(this), 0)
                                    }
                                    is UnifiedNativeAd -> {
                                        val adViewContainer: ViewGroup = view!!.findViewById<FrameLayout>(R.id.adViewContainer)
                                        val mediation = splashAd.mMediation
                                        try {
                                            // Each AdMob asset view is registered on the ad view
                                            // only when its asset exists. Missing assets are made
                                            // INVISIBLE so the layout keeps its space.
                                            val adLoader = adViewContainer.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                            val adView = adLoader.inflate(AppR.layout.py, adViewContainer, false) as UnifiedNativeAdView
                                            val headline = adView.findViewById<TextView>(AppR.id.a8k)
                                            headline?.let {
                                                it.text = loadedAd.headline
                                                adView.headlineView = it
                                            }
                                            val body = adView.findViewById<TextView>(AppR.id.a8j)
                                            body?.let {
                                                if (TextUtils.isEmpty(loadedAd.body)) {
                                                    it.visibility = View.INVISIBLE
                                                } else {
                                                    it.text = loadedAd.body
                                                    adView.bodyView = it
                                                    it.visibility = View.VISIBLE
                                                }
                                            }

                                            val tvAdCta = adView.findViewById<TextView>(AppR.id.a8b)
                                            tvAdCta?.let {
                                                it.text = loadedAd.callToAction
                                                adView.callToActionView = it
                                            }
                                            val tvSocialContext = adView.findViewById<TextView>(AppR.id.a8a)
                                            tvSocialContext?.let {
                                                if (TextUtils.isEmpty(loadedAd.advertiser)) {
                                                    it.visibility = View.INVISIBLE
                                                } else {
                                                    it.text = loadedAd.advertiser
                                                    adView.advertiserView = it
                                                    it.visibility = View.VISIBLE
                                                }
                                            }

                                            val adStarRatingView = adView.findViewById<RatingBar>(AppR.id.a8i)
                                            adStarRatingView?.let {
                                                if (loadedAd.starRating != null) {
                                                    // Sets five stars of maximum before applying the
                                                    // ad's rating.
                                                    it.max = 5
                                                    it.numStars = 5
                                                    it.rating = loadedAd.starRating.toFloat()
                                                    adView.starRatingView = it
                                                    it.visibility = View.VISIBLE
                                                } else {
                                                    it.visibility = View.INVISIBLE
                                                }
                                            }

                                            val adChoicesContainer = adView.findViewById<RelativeLayout>(AppR.id.a8_)
                                            adChoicesContainer?.let { container ->
                                                val adChoicesView = AdChoicesView(adViewContainer.context)
                                                container.removeAllViews()
                                                container.addView(adChoicesView)
                                                adView.adChoicesView = adChoicesView
                                            }

                                            val adIcon = adView.findViewById<ImageView>(AppR.id.a8c)
                                            adIcon?.let { imageView ->
                                                if (loadedAd.icon != null) {
                                                    imageView.setImageDrawable(loadedAd.icon.drawable)
                                                    adView.iconView = imageView
                                                    imageView.visibility = View.VISIBLE
                                                } else {
                                                    imageView.visibility = View.INVISIBLE
                                                }
                                            }

                                            adView.mediaView = adView.findViewById<com.google.android.gms.ads.formats.MediaView>(AppR.id.a8e)
                                            // setNativeAd comes after every asset view has been
                                            // assigned to the ad view.
                                            adView.setNativeAd(loadedAd)

                                            adViewContainer.removeAllViews()
                                            adViewContainer.addView(adView)
                                            mediation.admobSource.logImpression()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        // The blurred background uses the first image, falling
                                        // back to the icon. If both are missing,
                                        // showBlurBackground does nothing.
                                        val images = loadedAd.images
                                        var drawable: Drawable? = if (images != null && images.isNotEmpty()) images[0].drawable else null
                                        if (drawable == null && loadedAd.icon != null) {
                                            drawable = loadedAd.icon.drawable
                                        }
                                        showBlurBackground(drawable)
                                    }

                                    is com.mopub.nativeads.NativeAd -> {
                                        val adViewContainer: ViewGroup = view!!.findViewById<FrameLayout>(R.id.adViewContainer)
                                        val mediation = splashAd.mMediation
                                        try {
                                            // AdapterHelper renders the MoPub ad into a new view.
                                            // The listener passes the ad's events to the
                                            // mediation.
                                            val adRenderer = AdapterHelper(adViewContainer.context, 0, 2).getAdView(null,
                                                adViewContainer, loadedAd, null)
                                            adViewContainer.removeAllViews()
                                            adViewContainer.addView(adRenderer)
                                            loadedAd.setMoPubNativeEventListener(MediationNativeListener(mediation))
                                            mediation.mopubSource.logImpression()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        // Reads the drawable MoPub already placed in its main
                                        // image view. Only the first layer of a LayerDrawable is
                                        // used, and the blur runs on the main thread.
                                        val mainImage = view!!.findViewById<FrameLayout>(R.id.adViewContainer).findViewById<View>(AppR.id.a8d)
                                        if (mainImage is ImageView) {
                                            val drawable = mainImage.drawable
                                            when (drawable) {
                                                is BitmapDrawable -> {
                                                    blurBackgroundImage(drawable.bitmap)
                                                }
                                                is LayerDrawable -> {
                                                    blurBackgroundImage((drawable.getDrawable(0) as BitmapDrawable).bitmap)
                                                }
                                                else -> {

                                                }
                                            }
                                        }
                                    }
                                }
                                // Remaining seconds are displayTimeout minus the whole seconds
                                // spent loading. With a timeout of 30 and a load of 4500 ms, 4500
                                // / 1000 = 4, so the label reads "26s  ".
                                view!!.findViewById<TextView>(R.id.skipText).text = ((splashAd.adConfig.displayTimeout - eventTime / 1000).toString() + "s  ")
                                // Ticks count from 0 one second apart, so the first tick in the
                                // example shows 30 − 4 − 1 = 25. The value is clamped at 0,
                                // reaching 0 hides the splash, and the ticks stop when the view is
                                // destroyed.
                                Flowable.interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                                    .compose(bindUntilEvent<Long>(FragmentEvent.DESTROY_VIEW))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        var used = ((splashAd.adConfig.displayTimeout - eventTime / 1000) - (it + 1))
                                        used = if (used < 0) 0L else used
                                        view?.findViewById<TextView>(R.id.skipText)?.text = used.toString() + "s  "
                                        if (used <= 0) {
                                            setContentViewVisible()
                                        }
                                    }, {
                                        setContentViewVisible()
                                    })
                            } else {
                                // A late ad, or a splash already hidden, goes straight to the main
                                // screen.
                                setContentViewVisible()
                            }
                        }

                        // The mediation is built from the controller's current ids and CPMs. The
                        // user group's ad string parsed below then overwrites them on the sources.
                        val params = HashMap<String, String>()
                        val admobId = splashAd.admobId
                        val admobCpm = splashAd.admobCpm
                        val fanId = splashAd.fanId
                        val fanCpm = splashAd.fanCpm
                        val mopubId = splashAd.mopubId
                        val mopubCpm = splashAd.mopubCpm
                        params["ad_choices_placement"] = 1.toString()
                        // Mediation keeps its preferences in a static field; mode 0 is
                        // Context.MODE_PRIVATE.
                        Mediation.prefs = context.applicationContext.getSharedPreferences("_ad_mediation", 0)
                        splashAd.mMediation = Mediation(context,
                            Mediation.AdSource(Mediation.AD_TYPE.FAN, fanId, fanCpm),
                            Mediation.AdSource(Mediation.AD_TYPE.ADMOB, admobId, admobCpm),
                            Mediation.AdSource(Mediation.AD_TYPE.MOPUB, mopubId, mopubCpm),
                            splashAd, false, params, null)

                        // The ad string is parsed as comma-separated "key=value" pairs. For
                        // example, "fan.id=X,fan.cpm=1.0" sets fanId to X and fanCpm to 1.0, and
                        // unknown keys are ignored. A pair without "=" throws on ids[1] and is
                        // caught below, which leaves earlier pairs applied and skips copying them
                        // into the sources.
                        val adIdsString = splashAd.adConfig.idOfAds
                        if (adIdsString.isNotEmpty()) {
                            try {
                                adIdsString.split(",").forEach {
                                    val ids = it.split("=")
                                    when (ids[0]) {
                                        "fan.id" -> splashAd.fanId = ids[1]
                                        "fan.cpm" -> splashAd.fanCpm = ids[1].toFloat()
                                        "admob.id" -> splashAd.admobId = ids[1]
                                        "admob.cpm" -> splashAd.admobCpm = ids[1].toFloat()
                                        "mopub.id" -> splashAd.mopubId = ids[1]
                                        "mopub.cpm" -> splashAd.mopubCpm = ids[1].toFloat()
                                    }
                                }

                                // A CPM replaces the source weight only if it is positive, so 0
                                // keeps the existing weight. The unit id is always copied.
                                splashAd.mMediation.admobSource.let { adSource ->
                                    if (splashAd.admobCpm > 0f) adSource.cpm = splashAd.admobCpm
                                    adSource.adUnitId = splashAd.admobId
                                }

                                splashAd.mMediation.fanSource.let { adSource ->
                                    if (splashAd.fanCpm > 0f) {
                                        adSource.cpm = splashAd.fanCpm
                                    }
                                    adSource.adUnitId = splashAd.fanId
                                }

                                // The view binder maps the MoPub ad layout's view ids to the asset
                                // roles.
                                splashAd.mMediation.let { mediation ->
                                    mediation.viewBinder = ViewBinder.Builder(AppR.layout.pz)
                                        .mainImageId(AppR.id.a8d)
                                        .iconImageId(AppR.id.a8c)
                                        .titleId(AppR.id.a8k)
                                        .textId(AppR.id.a8j)
                                        .privacyInformationIconImageId(AppR.id.co)
                                        .callToActionId(AppR.id.a8b).build()
                                    val adSource = mediation.mopubSource
                                    if (splashAd.mopubCpm > 0f) adSource.cpm = splashAd.mopubCpm
                                    adSource.adUnitId = splashAd.mopubId
                                }
                            } catch (e: Exception) {
                                Timber.e(e.toString())
                            }
                        }
                        val mediationTmp = splashAd.mMediation
                        // Sets the mediation's enabled flag through the loading alias.
                        mediationTmp.loading = true
                        // Order the ad sources by a CPM-weighted random pick
                        val result = ArrayList<Mediation.AdSource>()
                        // With CPMs of 1.0 each, the total is 3, admobSeg is 33 and fanSeg is 33.
                        // Selectors 0–32 put AdMob first, 33–65 put FAN first, and 66–99 put MoPub
                        // first, so MoPub takes the remainder lost to truncation. If the total is
                        // 0, both segments become NaN.toInt() = 0, so MoPub comes first.
                        val totalCPM = mediationTmp.admobSource.cpm + mediationTmp.fanSource.cpm + mediationTmp.mopubSource.cpm
                        val admobSeg = (mediationTmp.admobSource.cpm * 100f / totalCPM).toInt()
                        val fanSeg = (mediationTmp.fanSource.cpm * 100f / totalCPM).toInt()
                        val selector = Random().nextInt(100)

                        when {
                            selector < admobSeg -> {
                                result.add(mediationTmp.admobSource)
                                // The other two sources follow in descending CPM order. On a tie
                                // the >= and <= tests keep both picks consistent, so each source
                                // appears exactly once.
                                result.add(if (mediationTmp.fanSource.cpm >= mediationTmp.mopubSource.cpm) mediationTmp.fanSource else mediationTmp.mopubSource)
                                result.add(if (mediationTmp.mopubSource.cpm <= mediationTmp.fanSource.cpm) mediationTmp.mopubSource else mediationTmp.fanSource)
                            }
                            selector >= admobSeg && selector < admobSeg + fanSeg -> {
                                result.add(mediationTmp.fanSource)
                                result.add(if (mediationTmp.admobSource.cpm >= mediationTmp.mopubSource.cpm) mediationTmp.admobSource else mediationTmp.mopubSource)
                                result.add(if (mediationTmp.mopubSource.cpm <= mediationTmp.admobSource.cpm) mediationTmp.mopubSource else mediationTmp.admobSource)
                            }
                            else -> {
                                result.add(mediationTmp.mopubSource)
                                result.add(if (mediationTmp.admobSource.cpm >= mediationTmp.fanSource.cpm) mediationTmp.admobSource else mediationTmp.fanSource)
                                result.add(if (mediationTmp.fanSource.cpm <= mediationTmp.admobSource.cpm) mediationTmp.fanSource else mediationTmp.admobSource)
                            }
                        }
                        // Loading starts at index 0 of the ordered list.
                        mediationTmp.loadAds(result, 0)

                        // After loadingTimeout seconds the splash is hidden, but only if
                        // SplashAdPredicate lets the tick through.
                        Single.timer(splashAd.adConfig.loadingTimeout.toLong(), TimeUnit.SECONDS)
                            .compose(bindUntilEvent<Long>(FragmentEvent.DESTROY_VIEW))
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter(SplashAdPredicate(this))
                            .subscribe({ setContentViewVisible() }, { it.printStackTrace() })
                        // displayTimeout is counted from the request start, so the splash hides
                        // then even if the countdown is still running.
                        Single.timer(splashAd.adConfig.displayTimeout.toLong(), TimeUnit.SECONDS)
                            .compose(bindUntilEvent<Long>(FragmentEvent.DESTROY_VIEW))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ setContentViewVisible() }, { it.printStackTrace() })

                        // The skip control closes the ad through the listener. The return skips
                        // the holiday path.
                        view!!.findViewById<LinearLayout>(R.id.skipLayout).setOnClickListener(SplashAdCloseListener(this))
                        return
                    }
                }
                // The holiday animation needs a valid track state with a non-empty
                // "main_splash_anim" path.
                if (trackState != null && trackState.isValid() && !TextUtils.isEmpty(trackState.getFilePath("main_splash_anim"))) {
                    view!!.findViewById<ViewAnimator>(R.id.animator).displayedChild = 2
                    view!!.findViewById<ViewAnimator>(R.id.animator).visibility = View.VISIBLE
                    showHoliday = true
                    val cpath = trackState.getFilePath("main_splash_anim")
                    // The animator listener is attached before the composition loads.
                    // SplashLottieListener receives the composition, which is read asynchronously
                    // from the file.
                    view!!.findViewById<LottieAnimationView>(R.id.holiday_anim_view).addAnimatorListener(SplashAnimatorListener(this))
                    try {
                        if (isAdded && !isDetached && !cpath.isNullOrBlank()) {
                            view!!.findViewById<RelativeLayout>(R.id.sloganView).visibility = View.GONE
                            // A missing or unreadable file throws from FileInputStream and is
                            // caught below.
                            LottieComposition.Factory.fromInputStream(FileInputStream(cpath), SplashLottieListener(this))
                        }
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                } else {
                    // With neither ad nor holiday, the splash is hidden now if the minimum time
                    // has passed. Otherwise the timer does it, since showAd and showHoliday are
                    // still false.
                    if (isOverTime) {
                        setContentViewVisible()
                    } else {
                        view?.findViewById<ViewAnimator>(R.id.animator)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Blurs with radius 64 on the calling thread. The MoPub branch calls it on the main thread.
     */
    private fun blurBackgroundImage(image: Bitmap) {
        try {
            val blurBitmap = AppUtils.blurBitmap(image, 64, false)
            view!!.findViewById<ImageView>(R.id.revealBackground).setImageBitmap(blurBitmap)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Takes a bitmap from a BitmapDrawable, or from the first layer of a LayerDrawable. Other
     * drawables, and null, leave the background unchanged; the blur runs on the io scheduler and
     * is applied on the main thread.
     */
    @SuppressLint("CheckResult")
    fun showBlurBackground(drawable: Drawable?) {
        var bitmap: Bitmap? = null
        when (drawable) {
            is BitmapDrawable -> {
                bitmap = drawable.bitmap
            }
            is LayerDrawable -> {
                bitmap = (drawable.getDrawable(0) as BitmapDrawable).bitmap
            }
            else -> {

            }

        }
        bitmap?.let { bmp ->
            Observable.just(bmp).map { AppUtils.blurBitmap(bmp, 64, false) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                view!!.findViewById<ImageView>(R.id.revealBackground).setImageBitmap(it)
            }, { it.printStackTrace() })
        }
    }

    /**
     * Several paths can call this: the timers, onStop, the timeouts and the listeners. Each call
     * repeats the same steps, so MainActivity's onSplashHidden may run more than once.
     */
    private fun setContentViewVisible() {
        showStatusBarAndNavigation()
        view?.findViewById<FrameLayout>(R.id.splash_fragment)?.visibility = View.GONE
        val activity = activity
        if (activity is MainActivity) {
            activity.onSplashHidden()
        }
    }

    /**
     * Undoes the layout flags from onActivityCreated. On API 26 and later it also picks light or
     * dark navigation icons by night mode and sets the bar colour from the theme.
     */
    private fun showStatusBarAndNavigation() {
        activity?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            val decorView = it.decorView
            // Kotlin's infix and/or have equal precedence and group from the left, so this is
            // (visibility and not HIDE_NAVIGATION) or LAYOUT_STABLE.
            var flags = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION.inv() or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            if (Build.VERSION.SDK_INT >= 26) {
                flags = if (ThemeUtils.isNightMode(activity)) {
                    flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                } else {
                    flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
                it.navigationBarColor = AppUtils.getThemeColor(activity, AppR.attr.eo)
            }
            it.decorView.systemUiVisibility = flags
            ViewCompat.requestApplyInsets(it.decorView)
        }
    }

    /**
     * While the splash shows, content is laid out behind the navigation bar. On API 26 and later
     * the bar is also made transparent with light-bar styling.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            val decorView = it.decorView
            var flags = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            if (Build.VERSION.SDK_INT >= 26) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                it.navigationBarColor = Color.TRANSPARENT
            }
            it.decorView.systemUiVisibility = flags
        }
    }

    /**
     * Rotating away from portrait ends the splash at once, since only the portrait path has
     * content to show.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            setContentViewVisible()
        }
    }

    override fun onDestroyView() {
        showStatusBarAndNavigation()
        // Clears the callback so a later load does not touch this destroyed view.
        splashAd.onLoaded = null
        val loadedAd = splashAd.loadedAd
        // Releases the loaded ad for the types listed here; the FAN ad is also unregistered from
        // its views first.
        if (loadedAd is NativeAd) {
            loadedAd.unregisterView()
            loadedAd.destroy()
        } else if (loadedAd is NativeContentAd) {
            loadedAd.destroy()
        } else if (loadedAd is NativeAppInstallAd) {
            loadedAd.destroy()
        }
        super.onDestroyView()
    }

    /**
     * Leaving the screen hides the splash, so returning shows the main content.
     */
    override fun onStop() {
        super.onStop()
        setContentViewVisible()
    }

    /**
     * Hides the splash first, then builds the promo dialog. It does so only for a live
     * MainActivity and a state with show == true and a campaign, and only when no dialog is stored
     * yet.
     */
    private fun showSplashDialog(splashDialogState: SplashDialogState?) {
        setContentViewVisible()
        if (activity != null) {
            val mainActivity = activity as MainActivity
            if (!mainActivity.destroyed && splashDialogState!!.show == true && splashDialogState.campaign != null
                && mainActivity.splashPromoDialog == null) {
                val dialog = WelvilinMaterialDialog(mainActivity)
                dialog.materialDialog.view.setBackgroundResource(AppR.drawable.kq)
                dialog.setCustomView(AppR.layout.es, false, true, false)
                // The dialog cannot be cancelled, so closing it goes through the close view's
                // listener.
                dialog.materialDialog.cancelable(false)
                mainActivity.splashPromoDialog = dialog

                // For example, campaign id "spring" with version 3 gives "spring_3". The listeners
                // and the image target receive this id.
                val promoId = splashDialogState.campaign!!.campaignId + "_" + splashDialogState.campaign!!.version
                val window = mainActivity.splashPromoDialog!!.materialDialog.window
                window?.setBackgroundDrawableResource(AppR.drawable.kq)

                val dialogView = mainActivity.splashPromoDialog!!.getCustomView()!!
                val closeView = dialogView.findViewById<ImageView>(AppR.id.closeView)
                closeView.setOnClickListener(MainTabClickListener(mainActivity, promoId))
                val dialogPromoImage = dialogView.findViewById<ImageView>(AppR.id.ajr)
                dialogPromoImage.setOnClickListener(MainItemClickListener(mainActivity, promoId, splashDialogState))
                // The image is read from the splash cache as the version followed by "pic". This
                // method builds and stores the dialog but does not call show; the Glide target
                // receives the window, the close view and the state.
                GlideApp.with(mainActivity).asDrawable()
                    .load(File(SplashCache.getCacheDir(), splashDialogState.campaign!!.version + "pic"))
                    .into(BackgroundImageTarget(mainActivity, dialogPromoImage, promoId, window, closeView, splashDialogState) as com.bumptech.glide.request.target.Target<Drawable>)
            }
        }
    }

    // The names the splash's listeners (app.main.rx) call it by.
    @Inject
    lateinit var contentEventLogger: ContentEventLogger

    @Inject
    @JvmField
    var analyticsLogger: WelviLinEventLogger? = null

    /** The ad ids of the user's group: an install younger than newUserDays days is a new user. */
    private val SplashAdConfig.idOfAds: String
        get() {
            // A missing install time becomes −1 and counts as an old user. With newUserDays 7 the
            // window is 604800000 ms, so an install 3 days ago gets newUserMediationAds. A null
            // list yields "".
            val installTime = preferences.appInstallTime ?: -1L
            val newUser = installTime > 0 && System.currentTimeMillis() - installTime < newUserDays * 24L * 3600L * 1000L
            return (if (newUser) newUserMediationAds else oldUserMediationAds) ?: ""
        }

    /**
     * Returns null once the fragment's view is gone.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Public way to end the splash through the same steps as the internal paths.
     */
    fun hideSplash() = setContentViewVisible()

    /**
     * The account comes from the store, not from the receiver.
     */
    private val PreferencesHelper.account: Account?
        get() = mRootStore.account

    /**
     * A static entry point to hide the splash of a given fragment.
     */
    companion object {
        @JvmStatic
        fun onSplashTimeout(fragment: SplashFragment) = fragment.setContentViewVisible()
    }
}

// The splash's names for the classes and members it reaches (the ad holder, its listeners, the store, the preferences,
// the ad mediation), as the files beside it name them.
typealias SplashAd = SplashAdController
/**
 * Each of these listener classes is constructed with the fragment so it can call back into it.
 */
typealias ShowBlurBackgroundRunnable = app.main.rx.SplashAdViewHider
typealias SplashImageLoadListener = app.main.rx.SplashImageLoadListener
typealias SplashAnimatorListener = app.main.rx.SplashAnimatorListener
typealias SplashLottieListener = app.main.rx.SplashLottieListener
typealias SplashAdPredicate = app.main.rx.SplashAdPredicate<Long>
typealias SplashAdCloseListener = app.main.rx.SplashAdCloseListener
typealias MainTabClickListener = app.main.rx.MainTabClickListener
typealias MainItemClickListener = app.main.rx.MainItemClickListener
typealias BackgroundImageTarget = app.main.rx.BackgroundImageTarget

/**
 * The controller's remote config is its configStore.
 */
val SplashAdController.remoteConfig: RemoteConfig
    get() = configStore

var SplashAdController.mMediation: Mediation
    get() = mediation
    set(value) { mediation = value }

/**
 * Each ad network's id and CPM are kept in these controller fields: AdMob in placementId and
 * scaleX, FAN in label and scaleY, MoPub in networkName and scale.
 */
var SplashAdController.admobId: String
    get() = placementId
    set(value) { placementId = value }

var SplashAdController.admobCpm: Float
    get() = scaleX
    set(value) { scaleX = value }

var SplashAdController.fanId: String
    get() = label
    set(value) { label = value }

var SplashAdController.fanCpm: Float
    get() = scaleY
    set(value) { scaleY = value }

var SplashAdController.mopubId: String
    get() = networkName
    set(value) { networkName = value }

var SplashAdController.mopubCpm: Float
    get() = scale
    set(value) { scale = value }

val RemoteConfig.firebaseRemoteConfig
    get() = remoteConfig

/**
 * The slots match the constructor order above: FAN is primary, AdMob secondary, MoPub tertiary.
 */
val Mediation.fanSource: Mediation.AdSource
    get() = primary

val Mediation.admobSource: Mediation.AdSource
    get() = secondary

val Mediation.mopubSource: Mediation.AdSource
    get() = tertiary

/**
 * The mediation's enabled flag under the name loading.
 */
var Mediation.loading: Boolean
    get() = enabled
    set(value) { enabled = value }

fun ContentEventLogger.trackDailyUsageLimit(event: String) = analyticsLogger.trackDailyUsageLimit(event)

val ContentEventLogger.analytics: EventLogger
    get() = analyticsLogger.analytics

fun HolidayConfig.isValid() = isEnabled

fun HolidayConfig.getFilePath(name: String): String? = getAnimation(name)

fun WelvilinMaterialDialog.setCustomView(viewRes: Int, scrollable: Boolean, noVerticalPadding: Boolean, horizontalPadding: Boolean) =
    customView(viewRes, scrollable, noVerticalPadding, horizontalPadding)

/**
 * Starts loading from the given index of the ordered sources.
 */
fun Mediation.loadAds(sources: List<Mediation.AdSource>, index: Int) = loadAd(sources, index)

/**
 * The source's weight doubles as the CPM used in the random ordering.
 */
var Mediation.AdSource.cpm: Float
    get() = weight
    set(value) { weight = value }

var Mediation.AdSource.adUnitId: String
    get() = placementId
    set(value) { placementId = value }

/** A shown ad raises its placement's rate again (the request lowered it). */
fun Mediation.AdSource.logImpression() = recover()

/**
 * The campaign is read from the store's navigationState, and dialog states come from
 * observeNavigation.
 */
fun RootStore.splashPromo(): CampaignResult? = navigationState

fun RootStore.observeSplashDialogState(): Observable<CampaignHolder> = observeNavigation()

/**
 * The extend flag passed to canShowSplash is the campaign's premium value.
 */
val CampaignResult.extendCamp: Boolean
    get() = premium

/**
 * Nullable, so the fragment's == true and == false tests both reject null.
 */
val CampaignHolder.show: Boolean?
    get() = enabled

val PreferencesManager.splashAdEnable2: Boolean?
    get() = splashAdEnable

val PreferencesManager.userInfoIspremiumed2: Boolean?
    get() = userInfoIspremiumed

/**
 * Stored under "splash_display_time" with a default of 0. With no stored value, the current time
 * minus 0 exceeds any display interval, so that check passes.
 */
var PreferencesManager.splashDisplayTime: Long?
    get() = get("splash_display_time", 0L)
    set(value) { set("splash_display_time", value) }

/**
 * Session duration, in the units the ad-free threshold is compared with after adding 300.
 */
val EventLogger.currentListenTime: Long
    get() = sessionDuration

val MainActivity.destroyed: Boolean
    get() = isDestroyed

/**
 * A non-null value stops showSplashDialog from building a second promo dialog.
 */
var MainActivity.splashPromoDialog: WelvilinMaterialDialog?
    get() = mDiscoverPopup
    set(value) { mDiscoverPopup = value }

/** The splash has closed: the main screen drops it. */
fun MainActivity.onSplashHidden() = removeSplash()

/*
 * Keeps one MoPub interstitial preloaded for a single placement and shows it only when the user is
 * eligible, which excludes premium users and sessions shorter than the configured free hours.
 * Loading goes through loadAdIfNot, which first fetches Amazon bid keywords through bidsAmazon and
 * then loads or force-refreshes the interstitial. The listener callbacks call loadAdIfNot again
 * after a click or a dismissal, so the next ad is fetched in advance. Two timestamps time each
 * load for analytics and drive the expiry check, and the stored dismissal callback links a show to
 * its dismissed event.
 */
package fm.welvilin.ad

import android.app.Activity
import android.text.TextUtils
import com.amazon.device.ads.DTBAdSize
import com.mopub.mobileads.AmazonAdapterConfiguration
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import app.deeplink.AppUtils
import app.ads.BidFetcher
import app.core.events.EventLogger
import app.data.AnalyticsLogger
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import app.store.reducers.RootStore
import app.ads.KeywordCallback
import ads.event.AdConfig
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class InterstitialAdCache(activityRef: WeakReference<Activity>, private val rootStore: RootStore, private val logger: ContentEventLogger, val key: String, private val adConfig: AdConfig) : MoPubInterstitial.InterstitialAdListener {

    /**
     * The activity must still be alive when the cache is built, because a cleared reference throws
     * here.
     */
    private val mInterstitial = MoPubInterstitial(activityRef.get()!!, adConfig.moPubId)
    
    init {
        mInterstitial.interstitialAdListener = this
    }

    private var adLoadTime = 0L
    private var adLoadStartTime = 0L

    /**
     * Set while a bid fetch is in flight, so overlapping loads do not start a second fetch.
     */
    private val mBiddingAmazon = AtomicBoolean(false)

    fun destroy() {
        synchronized(this) {
            // The listener is detached before the interstitial is destroyed, so no later callbacks
            // reach this object.
            mInterstitial.interstitialAdListener = null
            mInterstitial.destroy()
            adLoadStartTime = 0L
            adLoadTime = 0L
        }
    }

    // Fetches Amazon bid keywords for the interstitial, then runs the callback
    private fun bidsAmazon(force: Boolean, callback: (() -> Unit)? = null) {
        // An unforced call reuses keywords already set on the interstitial and skips the fetch.
        if (force || mInterstitial.keywords.isNullOrEmpty()) {
            // If a fetch is already running, the callback runs at once and does not wait for that
            // fetch's keywords.
            if (!mBiddingAmazon.getAndSet(true)) {
                val slotUUID = adConfig.amzSlotUUID
                val keywordCallback = object : KeywordCallback {
                    override fun onKeywords(keywords: String?) {
                        mInterstitial.keywords = keywords
                        mBiddingAmazon.set(false)
                        callback?.invoke()
                    }
                }
                // With no initialized Amazon network or an empty slot, keywords are set to null
                // and the ad still loads without a bid. A fetch that throws takes the same path.
                if (AmazonAdapterConfiguration.isNetworkInitialized() && !TextUtils.isEmpty(slotUUID)) {
                    try {
                        val interstitialSize = DTBAdSize.DTBInterstitialAdSize(slotUUID)
                        BidFetcher.fetchBids(interstitialSize, slotUUID, keywordCallback)
                    } catch (e: Throwable) {
                        keywordCallback.onKeywords(null)
                    }
                } else {
                    keywordCallback.onKeywords(null)
                }
            } else {
                callback?.invoke()
            }
        } else {
            callback?.invoke()
        }
    }

    fun showMoPubInterstitialAd(dismissedCallback: (() -> Unit)? = null): Boolean {
        synchronized(this) {
            // Showing also requires shouldLoadAd, so a ready ad is held back for premium users or
            // short sessions. The callback is stored only when a show is attempted.
            if (mInterstitial.isReady && adConfig.enabled) {
                if (mInterstitial.isReady) {
                    if (shouldLoadAd()) {
                        this.dismissedCallback = dismissedCallback
                        return mInterstitial.show()
                    }
                }
            }
            return false
        }
    }

    private var dismissedCallback: (() -> Unit)? = null

    fun loadAdIfNot() {
        synchronized(this) {
            if (shouldLoadAd() && adConfig.enabled) {
                if (!mInterstitial.isReady) {
                    adLoadStartTime = System.currentTimeMillis()
                    // The load runs inside the bid callback, which can fire after this
                    // synchronized block has returned.
                    bidsAmazon(true) {
                        mInterstitial.load()
                        val recorder = logger.recorder
                        recorder.logDaily("iads_load")
                        recorder.externalLogger.logExternalEvent("iads_load", null, key)
                    }
                }
                // Reload once the cached ad is older than the configured expiry (seconds)
                else if (abs(System.currentTimeMillis() - adLoadTime) > 1000 * adConfig.expiredSecondTime) {
                    // For example, with expiredSecondTime 3600 and an ad loaded 3601 s ago,
                    // 3,601,000 ms exceeds 3,600,000 ms, so the ad is refreshed.
                    adLoadStartTime = System.currentTimeMillis()
                    bidsAmazon(true) {
                        mInterstitial.forceRefresh()
                        val recorder = logger.recorder
                        recorder.logDaily("iads_load")
                        recorder.externalLogger.logExternalEvent("iads_load", null, key)
                    }
                }
            }
        }
    }

    private fun shouldLoadAd(): Boolean {
        if (AppUtils.isPremium(rootStore.userProperties)) {
            return false
        }
        val netHours = EventLogger.getInstance().sessionDuration
        // Session duration is compared against freeHours × 3600. With freeHours 2, a duration of
        // 5000 stays under 7200, so no ad loads.
        if (netHours < 3600 * adConfig.freeHours) {
            return false
        }
        return adConfig.enabled
    }

    override fun onInterstitialClicked(ad: MoPubInterstitial?) {
        val recorder = logger.recorder
        recorder.logDaily("iads_clk")
        recorder.externalLogger.logExternalEvent("iads_clk", null, key)
        // A click also starts loading the next ad.
        loadAdIfNot()
    }

    override fun onInterstitialDismissed(ad: MoPubInterstitial?) {
        val recorder = logger.recorder
        recorder.logDaily("iads_close")
        recorder.externalLogger.logExternalEvent("iads_close", null, key)
        // The callback is cleared after it runs, so it fires for one dismissal only.
        dismissedCallback?.invoke()
        dismissedCallback = null
        loadAdIfNot()
    }

    override fun onInterstitialFailed(ad: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
        // The error code's ordinal is logged as the value, or 0 when no code is given.
        logger.logTimedEvent("iads_failed", null, key, errorCode?.ordinal?.toLong() ?: 0L)
    }

    override fun onInterstitialLoaded(ad: MoPubInterstitial?) {
        adLoadTime = System.currentTimeMillis()
        // Latency is measured from the most recent load request. adLoadTime also feeds the expiry
        // check in loadAdIfNot.
        logger.logTimedEvent("iads_loaded", null, key, adLoadTime - adLoadStartTime)
    }

    override fun onInterstitialShown(ad: MoPubInterstitial?) {
        val recorder = logger.recorder
        recorder.logDaily("iads_imp")
        recorder.externalLogger.logExternalEvent("iads_imp", null, key)
    }

    /** Shows the ad when it is ready and runs the callback once it is dismissed; otherwise runs the callback at once. */
    fun tryShowAd(callback: (() -> Unit)?) {
        if (!showMoPubInterstitialAd(callback)) {
            callback?.invoke()
        }
    }
}

/*
 * The names the interstitial ad cache uses for ContentEventLogger's AnalyticsLogger (`recorder`), its daily usage
 * counter (`logDaily` = trackDailyUsageLimit) and its backend (`externalLogger` = analytics, whose
 * `logExternalEvent` is logEvent).
 */
val ContentEventLogger.recorder: AnalyticsLogger
    get() = analyticsLogger

fun AnalyticsLogger.logDaily(event: String) = trackDailyUsageLimit(event)

val AnalyticsLogger.externalLogger: EventLogger
    get() = analytics

fun EventLogger.logExternalEvent(event: String, category: String?, action: String?) = logEvent(event, category, action)

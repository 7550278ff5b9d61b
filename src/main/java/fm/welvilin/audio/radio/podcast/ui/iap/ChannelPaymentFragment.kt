/*
 * Shows the paywall for one channel and sells its product through in-app billing. The channel, and
 * optionally a promo code, come from the fragment arguments and decide the product id and SKU
 * type; the base class later reports billing state through updatePremiumViews, which rewrites the
 * status text and, after a purchase, disables the promo button and deletes the channel's cached
 * episodes from disk. Clicks launch the purchase, retry failed queries, open an alternative plan
 * link or open a promo code dialog whose accepted code swaps the product and queries again. Views
 * are looked up once and kept in a map keyed by id until the view is destroyed. Promo info is
 * stored per channel in preferences when billing starts, and lastPromoCodeInfo reads it back.
 */
package fm.welvilin.audio.radio.podcast.ui.iap

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.OnClick
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.iap.PromoCodeInfo
import app.core.ui.AppPreferences as PreferencesHelper
import fm.welvilin.audio.radio.podcast.data.model.Channel
import app.cache.ContentCache as StateCache
import app.image.glide.ImageLoader
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.toast.ToastUtils
import fm.welvilin.net.GsonUtil
import javax.inject.Inject

class ChannelPaymentFragment : BasePaymentFragment() {

    @Inject
    internal lateinit var stateCache: StateCache

    @Inject
    internal lateinit var mPreferenceHelper: PreferencesHelper

    @Inject
    internal lateinit var mSchemePathFilter: SchemePathFilter

    private lateinit var mChannel: Channel

    private var promoCodeInfo: PromoCodeInfo? = null

    /**
     * Created on first lookup. A null entry counts as a miss, so ids that were not found are
     * searched again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Link of the last Android plan found in onViewCreated; it stays null when there is none, and
     * then the plan click does nothing.
     */
    private var planUrl: String? = null

    override fun layoutResId(): Int {
        return fm.welvilin.audiobook.radio.podcastz.R.layout.fm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = findCachedView(R.id.toolbar) as Toolbar
        toolbar.setTitle("")

        // The "channel" argument is required, and a missing one throws here; "promo_code" is
        // optional.
        mChannel = arguments!!.getParcelable("channel")!!
        promoCodeInfo = arguments?.getParcelable("promo_code")

        // Without a promo code the channel's own product is sold. A payment type of "iap" maps to
        // INAPP, and any other value, null included, maps to SUBS because TextUtils.equals handles
        // null.
        if (promoCodeInfo == null) {

            productId = mChannel.paymentInfo.info.productId
            productType = if (TextUtils.equals(mChannel.paymentInfo.info.paymentType, "iap")) {
                BillingClient.SkuType.INAPP
            } else {
                BillingClient.SkuType.SUBS
            }
        } else {
            productId = promoCodeInfo!!.promoProductId
            productType = if (TextUtils.equals(promoCodeInfo!!.promoPaymentType, "iap")) {
                BillingClient.SkuType.INAPP
            } else {
                BillingClient.SkuType.SUBS
            }

        }

        // A non-empty HTML description replaces the default description block; otherwise the
        // default block is shown.
        if (!TextUtils.isEmpty(mChannel.paymentInfo.desc)) {
            (findCachedView(R.id.html_desc) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.des_content) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.html_desc) as TextView).text = Html.fromHtml(mChannel.paymentInfo.desc)
        } else {
            (findCachedView(R.id.html_desc) as TextView).visibility = View.GONE
            (findCachedView(R.id.des_content) as LinearLayout).visibility = View.VISIBLE
        }

        ImageLoader.loadChannelCover(context!!, mChannel, (findCachedView(R.id.thumb) as ImageView))

        // Only products whose deviceType is "android" are offered as alternative plans.
        val plans = ArrayList<Channel.PaymentInfo>(mChannel.paymentInfo.products.size)
        mChannel.paymentInfo.products.forEach {
            if (it.deviceType == "android") {
                plans.add(it)
            }
        }
        // Every plan writes to the same TextView and to planUrl, so with several Android plans the
        // last one wins. With none, the link text is left as it is.
        plans.forEach { plan ->
            (findCachedView(R.id.other_plan) as TextView).paint.flags = Paint.UNDERLINE_TEXT_FLAG
            (findCachedView(R.id.other_plan) as TextView).paint.isAntiAlias = true
            (findCachedView(R.id.other_plan) as TextView).text = plan.extraUriTitle
            planUrl = plan.extraUri
        }


    }

    /**
     * Returns null without caching when the fragment has no view, before creation or after
     * destruction. Callers cast the result with a non-null `as`, so calling them at such a time
     * throws.
     */
    fun findCachedView(layoutId: Int): View? {
        var cache = viewCache
        if (cache == null) {
            viewCache = HashMap()
            cache = viewCache
        }
        var view: View? = cache!![layoutId]
        if (view == null) {
            val contentView = this.view ?: return null
            view = contentView.findViewById(layoutId)
            cache[layoutId] = view
        }
        return view
    }

    @OnClick(
            fm.welvilin.audiobook.radio.podcastz.R.id.aa2,
            fm.welvilin.audiobook.radio.podcastz.R.id.ad3,
            fm.welvilin.audiobook.radio.podcastz.R.id.a_0
    )
    fun onClick(view: View) {
        when (view.id) {
            // What the pay button does depends on currentStatus. LOADED starts the purchase, ERROR
            // queries the SKU details again, ERROR_CHECKING queries purchases again, and any other
            // state is ignored.
            fm.welvilin.audiobook.radio.podcastz.R.id.aa2 -> {
                val channelId = mChannel.cid
                mPageTracker.trackDailyUsageLimit("ch_premium")
                mPageTracker.analytics.logEvent("ch_premium", "pay_clk", channelId)
                when (currentStatus) {
                    PremiumViewStatus.LOADED -> {
                        mBillingRepository.launchBillingFlow(context as Activity, productType, productId)
                        val sku = productId
                        mPageTracker.trackDailyUsageLimit("iap_clk")
                        mPageTracker.analytics.logEvent("iap_clk", sku, "")

                        // The applied promo code is saved as JSON under a key ending in the
                        // channel id, so each channel keeps its own last code.
                        promoCodeInfo?.let { info ->
                            val json = GsonUtil.gson.toJson(info)
                            mPreferenceHelper.setString(
                                    "payment_premium_last_channel_code_info" + mChannel.cid,
                                    json
                            )
                        }
                    }
                    PremiumViewStatus.ERROR -> {
                        querySkuDetails()
                        updatePremiumViews(PremiumViewStatus.LOADING, null)
                    }
                    PremiumViewStatus.ERROR_CHECKING -> mBillingRepository.queryPurchasesAsync()
                    else -> {
                    }
                }
            }
            fm.welvilin.audiobook.radio.podcastz.R.id.a_0 -> {
                // Does nothing when no Android plan supplied a link.
                if(!TextUtils.isEmpty(planUrl)){
                    val channelId = mChannel.cid
                    mPageTracker.trackDailyUsageLimit("ch_premium")
                    mPageTracker.analytics.logEvent("ch_premium", "plan_clk", channelId)
                    mSchemePathFilter.handleLink(planUrl!!, "", "")
                }
            }
            fm.welvilin.audiobook.radio.podcastz.R.id.ad3 -> {
                val channelId = mChannel.cid
                mPageTracker.trackDailyUsageLimit("ch_premium")
                mPageTracker.analytics.logEvent("ch_premium", "redeem_clk", channelId)

                PromoCodeDialog().apply {
                    onSuccessListener = { _, info ->
                        val correctCode = if (!info.isValid) {
                            info.internalProductId.replace("cb.ch.", "")
                        } else {
                            ""
                        }
                        if (!info.isValid && TextUtils.equals(mChannel.cid, correctCode)) {

                            // A code for the product already selected changes nothing and triggers
                            // no new query.
                            if (!TextUtils.equals(info.promoProductId, productId)) {
                                promoCodeInfo = info

                                productId = info.promoProductId
                                productType = if (TextUtils.equals(info.promoPaymentType, "iap")) {
                                    BillingClient.SkuType.INAPP
                                } else {
                                    BillingClient.SkuType.SUBS
                                }

                                // Queries details and purchases again for the new product and
                                // shows the loading text until the base class reports the results.
                                querySkuDetails()
                                mBillingRepository.queryPurchasesAsync()
                                updatePremiumViews(PremiumViewStatus.LOADING, null)
                            }

                        } else {
                            ToastUtils.showToastResource(fm.welvilin.audiobook.radio.podcastz.R.string.a84)
                        }


                    }
                }.show(activity!!.supportFragmentManager, "PROMO_CODE_CODE_DIALOG")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cached views so a recreated view hierarchy is not served views from the old
        // one.
        onViewDestroyed()
    }

    override fun onResume() {
        super.onResume()
        // Logs the impression only while the fragment is marked visible to the user.
        if (userVisibleHint) {
            val channelId = mChannel.cid
            mPageTracker.trackDailyUsageLimit("ch_premium")
            mPageTracker.analytics.logEvent("ch_premium", "imp", channelId)
        }
    }

    /**
     * Returns (SKU type, product id) from the promo code saved for this channel. It returns null
     * when nothing is stored or when the JSON fails to parse, and the exception is only printed.
     */
    override val lastPromoCodeInfo: Pair<String, String>?
        get() {
            val jsonStr = mPreferenceHelper.getString("payment_premium_last_channel_code_info" + mChannel.cid, "")
            if (TextUtils.isEmpty(jsonStr)) {
                return null
            } else {
                try {
                    val info = GsonUtil.gson.fromJson(jsonStr, PromoCodeInfo::class.java)
                    return Pair(if (TextUtils.equals(info.promoPaymentType, "iap")) {
                        BillingClient.SkuType.INAPP
                    } else {
                        BillingClient.SkuType.SUBS
                    }, info.promoProductId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }

    override val promoCode: String?
        get() {
            return promoCodeInfo?.promoCode
        }

    override fun updatePremiumViews(mStatus: PremiumViewStatus, details: List<SkuDetails>?) {
        // Takes the details whose sku matches the current product. When there is no match the
        // price is null and the status text gets a null price.
        val skuDetails = details?.find {
            it.sku == productId
        }
        when (mStatus) {
            PremiumViewStatus.LOADING -> {
                (findCachedView(R.id.pay_status) as TextView).setText(fm.welvilin.audiobook.radio.podcastz.R.string.w5)
            }
            PremiumViewStatus.LOADED -> {
                if (TextUtils.equals(productType, BillingClient.SkuType.INAPP)) {
                    (findCachedView(R.id.pay_status) as TextView).text = skuDetails?.price
                } else {
                    (findCachedView(R.id.pay_status) as TextView).text = getString(
                            subscriptionPeriodMap[mChannel.paymentInfo.info.period]!!, skuDetails?.price)

                }
            }
            PremiumViewStatus.ERROR,
            PremiumViewStatus.ERROR_CHECKING -> {
                (findCachedView(R.id.pay_status) as TextView).setText(fm.welvilin.audiobook.radio.podcastz.R.string.mu)
            }
            PremiumViewStatus.SUCCESS -> {
                if (TextUtils.equals(productType, BillingClient.SkuType.INAPP)) {
                    (findCachedView(R.id.pay_status) as TextView).setText(fm.welvilin.audiobook.radio.podcastz.R.string.mx)
                } else {
                    (findCachedView(R.id.pay_status) as TextView).setText(fm.welvilin.audiobook.radio.podcastz.R.string.mz)
                }
                // Disables the promo code button once the purchase has succeeded.
                val opBtn = findCachedView(R.id.promo_code) as ImageView
                opBtn.isEnabled = false

                // Drop this channel's cached episodes from disk
                stateCache.getEpisodeList(mChannel.cid).episodeList?.forEach {
                    // Removes each episode's entry from the episode disk cache, keyed by its eid.
                    stateCache.removeFromDisk(stateCache.episodeDisk, StateCache.episodeKey(it.eid))
                }
            }
            else -> {
            }
        }

    }

    override fun getMainScrollableView(): View? {
        // Returns null because this screen exposes no scrollable view to the base class.
        return null
    }

    /** Fills the @Inject fields (this class's and the base classes') from the component. */
    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)

    }


    /**
     * Clears the map rather than dropping it, so the next findCachedView call fills the same map
     * with views from the new hierarchy.
     */
    override fun onViewDestroyed() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

}

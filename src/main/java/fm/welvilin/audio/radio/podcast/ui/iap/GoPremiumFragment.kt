/*
 * Renders a premium purchase screen for one billing product and starts the purchase when the main
 * button is tapped. onViewCreated picks a default subscription product, which a "promo_code"
 * argument can replace. The promo dialog can also replace it later, re-querying details and
 * showing the loading state. updatePremiumViews turns a status and the fetched SkuDetails into
 * price and button text. It reads every view through a per-id cache that is emptied when the view
 * is destroyed. When a purchase is launched with a promo applied, the promo is saved as JSON in
 * preferences, and lastPromoCodeInfo reads it back as a (sku type, product id) pair.
 */
package fm.welvilin.audio.radio.podcast.ui.iap

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.data.iap.PromoCodeInfo
import app.core.ui.AppPreferences as PreferencesHelper
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import app.util2.DateTimeUtils
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.net.GsonUtil
import java.util.HashMap
import javax.inject.Inject
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR

class GoPremiumFragment : BasePaymentFragment() {

    private var promoCodeInfo: PromoCodeInfo? = null
    /**
     * Created on the first lookup and cleared in onViewDestroyed, so views from a destroyed layout
     * are not handed out again.
     */
    private var viewCache: HashMap<Int, View>? = null
    @Inject
    internal lateinit var mPreferenceHelper: PreferencesHelper

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getMainScrollableView() = null


    // Looks up a view of the fragment's layout by id and keeps it for later lookups.
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // A missing root view or id returns null without caching anything, so a later call
            // looks the view up again.
            view = getView()?.findViewById<View>(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }

    override fun updatePremiumViews(mStatus: PremiumViewStatus, details: List<SkuDetails>?) {
        // Picks the entry whose sku matches the current productId; it is null whenever details is
        // null, as in the LOADING calls made from onClick.
        val skuDetails = details?.firstOrNull { it.sku == productId }
        when (mStatus) {
            BasePaymentFragment.PremiumViewStatus.LOADING -> {
                (findCachedView(PodcastR.id.premium_price) as TextView).visibility = View.GONE
                (findCachedView(PodcastR.id.get_premium_now) as TextView).setText(R.string.w5)
            }
            BasePaymentFragment.PremiumViewStatus.LOADED -> {
                (findCachedView(PodcastR.id.premium_price) as TextView).visibility = View.VISIBLE
                // One-time products show the bare price, while subscriptions go through the
                // period-keyed formats below.
                if (TextUtils.equals(productType, BillingClient.SkuType.INAPP)) {
                    (findCachedView(PodcastR.id.premium_price) as TextView).text = skuDetails!!.price
                    (findCachedView(PodcastR.id.get_premium_now) as TextView).text = getString(R.string.mw)
                } else {
                    // viewPrices maps a subscriptionPeriod to a format resource; a period found
                    // there gets the price formatted into that string, and any other period falls
                    // back to the plain price.
                    if (skuDetails?.subscriptionPeriod != null && viewPrices[skuDetails.subscriptionPeriod] != null) {
                        (findCachedView(PodcastR.id.premium_price) as TextView).text = getString(viewPrices[skuDetails.subscriptionPeriod]!!, skuDetails.price)
                    } else {
                        (findCachedView(PodcastR.id.premium_price) as TextView).text = skuDetails?.price
                    }
                    // A parsed trial length of 0 selects the no-trial button text; any other value
                    // is passed as the format argument of the trial text.
                    val duration = DateTimeUtils.parseDuration(skuDetails?.freeTrialPeriod)

                    if (duration == 0) {
                        (findCachedView(PodcastR.id.get_premium_now) as TextView).text = getString(R.string.my)
                    } else {
                        (findCachedView(PodcastR.id.get_premium_now) as TextView).text = getString(R.string.mv, duration)
                    }
                }
            }
            BasePaymentFragment.PremiumViewStatus.ERROR -> {
                (findCachedView(PodcastR.id.premium_price) as TextView).visibility = View.GONE
                (findCachedView(PodcastR.id.get_premium_now) as TextView).setText(R.string.mu)
            }
            BasePaymentFragment.PremiumViewStatus.ERROR_CHECKING -> {
                (findCachedView(PodcastR.id.premium_price) as TextView).visibility = View.GONE
                (findCachedView(PodcastR.id.get_premium_now) as TextView).setText(R.string.mu)
            }
            BasePaymentFragment.PremiumViewStatus.SUCCESS -> {
                if (TextUtils.equals(productType, BillingClient.SkuType.INAPP)) {
                    (findCachedView(PodcastR.id.get_premium_now) as TextView).setText(R.string.mx)
                } else {
                    (findCachedView(PodcastR.id.get_premium_now) as TextView).setText(R.string.mz)
                }
                (findCachedView(PodcastR.id.promo_code) as ImageView).isEnabled = false

            }
            else -> {
            }
        }
    }


    @OnClick(R.id.uv, R.id.ad3)
    fun onClick(view: View) {
        when (view.id) {
            R.id.uv -> {
                // Only ERROR and LOADED react: ERROR retries the details query and shows loading,
                // LOADED starts billing, and any other status ignores the tap.
                if (currentStatus == PremiumViewStatus.ERROR) {
                    querySkuDetails()
                    updatePremiumViews(PremiumViewStatus.LOADING, null)
                } else if (currentStatus == PremiumViewStatus.LOADED) {
                    billingRepository.launchBillingFlow(context as Activity, productType, productId)
                    pageTracker.trackDailyUsageLimit("iap_clk")
                    pageTracker.analytics.logEvent("iap_clk", productId, "")
                    // The promo is stored only when billing is actually launched, which is what
                    // lastPromoCodeInfo later reads.
                    if (promoCodeInfo != null) {
                        val promoCodeData = GsonUtil.gson.toJson(promoCodeInfo)
                        mPreferenceHelper.setString("payment_premium_last_promo_code_info", promoCodeData)
                    }
                }
            }
            R.id.ad3 -> {
                val dialog = PromoCodeDialog()
                dialog.onSuccessListener = { _, promoCodeInfo ->
                    if (promoCodeInfo.isValid) {
                        // A promo for the product already shown changes nothing, so no new query
                        // is made.
                        if (!TextUtils.equals(promoCodeInfo.promoProductId, productId)) {
                            this.promoCodeInfo = promoCodeInfo
                            setProductId(promoCodeInfo.promoProductId)
                            // A payment type of "iap" maps to INAPP, and any other value,
                            // including null, maps to SUBS.
                            setProductType(if (TextUtils.equals(promoCodeInfo.promoPaymentType, "iap")) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS)
                            querySkuDetails()
                            // Purchases are re-queried along with the details for the new product
                            // before the loading state is shown.
                            billingRepository.queryPurchasesAsync()
                            updatePremiumViews(PremiumViewStatus.LOADING, null)
                        }
                    } else {
                        ToastUtils.show(R.string.a84)
                    }
                }
                dialog.show(activity!!.supportFragmentManager, "PROMO_CODE_CODE_DIALOG")
            }
        }
    }


    override fun onViewDestroyed() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the cache is emptied once the view is gone and later lookups go
        // back to findViewById.
        onViewDestroyed()
    }

    override fun layoutResId(): Int = R.layout.fx

    override val lastPromoCodeInfo: Pair<String, String>?
        get() {
            val json = mPreferenceHelper.getString("payment_premium_last_promo_code_info", "")
            // The empty default means no promo has been saved, so the result is null.
            if (TextUtils.isEmpty(json)) {
                return null
            }
            // JSON that fails to parse is logged and gives null instead of throwing.
            try {
                val promoCodeInfo = GsonUtil.gson.fromJson(json, PromoCodeInfo::class.java)
                // The first item is the sku type, mapped as in onClick, and the second is the
                // promo product id.
                return Pair(if (TextUtils.equals(promoCodeInfo.promoPaymentType, "iap")) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS,
                        promoCodeInfo.promoProductId)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }

    override val promoCode: String?
        get() = promoCodeInfo?.promoCode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowUtils.applyStatusBarColor(activity, R.color.a1)

        // The defaults are set first so that a promo argument, when present, overwrites both id
        // and type.
        setProductId("welvilin.premium")
        setProductType(BillingClient.SkuType.SUBS)
        if (arguments != null) {
            promoCodeInfo = arguments!!.getParcelable("promo_code")
            promoCodeInfo?.let {
                setProductId(it.promoProductId)
                setProductType(if (TextUtils.equals(it.promoPaymentType, "iap")) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS)
            }
        }
    }
}

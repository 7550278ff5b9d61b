/*
 * Connects screens to Play Billing through BillingRepository: it fetches price details for
 * products, runs purchases, and has the app server check each purchase before reporting back.
 * Callers' callbacks are kept per product id in two lists, one for detail queries and one for
 * purchases. A later registration for the same id replaces the earlier callback, and delivering a
 * final result removes it. The first queryDetails call connects the repository and holds queries
 * until onConnected runs them; onPurchasesFound then sends each matching purchase into
 * filterGpPurchaseInfo, an Rx chain that posts it to the server and passes the result to
 * PurchaseFlowConsumer and PurchaseErrorFilter. A purchase whose check fails is cached under
 * purchaseInfoKey, so the next connection registers a callback for it again.
 */
package fm.welvilin.audio.radio.podcast.ui.iap

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.gson.annotations.SerializedName
import app.toast.ToastUtils
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.billing.BillingRepository
import fm.welvilin.audio.radio.podcast.data.iap.WelviLinPurchase
import app.core.ui.AppPreferences as PreferencesHelper
import app.store.reducers.RootStore
import app.cache.ContentCache as StateCache
import app.util2.DateTimeUtils
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * onClickPurchase casts context to Activity, so launching a billing flow needs the helper to be
 * built with an Activity context.
 */
class GooglePaymentHelper @Inject constructor(val context: Context) {

    @Inject internal lateinit var mDataManager: DataManager

    @Inject internal lateinit var mWelviLinEventLogger: WelviLinEventLogger

    @Inject internal lateinit var mRootStore: RootStore

    @Inject internal lateinit var mPreference: PreferencesHelper

    @Inject internal lateinit var stateCache: StateCache

    /**
     * Null until the first queryDetails call; every billing call goes through ?., so calls made
     * before then do nothing.
     */
    internal var billingClient: BillingRepository? = null

    /**
     * Holds the purchase set last reported by onPurchasesFound; onClickPurchase looks here so that
     * an owned product is checked again with the server instead of bought again.
     */
    private var purchaseList = mutableListOf<Purchase>()

    /**
     * Maps the ISO 8601 period codes from SkuDetails.subscriptionPeriod to localized labels; a
     * code not listed here gives an empty renewal label.
     */
    private val subscriptionPeriodMap: MutableMap<String, String> = HashMap()

    /**
     * Cache key for the PurchaseInfo of the last purchase whose server check failed;
     * PurchaseFlowConsumer writes under this key too.
     */
    internal val purchaseInfoKey = "google_payment_helper_purchase_info"

    /**
     * Moves IDLE to INITING on the first queryDetails, then to SUCCESS in onConnected or FAILED in
     * onSetupFailed; no shown code sets it back to IDLE.
     */
    private var initState = InitState.IDLE

    private val wrapQueryCbList = mutableListOf<WrapQueryCb>()

    private val wrapPurchaseCbList = mutableListOf<WrapPurchaseCb>()

    init {
        // Formats each price string with an empty price and strips the leftover empty bold tags
        // and separator, so only the period wording remains.
        subscriptionPeriodMap["P1W"] = context.resources.getString(R.string.payment_price_week, "").replace("<b></b> / ", "")
        subscriptionPeriodMap["P1M"] = context.resources.getString(R.string.payment_price_month, "").replace("<b></b> / ", "")
        subscriptionPeriodMap["P3M"] = context.resources.getString(R.string.payment_price_3month, "").replace("<b></b> / ", "")
        subscriptionPeriodMap["P6M"] = context.resources.getString(R.string.payment_price_6month, "").replace("<b></b> / ", "")
        subscriptionPeriodMap["P1Y"] = context.resources.getString(R.string.payment_price_year, "").replace("<b></b> / ", "")
    }

    /**
     * Returns null when nothing is registered for the id; because it also removes the entry, each
     * registration receives at most one final result.
     */
    private fun getWrapQueryCbAndRemove(wrapInfo: PurchaseInfo): ((code: Int, price: String, renewal: String, freeDay: Int) -> Unit)? {
        val wrapCb = wrapQueryCbList.find {
            it.info.mProductId == wrapInfo.mProductId
        }
        wrapCb?.let {
            wrapQueryCbList.remove(wrapCb)
        }
        return wrapCb?.callback
    }

    internal fun getWrapPurchaseCbAndRemove(productId: String): ((resultCode: PurchaseResultCode, msg: String) -> Unit)? {
        val wrapCb = wrapPurchaseCbList.find {
            it.info.mProductId == productId
        }
        wrapCb?.let {
            wrapPurchaseCbList.remove(wrapCb)
        }
        return wrapCb?.callback
    }

    /**
     * Any callback registered here only clears the cached entry when the result is OK; every other
     * code leaves the entry in place for the next attempt.
     */
    internal fun addLastWrapPurchaseInfo() {
        stateCache.get(purchaseInfoKey, PurchaseInfo::class.java)?.let {
            addWrapPurchaseCb(it) { resultCode, _ ->
                if (resultCode == PurchaseResultCode.OK) {
                    stateCache.remove(purchaseInfoKey)
                }
            }
        }
    }

    /**
     * There is at most one pending query per product id: two calls for the same id before a result
     * arrives invoke only the second callback.
     */
    private fun addWrapQueryCb(purchaseInfo: PurchaseInfo, callback: (code: Int, price: String, renewal: String, freeDay: Int) -> Unit) {
        val cb = wrapQueryCbList.find {
            it.info.mProductId == purchaseInfo.mProductId
        }
        if (cb == null) {
            wrapQueryCbList.add(WrapQueryCb(purchaseInfo, callback))
        } else {
            cb.callback = callback
        }
    }

    private fun addWrapPurchaseCb(purchaseInfo: PurchaseInfo, callback: (resultCode: PurchaseResultCode, msg: String) -> Unit) {
        val cb = wrapPurchaseCbList.find {
            it.info.mProductId == purchaseInfo.mProductId
        }
        if (cb == null) {
            wrapPurchaseCbList.add(WrapPurchaseCb(purchaseInfo, callback))
        } else {
            cb.callback = callback
        }
    }

    /**
     * Reports code 0 with price, period label and the parsed free-trial value, or -1 with empty
     * strings and 0 on any failure.
     */
    private fun queryDetailsImpl(purchaseInfo: PurchaseInfo) {
        billingClient?.let { client ->
            client.querySkuDetailsAsync(
                purchaseInfo.mProductType,
                listOf(purchaseInfo.mProductId),
                SkuDetailsResponseListener { billingResult, skuDetailsList ->
                    when {
                        billingResult.responseCode != BillingClient.BillingResponseCode.OK -> {
                            Timber.d("GooglePaymentHelper -- Unsuccessful query for type: ${purchaseInfo.mProductType}. Error code: $billingResult")
                            getWrapQueryCbAndRemove(purchaseInfo)?.invoke(-1, "", "", 0)
                        }
                        skuDetailsList != null && skuDetailsList.isNotEmpty() -> {
                            for (skuDetails in skuDetailsList) {
                                Timber.i("GooglePaymentHelper -- Sku details: $skuDetails")
                                if (TextUtils.equals(purchaseInfo.mProductId, skuDetails.sku)) {
                                    // Only subscriptions get a renewal label; an in-app product
                                    // always gets an empty string.
                                    val period = if (TextUtils.equals(purchaseInfo.mProductType, "subs")) {
                                        subscriptionPeriodMap[skuDetails.subscriptionPeriod] ?: ""
                                    } else {
                                        ""
                                    }
                                    val cb = getWrapQueryCbAndRemove(purchaseInfo)
                                    cb?.invoke(0, skuDetails.price, period, DateTimeUtils.parseDuration(skuDetails.freeTrialPeriod))
                                    return@SkuDetailsResponseListener
                                }
                            }
                            // Reached when the list is non-empty but none of its entries has the
                            // requested sku.
                            getWrapQueryCbAndRemove(purchaseInfo)?.invoke(-1, "", "", 0)
                        }
                        else -> {
                            getWrapQueryCbAndRemove(purchaseInfo)?.invoke(-1, "", "", 0)
                        }
                    }
                }
            )
        }
    }


    @SuppressLint("CheckResult")
    private fun filterGpPurchaseInfo(acknowledgedList: List<String>, purchase: Purchase, info: PurchaseInfo) {
        // isSubs picks the server endpoint, and PurchaseMatchFilter also requires isAutoRenewing
        // to equal it, so a subscription with auto-renew off is dropped; the chain then ends
        // without calling the callback, which stays registered.
        val isSubs = TextUtils.equals(info.mProductType, "subs")
        Observable.just(purchase)
            .filter(PurchaseMatchFilter(info, isSubs, purchase))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // the callback stays registered until the server check is done
                val cb = wrapPurchaseCbList.find { wrapCb ->
                    wrapCb.info.mProductId == info.mProductId
                }?.callback
                // Sends an interim CHECKING without removing the callback, because the final
                // result is delivered later in the chain.
                cb?.invoke(PurchaseResultCode.CHECKING, "")
            }
            .observeOn(Schedulers.io())
            .flatMap ({
                mWelviLinEventLogger.analytics.logEventWithValue("iap_ret", info.mProductId, it.orderId, 0L)
                val dataMap = WelviLinPurchase.fromPurchase(it).toMap()
                val promoCode = info.promoCode
                if (TextUtils.equals(info.mProductType, "inapp")) {
                    // In-app purchases do not send the auto-renewing field to the server.
                    dataMap.remove("auto_renewing")
                }
                if (!TextUtils.isEmpty(promoCode)) {
                    dataMap["promo_code"] = promoCode
                }
                // Counts as acknowledged if the purchase says so or the repository listed its sku;
                // onClickPurchase passes an empty list, so there only the purchase's own flag
                // counts.
                val acknowledged = if (it.isAcknowledged || acknowledgedList.contains(it.sku)) {
                    1
                } else {
                    0
                }
                dataMap["acknowledgement_state"] = acknowledged
                dataMap["developer_payload"] = it.developerPayload
                // Pairing the purchase with the server result lets PurchaseFlowConsumer and
                // PurchaseErrorFilter read both later in the chain.
                if (isSubs) {
                    mDataManager.welvilinApi.postSubPurchase(dataMap).map { result -> Pair(it, result) }
                } else {
                    mDataManager.welvilinApi.postInappPurchase(dataMap).map { result -> Pair(it, result) }
                }
            }, false, Integer.MAX_VALUE)
            .doOnNext(PurchaseFlowConsumer(0, this, info))
            .filter(PurchaseErrorFilter(info))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PurchaseFlowConsumer(1, this ,info), Consumer<Throwable> {
                // Any stream error caches the info, reports CHECKING_ERROR and re-registers the
                // callback, the same as a failed check in PurchaseFlowConsumer, but logs -100.
                stateCache.writeAsync(stateCache.defaultDisk, purchaseInfoKey, info)
                Timber.e(it, "GooglePaymentHelper -- filterGpPurchaseInfo failure.")
                val cb = getWrapPurchaseCbAndRemove(info.mProductId)
                cb?.invoke(PurchaseResultCode.CHECKING_ERROR, it.message.toString())
                addLastWrapPurchaseInfo()
                mWelviLinEventLogger.analytics.logEventWithValue("iap_ret", info.mProductId, "",
                    -100L)
            })
    }

    /**
     * The callback is registered first so that results coming through onPurchasesFound after the
     * billing flow can reach it.
     */
    fun onClickPurchase(purchaseInfo: PurchaseInfo, callback: (resultCode: PurchaseResultCode, msg: String) -> Unit) {
        Timber.d("GooglePaymentHelper --onClickPurchase: ${purchaseInfo.mProductId}")
        addWrapPurchaseCb(purchaseInfo, callback)
        if (initState == InitState.SUCCESS) {
            // findLast takes the most recent owned purchase of this sku; re-checking it returns
            // early, skipping the billing flow and the click logging.
            val it = purchaseList.findLast { it.sku == purchaseInfo.mProductId }
            if (it != null) {
                val onAcknowledged = listOf<String>()
                filterGpPurchaseInfo(onAcknowledged, it, purchaseInfo)
                return
            }
        }
        // Before connection billingClient is null, so only the logging runs and the callback stays
        // registered until a later purchase update.
        billingClient?.launchBillingFlow(
            (context as Activity),
            purchaseInfo.mProductType,
            purchaseInfo.mProductId
        )
        mWelviLinEventLogger.trackDailyUsageLimit("iap_clk")
        mWelviLinEventLogger.analytics.logEvent("iap_clk", purchaseInfo.mProductId, "")
    }

    /**
     * Callback codes follow queryDetailsImpl: 0 with details, or -1 with empty values once setup
     * has failed.
     */
    fun queryDetails(purchaseInfo: PurchaseInfo, callback: (code: Int, price: String, renewal: String, freeDay: Int) -> Unit) {
        Timber.d("GooglePaymentHelper --queryDetails: ${purchaseInfo.mProductId} $initState")
        when (initState) {
            InitState.IDLE -> {
                initState = InitState.INITING
                addWrapQueryCb(purchaseInfo, callback)
                // Re-registers a previously failed purchase before connecting, so the first
                // onPurchasesFound checks it again with the server.
                addLastWrapPurchaseInfo()
                billingClient = BillingRepository.getInstance(context)
                billingClient?.billingUpdatesListener = (object : BillingRepository.BillingUpdatesListener {

                    override fun onConnected() {
                        if (billingClient == null) {
                            return
                        }
                        initState = InitState.SUCCESS
                        // Iterates a copy because the response handlers remove entries from
                        // wrapQueryCbList.
                        for (wrapCb in wrapQueryCbList.toList()) {
                            queryDetailsImpl(wrapCb.info)
                        }
                    }

                    // An empty purchase set fails every pending purchase callback and removes it.
                    override fun onPurchasesFound(purchases: List<Purchase>, acknowledgedSkus: List<String>) {
                        if (purchases.isEmpty()) {
                            purchaseList.clear()
                            for (wrapCb in wrapPurchaseCbList.toList()) {
                                val cb = getWrapPurchaseCbAndRemove(wrapCb.info.mProductId)
                                cb?.invoke(PurchaseResultCode.FAILED, "purchaseList is empty")
                            }
                            return
                        }
                        purchaseList.clear()
                        purchaseList.addAll(purchases)
                        // Pending purchases with no matching sku in the set stay registered for a
                        // later update.
                        for (wrapCb in wrapPurchaseCbList.toList()) {
                            val info = wrapCb.info
                            val it = purchaseList.findLast {
                                info.mProductId == it.sku
                            }
                            if (it != null) {
                                filterGpPurchaseInfo(acknowledgedSkus, it, info)
                            }
                        }
                    }

                    override fun onPurchasesUpdateError(errorCode: Int) {
                        for (wrapCb in wrapPurchaseCbList.toList()) {
                            val cb = getWrapPurchaseCbAndRemove(wrapCb.info.mProductId)
                            cb?.invoke(PurchaseResultCode.FAILED, "purchases failed: $errorCode")
                        }
                        if (wrapPurchaseCbList.isNotEmpty()) {
                            mWelviLinEventLogger.analytics.logEventWithValue("iap_ret", wrapPurchaseCbList.first().info.mProductId, "",
                                errorCode.toLong())
                        }
                    }

                    // Matches by purchase token, reports OK or FAILED, and then queries purchases
                    // again; a token missing from purchaseList is ignored.
                    override fun onPurchaseQueryError(token: String, responseCode: Int) {
                        val it = purchaseList.findLast { it.purchaseToken == token }
                        if (it != null) {
                            if (responseCode == BillingClient.BillingResponseCode.OK) {
                                getWrapPurchaseCbAndRemove(it.sku)?.invoke(
                                    PurchaseResultCode.OK, "result : $responseCode")
                            } else {
                                getWrapPurchaseCbAndRemove(it.sku)?.invoke(
                                    PurchaseResultCode.FAILED, "result : $responseCode")
                            }
                            billingClient?.queryPurchasesAsync()
                        }
                    }

                    // Queued query callbacks are not invoked here; later queryDetails calls get -1
                    // right away through the else branch.
                    override fun onSetupFailed(string: String, errorCode: Int) {
                        Timber.e("GooglePaymentHelper -- onBillingClientSetupError")
                        initState = InitState.FAILED
                        ToastUtils.showToastText("$string  errorCode: $errorCode")
                    }

                })
                // The listener is attached first so that no connection or purchase event is
                // delivered before it is in place.
                billingClient?.instantiateAndConnectToPlayBillingService()
            }
            InitState.INITING -> {
                addWrapQueryCb(purchaseInfo, callback)
            }
            InitState.SUCCESS -> {
                addWrapQueryCb(purchaseInfo, callback)
                // Registering before querying lets the response handler find and remove this
                // callback.
                queryDetailsImpl(purchaseInfo)
            }
            else -> {
                callback.invoke(-1, "", "", 0)
            }
        }
    }

    /**
     * Pending callbacks are dropped without being invoked.
     */
    fun onDestroy() {
        billingClient?.endDataSourceConnections()
        wrapQueryCbList.clear()
        wrapPurchaseCbList.clear()
    }

    /**
     * CHECKING is interim and leaves the callback registered; FAILED, OK and CHECKING_ERROR are
     * final and remove it.
     */
    enum class PurchaseResultCode(val code: Int) {
        FAILED(-1),
        OK(0),
        CHECKING(1),
        CHECKING_ERROR(2)
    }

    /**
     * Gson writes and reads this in the state cache under the SerializedName keys; mProductType is
     * compared with "subs" and "inapp".
     */
    data class PurchaseInfo(@SerializedName("mProductId") val mProductId: String,
                            @SerializedName("internal_product_id") val internal_product_id: String?,
                            @SerializedName("mProductType") val mProductType: String,
                            @SerializedName("isConsume") val isConsume: Boolean,
                            @SerializedName("promoCode") val promoCode: String?)

    enum class InitState(val code: Int) {
        IDLE(0),
        INITING(1),
        SUCCESS(2),
        FAILED(3)
    }

    private class WrapPurchaseCb(val info: PurchaseInfo,
                                 var callback: (resultCode: PurchaseResultCode, msg: String) -> Unit)

    private class WrapQueryCb(val info: PurchaseInfo,
                              var callback: (code: Int, price: String, renewal: String, freeDay: Int) -> Unit)

    /** BaseActivity's name for [queryDetails]: asks the store what a bought item costs before it is consumed. */
    fun queryPurchase(purchaseInfo: PurchaseInfo, callback: (code: Int, price: String, renewal: String, freeDay: Int) -> Unit) =
        queryDetails(purchaseInfo, callback)

    /** BaseActivity's name for [onClickPurchase]: runs the purchase flow of a queried item. */
    fun consumePurchase(purchaseInfo: PurchaseInfo, callback: (resultCode: PurchaseResultCode, msg: String) -> Unit) =
        onClickPurchase(purchaseInfo, callback)
}

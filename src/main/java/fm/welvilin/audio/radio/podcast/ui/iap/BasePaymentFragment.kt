/*
 * Runs an in-app purchase screen by connecting a shared BillingRepository, loading product details
 * and checking purchases the store reports. In onActivityCreated it fills a map from
 * subscription-period codes to string resources and attaches an inner listener to the repository.
 * It then queries product details right away if the client is ready, or from the listener's
 * onConnected otherwise. Each query result goes through updatePremiumState, which stores the
 * status and calls the subclass's updatePremiumViews only while the fragment is visible. Reported
 * purchases are matched, verified on the io scheduler and passed to success or error consumers on
 * the main thread, and onDestroy ends the repository connections.
 */
package fm.welvilin.audio.radio.podcast.ui.iap

import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.billing.BillingRepository
import app.core.ui.AppPreferences as PreferencesHelper
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import app.toast.ToastUtils
import app.iap.callbacks.BackClickListener
import app.iap.callbacks.PostPurchaseErrorConsumer
import app.iap.callbacks.PostPurchaseSuccessConsumer
import app.iap.callbacks.PurchaseMatcher
import app.iap.callbacks.PurchaseVerifier
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.Observable as s
import java.util.Arrays
import java.util.HashMap
import javax.inject.Inject

/**
 * Subclasses supply getLayoutId and updatePremiumViews, and the Java purchase callbacks reach the
 * fragment through the accessors and the companion method below.
 */
abstract class BasePaymentFragment : BaseFragment() {

    @Inject
    internal lateinit var mPreference: PreferencesHelper
    @Inject
    internal lateinit var mRootStore: RootStore
    @Inject
    internal lateinit var mDataManager: DataManager

    /**
     * Assigned only in onActivityCreated, so reading it earlier, including in onDestroy when that
     * step never ran, throws UninitializedPropertyAccessException.
     */
    internal lateinit var mBillingRepository: BillingRepository

    /**
     * When this is empty, onActivityCreated adds nothing to mProductList and the query sends
     * whatever the list already holds.
     */
    var mProductId: String = ""

    /**
     * filterPurchaseList treats only BillingClient.SkuType.SUBS as auto-renewing, so this default
     * of INAPP means one-time items.
     */
    var mProductType = BillingClient.SkuType.INAPP

    var mProductList = mutableListOf<String>()

    /**
     * Both return null here, and subclasses override them. A non-null lastPromoCodeInfo makes
     * onPurchasesFound run a second filter pass with its first as the product type and its second
     * as the product id.
     */
    open val promoCode: String?
        get() = null

    open val lastPromoCodeInfo: Pair<String, String>?
        get() = null

    /**
     * Written only by updatePremiumState, so it holds the last status even when no views were
     * updated.
     */
    var mCurrentStatus: PremiumViewStatus = PremiumViewStatus.LOADING

    // The subclasses and the purchase callbacks read these under their short names.
    var productId: String
        get() = mProductId
        /**
         * Both this setter and setProductId below would compile to setProductId(String), so the
         * JVM name is changed to avoid a clash. The same holds for assignProductType.
         */
        @JvmName("assignProductId") set(value) { mProductId = value }

    var productType: String
        get() = mProductType
        @JvmName("assignProductType") set(value) { mProductType = value }

    // GoPremiumFragment and NewPremiumFragment set them in the Java form.
    fun setProductId(id: String) {
        mProductId = id
    }

    fun setProductType(type: String) {
        mProductType = type
    }

    val productList: MutableList<String>
        get() = mProductList

    val currentStatus: PremiumViewStatus
        get() = mCurrentStatus

    val billingRepository: BillingRepository
        get() = mBillingRepository

    /** The price strings by subscription period ("P1M" ...), as the subclasses read them. */
    val viewPrices: Map<String, Int>
        get() = mSubscriptionPeriodMap

    val subscriptionPeriodMap: Map<String, Int>
        get() = mSubscriptionPeriodMap

    internal fun querySkuDetails() {
        mProductList.size
        // This avoids a second LOADING update, and a redraw, when a query starts while the screen
        // is already loading.
        if (mCurrentStatus != PremiumViewStatus.LOADING) {
            updatePremiumState(PremiumViewStatus.LOADING, null)
        }
        mBillingRepository.querySkuDetailsAsync(mProductType, mProductList,
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(result: BillingResult,
                                                      skuDetailsList: List<SkuDetails>?) {
                        // A nonzero code, meaning not BillingResponseCode.OK, is logged and falls
                        // through to ERROR. An OK result with a null or empty list also ends as
                        // ERROR, so only a non-empty list reaches LOADED.
                        if (result.responseCode != 0) {
                            timber.log.Timber.w(
                                    "Unsuccessful query for type: $mProductType." + " Error code: " + result.debugMessage)
                        } else if (skuDetailsList != null && skuDetailsList.size > 0) {
                            updatePremiumState(PremiumViewStatus.LOADED, skuDetailsList)
                            return
                        }
                        updatePremiumState(PremiumViewStatus.ERROR, null)
                    }
                })
    }

    private fun updatePremiumState(status: PremiumViewStatus, skuDetailsList: List<SkuDetails>?) {

        mCurrentStatus = status
        // A hidden fragment only records the status. Its views are not updated here.
        if (isVisible) {
            updatePremiumViews(status, skuDetailsList)
        }
    }

    abstract fun updatePremiumViews(status: PremiumViewStatus,
                                             skuDetailsList: List<SkuDetails>?)

    override fun onViewDestroyed() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The keys are ISO 8601 period codes in the form that SkuDetails reports for
        // subscriptions, and the values are string resource ids, not text.
        mSubscriptionPeriodMap = HashMap()
        mSubscriptionPeriodMap["P1W"] = R.string.a1e
        mSubscriptionPeriodMap["P1M"] = R.string.a1d
        mSubscriptionPeriodMap["P3M"] = R.string.a1b
        mSubscriptionPeriodMap["P6M"] = R.string.a1c
        mSubscriptionPeriodMap["P1Y"] = R.string.a1f

        // The !! throws if the fragment is not attached to a context.
        mBillingRepository = BillingRepository.getInstance(context!!)
        // The listener is attached before connecting, so the onConnected call that starts the
        // query is not lost.
        mBillingRepository.billingUpdatesListener = UpdateListener()

        // Connect to Google Play Billing library
        mBillingRepository.instantiateAndConnectToPlayBillingService()

        updatePremiumState(PremiumViewStatus.LOADING, null)

        if (mProductId.isNotEmpty()) mProductList.add(mProductId)
        // If the client is not ready yet, UpdateListener.onConnected runs querySkuDetails once the
        // connection is made.
        if (mBillingRepository.billingClientIsReady()) {
            querySkuDetails()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        ButterKnife.bind(this, view)

        val toolbar: Toolbar? = view.findViewById(R.id.toolbar)
        // A null activity gives null here and the calls below are skipped. A host that is not an
        // AppCompatActivity throws ClassCastException.
        val activity: AppCompatActivity? = activity as AppCompatActivity?

        activity?.also {
            it.setSupportActionBar(toolbar)
        }

        activity?.supportActionBar?.setDisplayShowHomeEnabled(true)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener(BackClickListener(activity))

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // This ends the connections started in onActivityCreated for the repository obtained
        // there.
        mBillingRepository.endDataSourceConnections()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    inner class UpdateListener : BillingRepository.BillingUpdatesListener {

        override fun onConnected() {
            querySkuDetails()
        }

        override fun onPurchasesFound(purchases: List<Purchase>, acknowledgedSkus: List<String>) {
            Arrays.toString(purchases.toTypedArray())
            if (purchases.isEmpty()) return

            // The first pass checks the screen's own product with the current type and id.
            filterPurchaseList(purchases, acknowledgedSkus, mProductType, mProductId)

            lastPromoCodeInfo?.let {
                filterPurchaseList(purchases, acknowledgedSkus, it.first, it.second)
            }
        }

        override fun onPurchaseQueryError(token: String, errorCode: Int) {

        }

        override fun onPurchasesUpdateError(errorCode: Int) {
            // The failure is logged as a timed event against the current product id, with the
            // billing error code as its value.
            pageTracker.logTimedEvent("iap_ret", mProductId, "", errorCode.toLong())
        }

        override fun onSetupFailed(string: String, errorCode: Int) {
            // A setup failure shows the ERROR state and a toast that combines the message with the
            // error code.
            updatePremiumState(PremiumViewStatus.ERROR, null)
            ToastUtils.showToastText(string + "  errorCode: " + errorCode)
        }
    }

    private fun filterPurchaseList(purchaseList: List<Purchase>,
                                   acknowledgedSkus: List<String>, productType: String, productId: String?) {

        var isAutoRenewing = false
        // SUBS gives true; any other type, including INAPP, gives false. The flag goes to both the
        // matcher and the verifier.
        if (TextUtils.equals(productType, BillingClient.SkuType.SUBS)) isAutoRenewing = true

        val finalIsAutoRenewing = isAutoRenewing
        // Matching runs on the calling thread and verification runs on the io scheduler. flatMap
        // uses unbounded concurrency, and with delayErrors false the first error ends the stream.
        // The consumers run on the main thread, where the fragment's views can be touched.
        s.fromIterable(purchaseList)
                .filter(PurchaseMatcher<Any>(isAutoRenewing, productId))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(
                        PurchaseVerifier<Any, Any>(this, productId, productType, acknowledgedSkus,
                                finalIsAutoRenewing) as io.reactivex.functions.Function<Purchase, io.reactivex.ObservableSource<Any>>, false, Integer.MAX_VALUE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PostPurchaseSuccessConsumer<Any>(this, productId),
                        PostPurchaseErrorConsumer<Any>(this, productId))
    }

    lateinit var mSubscriptionPeriodMap: MutableMap<String, Int>

    /**
     * Each constant carries a fixed int value from 0 to 5 alongside its ordinal.
     */
    enum class PremiumViewStatus(val value: Int) {
        LOADING(0),
        LOADED(1),
        ERROR(2),
        ERROR_CHECKING(3),
        CHECKING(4),
        SUCCESS(5)
    }

    // The purchase callbacks (Java) read the root store and the data manager through these.
    fun getRootStore(): RootStore = mRootStore

    fun getDataManager(): DataManager = mDataManager

    companion object {
        /** updatePremiumState, for the purchase callbacks (Java). */
        @JvmStatic
        fun updatePremiumStateOf(fragment: BasePaymentFragment, status: PremiumViewStatus, skuDetailsList: List<SkuDetails>?) {
            // This gives the Java purchase callbacks a static route into the private
            // updatePremiumState, so they keep the same visibility check.
            fragment.updatePremiumState(status, skuDetailsList)
        }
    }
}

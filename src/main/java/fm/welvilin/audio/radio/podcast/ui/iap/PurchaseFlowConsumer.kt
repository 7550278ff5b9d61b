/*
 * Handles each (purchase, server result) pair from the purchase check in one of two modes, chosen
 * by the constructor's integer. Mode 0 is a side step that asks Play Billing to consume a
 * consumable product whose server check returned code 0. Mode 1 is the final subscriber on the
 * main thread. It reports OK and reloads user properties on success; otherwise it caches the
 * PurchaseInfo for a retry and reports CHECKING_ERROR.
 */
package fm.welvilin.audio.radio.podcast.ui.iap

import android.util.Pair
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import app.billing.PurchaseConsumeListener as ConsumeResultListener
import fm.welvilin.audio.radio.podcast.data.model.Result
import app.store.reducers.account.UserPropertiesStateReducer as UserPropertiesReducer
import purchase.PurchaseReducer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PurchaseFlowConsumer constructor(private val mode: Int,
                                       private val helper: GooglePaymentHelper,
                                       private val purchaseInfo: GooglePaymentHelper.PurchaseInfo): Consumer<Any> {
    override fun accept(t: Any) {
        when (mode) {
            // The one-element list feeds a loop that builds ConsumeParams from each purchase
            // token; the same consumed list is passed to every listener.
            0 -> {
                @Suppress("NAME_SHADOWING") val t = t as Pair<*, *>
                if (purchaseInfo.isConsume && (t.second as Result<*>).code == 0) {
                    // Nothing is consumed if billingClient is null.
                    helper.billingClient?.let { repository ->
                        val consumables = listOf(t.first as Purchase)
                        val consumed = ArrayList<Purchase>()
                        for (purchase in consumables) {
                            val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                            repository.playStoreBillingClient.consumeAsync(params, ConsumeResultListener(purchase, repository, consumed))
                        }
                    }
                }
            }
            1 -> {
                @Suppress("NAME_SHADOWING") val t = t as Pair<*, *>
                // Only server code 0 counts as success; for consumables, PurchaseErrorFilter keeps
                // successes from reaching this mode.
                if ((t.second as Result<*>).code == 0) {
                    val cb = helper.getWrapPurchaseCbAndRemove(purchaseInfo.mProductId)
                    cb?.invoke(GooglePaymentHelper.PurchaseResultCode.OK, "")
                    // always takes the first branch, whatever the product id
                    if (purchaseInfo.mProductId.contains("welvilin.premium") || true) {
                        helper.mRootStore.transform(UserPropertiesReducer.LoadUserPropertiesAction(helper.mDataManager, helper.mPreference))
                            .timeout(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe({ }, { Timber.e(it) })
                    } else {
                        helper.mRootStore.transform(PurchaseReducer.PurchaseLoader(helper.mDataManager, helper.mPreference))
                            .timeout(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe()
                    }
                } else {
                    // addLastWrapPurchaseInfo then registers a callback from the cache, which
                    // removes the cached entry once a later result is OK.
                    helper.stateCache.writeAsync(helper.stateCache.defaultDisk, helper.purchaseInfoKey, purchaseInfo)
                    Timber.e("GooglePaymentHelper -- filterGpPurchaseInfo failed.")
                    val cb = helper.getWrapPurchaseCbAndRemove(purchaseInfo.mProductId)
                    cb?.invoke(GooglePaymentHelper.PurchaseResultCode.CHECKING_ERROR, (t.second as Result<*>).msg)
                    helper.addLastWrapPurchaseInfo()
                    // Logs the server code shifted down by 10, so a server code of 3 is logged as
                    // -7.
                    helper.mWelviLinEventLogger.analytics.logEventWithValue("iap_ret", purchaseInfo.mProductId,
                        (t.first as Purchase).orderId, ((t.second as Result<*>).code - 10).toLong())
                }
            }
        }

    }
}

package fm.welvilin.audio.radio.podcast.ui.iap

import com.android.billingclient.api.Purchase
import io.reactivex.functions.Predicate

/**
 * Passes a purchase whose sku and auto-renewing flag match the requested product.
 */
class PurchaseMatchFilter constructor(private val purchaseInfo: GooglePaymentHelper.PurchaseInfo,
                                      private val isSubs: Boolean,
                                      private val purchase: Purchase): Predicate<Any> {
    /**
     * Subscriptions must auto-renew and other products must not.
     */
    override fun test(t: Any): Boolean {
        val temp = t as Purchase
        return (temp.sku == purchaseInfo.mProductId
                && isSubs == temp.isAutoRenewing)
    }
}

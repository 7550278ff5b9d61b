/*
 * Drops successful server results for consumable products, which PurchaseFlowConsumer mode 0 has
 * already sent to consumeAsync, so the final subscriber never sees them.
 */
package fm.welvilin.audio.radio.podcast.ui.iap

import android.util.Pair
import fm.welvilin.audio.radio.podcast.data.model.Result
import io.reactivex.functions.Predicate

/**
 * Passes results of non-consumable products and failed server checks.
 */
class PurchaseErrorFilter constructor(private val purchaseInfo: GooglePaymentHelper.PurchaseInfo): Predicate<Any> {
    override fun test(t: Any): Boolean {
        @Suppress("NAME_SHADOWING") val t = t as Pair<*, *>
        return (!purchaseInfo.isConsume || (t.second as Result<*>).code != 0)
    }
}

/*
 * Wires the debounced click listener for the R.id.uv view of a NewPremiumFragment layout. A
 * logged-out user is sent to the login page first. After login, an ERROR status retries the
 * details query and shows loading, and a LOADED status launches billing with the fragment's
 * oldSkuId and logs the click. unbind removes the listener and may be called only once.
 */
package fm.welvilin.audio.radio.podcast.ui.iap

import android.app.Activity
import android.view.View
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import app.deeplink.RouteLauncher
import fm.welvilin.audiobook.radio.podcastz.R

class NewPremiumFragment_ViewBinding @UiThread constructor(fragment: NewPremiumFragment,
                                                           source: View) : Unbinder {
    private var fragment: NewPremiumFragment? = null

    private var clickView: View? = null

    init {
        this.fragment = fragment
        // Butter Knife's findRequiredView fails when the layout lacks this id, and the description
        // string is used in that error.
        this.clickView = Utils.findRequiredView(source, R.id.uv, "method 'onClick'")
        this.clickView!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickView: View) {
                // This captures the non-null constructor parameter rather than the nullable field,
                // which unbind sets to null.
                val fragment2 = fragment
                if (clickView.id == R.id.uv) {
                    val account = fragment2.getRootStore().account
                    // The login check comes first, so a logged-out user never reaches the status
                    // branches or billing.
                    if (!account.isLogin) {
                        RouteLauncher.openLoginHalfPage("premium")
                    } else if (fragment2.currentStatus == BasePaymentFragment.PremiumViewStatus.ERROR) {
                        (fragment2 as BasePaymentFragment).querySkuDetails()
                        fragment2.updatePremiumViews(BasePaymentFragment.PremiumViewStatus.LOADING, null)
                    } else if (fragment2.currentStatus == BasePaymentFragment.PremiumViewStatus.LOADED) {
                        // Unlike a plain purchase, oldSkuId is passed along with the type and
                        // product id.
                        fragment2.billingRepository.launchBillingFlow(fragment2.getContext() as Activity, fragment2.productType, fragment2.productId, fragment2.oldSkuId)
                        val pageTracker = fragment2.pageTracker
                        val productId = fragment2.productId
                        pageTracker.trackDailyUsageLimit("iap_clk")
                        pageTracker.eventLogger.logEvent("iap_clk", productId, "")
                    }
                }
            }
        })
    }

    override fun unbind() {
        // A second call throws, because the first call already nulled the field.
        if (this.fragment == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.fragment = null
        this.clickView!!.setOnClickListener(null as View.OnClickListener?)
        this.clickView = null
    }
}

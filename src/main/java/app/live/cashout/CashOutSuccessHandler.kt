/*
 * Handles the response to a cash-out request. It does nothing once the host activity is finishing.
 * Otherwise it closes the adapter's pending dialog. A nonzero code then shows an error toast. A
 * zero code shows a confirmation dialog, requests a balance refresh and logs an analytics event
 * with the product price.
 */
package app.live.cashout

import android.app.Activity
import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.data.model.Result
import app.live.state.RefreshBalanceAction
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.account.DiamondProduct
import io.reactivex.functions.Consumer

class CashOutSuccessHandler<T>(private val adapter: CashOutAdapter, private val context: Context?, private val product: DiamondProduct) : Consumer<Any> {
    override fun accept(result: Any) {
        // The cast only checks for Result, because String is erased, so any other value throws
        // ClassCastException.
        result as Result<String>
        // context must be a non-null Activity. The check keeps the dialog from being attached to a
        // window that is going away.
        if (!(context as Activity).isFinishing) {
            if (adapter.mDialog != null) {
                adapter.mDialog!!.dismiss()
            }
            if (result.code != 0) {
                ToastUtils.showToastResource(R.string.a2s)
            } else {
                val dialog = MaterialDialog(context)
                dialog.a(R.string.pq)
                dialog.b(R.string.cx)
                dialog.c(R.string.a0d)
                dialog.show()
                // Reload the balance after a successful cash out
                adapter.mRootStore.a(RefreshBalanceAction(adapter.mLiveDataManager)).d()
                // The price is sent as a string parameter of the lv_cash_out event.
                adapter.mEventLogger.analytics.logEvent("user_action", "lv_cash_out", product.price.toString())
            }
        }
    }
}

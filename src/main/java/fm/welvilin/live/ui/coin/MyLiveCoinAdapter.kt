/*
 * Binds coin products to list rows that show the coin amount and a US-dollar price, and runs an
 * in-app purchase when the price is tapped. A tap calls recharge, which shows a spinner and asks
 * the payment helper for product details. Only if that spinner is still up and the result code is
 * 0 does rechargeImpl start the purchase. The purchase callback dismisses the spinner on error or
 * failure, shows a non-cancelable spinner while checking, and on OK refreshes the balance, shows a
 * success dialog and logs an event. One dialog field is shared by every row, so a tap is ignored
 * while it is showing.
 */
package fm.welvilin.live.ui.coin

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.store.reducers.RootStore
import app.live.state.LiveBalanceReducer
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.dialog.CustomProgressDialog
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.account.CoinProduct
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

/**
 * The injected fields are set after construction, so they must be filled in before any price is
 * tapped, because recharge uses them right away.
 */
class MyLiveCoinAdapter @Inject constructor() : BaseQuickAdapter<CoinProduct, BaseViewHolder>(R.layout.j4) {

    private var mPurchaseProgressDialog: CustomProgressDialog? = null

    @Inject
    lateinit var mRootStore: RootStore

    @Inject
    lateinit var mGooglePaymentHelper: GooglePaymentHelper

    @Inject
    lateinit var mClickUtil: SingleClickUtil

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    @Inject
    lateinit var mEventLogger: WelviLinEventLogger


    /**
     * A null context counts as finished. A non-Activity context never counts as finished. Every
     * callback checks this first, so it does not touch dialogs of an activity that is closing.
     */
    private fun isFinished(): Boolean {
        return if (this.mContext == null) {
            true
        } else {
            if (this.mContext is Activity) {
                (this.mContext as Activity).isFinishing
            } else false
        }
    }

    /**
     * If a spinner is already showing, it is reused. Otherwise a new instance replaces the field,
     * so later dismiss calls always reach the newest dialog.
     */
    private fun showPruchaseProgressDialog() {
        if (mPurchaseProgressDialog != null && mPurchaseProgressDialog!!.isShowing()) {
            return
        }

        mPurchaseProgressDialog = CustomProgressDialog(mContext)
        mPurchaseProgressDialog?.let {
            it.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            it.setMessage(mContext.getString(R.string.w5))
            it.show()
        }
    }

    override fun convert(holder: BaseViewHolder, item: CoinProduct) {
        holder.itemView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.coin).text = item.product?.amount.toString()

        (holder.itemView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.reward)).visibility = View.GONE

        (holder.itemView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.recharge)).let {
            // The price is divided as a float. For example, 199 becomes 1.99 and shows as "$1.99",
            // and a missing product shows "$0.00". The format is always US dollars, whatever the
            // device locale is.
            var instance = NumberFormat.getCurrencyInstance(Locale.US);
            // price is stored in cents
            var useFormat = instance.format((item.product?.price ?: 0) / 100.0f)
            it.text = useFormat
            it.setOnClickListener {
                // A missing event id becomes an empty string, because PurchaseInfo is built with a
                // non-null id.
                val eventId = if (item.event_id != null) item.event_id!! else ""
                val info = GooglePaymentHelper.PurchaseInfo(item.internal_product_id.toString(), eventId, "inapp", true, null)
                recharge(info, item)
            }
        }

        holder.itemView.setOnClickListener { }

    }

    /**
     * Leaves without doing anything if the host is finishing or a purchase spinner is already up.
     * This keeps repeated taps from starting parallel queries.
     */
    private fun recharge(info: GooglePaymentHelper.PurchaseInfo, item: CoinProduct) {
        if (isFinished()) {
            return
        } else if (mPurchaseProgressDialog != null && mPurchaseProgressDialog!!.isShowing()) {
            return
        }

        showPruchaseProgressDialog()
        mGooglePaymentHelper.queryDetails(
                info,
                object : Function4<Int, String, String, Int, Unit> {
                    // Only code1 is read. The price, renewal and freeDay values the helper passes
                    // are not used here.
                    override fun invoke(code1: Int, price: String, renewal: String, freeDay: Int) {
                        if (isFinished()) return

                        // Only go on while the progress dialog shown by recharge() is still up
                        if (mPurchaseProgressDialog != null && mPurchaseProgressDialog!!.isShowing()) {

                            // Any non-zero code is treated as a failed lookup, so the purchase
                            // never starts. The spinner is dismissed before rechargeImpl runs, so
                            // the purchase flow starts with no dialog showing.
                            if (code1 != 0) {
                                mPurchaseProgressDialog!!.dismiss()
                                ToastUtils.showToastResource(R.string.mu)
                            } else {
                                mPurchaseProgressDialog?.dismiss()
                                rechargeImpl(info, item)
                            }
                        }

                    }
                })
    }

    /**
     * The helper may call this callback more than once. CHECKING can come before a final OK,
     * FAILED or CHECKING_ERROR, and each of those final codes dismisses whatever spinner is
     * showing.
     */
    private fun rechargeImpl(info: GooglePaymentHelper.PurchaseInfo, item: CoinProduct) {
        mGooglePaymentHelper.onClickPurchase(
                info,
                object : Function2<GooglePaymentHelper.PurchaseResultCode, String, Unit> {
                    override fun invoke(code: GooglePaymentHelper.PurchaseResultCode,
                                        msg: String) {
                        if (isFinished()) {
                            return
                        }

                        val s = "recharge: rechargeImpl -- $code $msg"
                        when (code) {
                            GooglePaymentHelper.PurchaseResultCode.CHECKING_ERROR -> {
                                mPurchaseProgressDialog?.dismiss()
                                ToastUtils.showToastResource(R.string.mu)
                            }
                            GooglePaymentHelper.PurchaseResultCode.OK -> {
                                // Starts a balance refresh through the root store without handling
                                // its result, so the success dialog does not wait for it.
                                mRootStore.transform(LiveBalanceReducer.RefreshBalanceAction(mLiveDataManager)).subscribe()

                                mPurchaseProgressDialog?.dismiss()

                                var dialog =
                                        RechargedSuccessDialog().apply {
                                            this.arguments = Bundle().apply {
                                                this.putParcelable("data", item)
                                            }
                                        }

                                // This cast requires the adapter's context to be a
                                // FragmentActivity. The purchased item is passed to the dialog
                                // under the key "data".
                                dialog.show(((mContext as FragmentActivity)).supportFragmentManager,
                                        "recharged success")

                                mEventLogger.analytics.logEvent("user_action",
                                        "lv_rchrg",
                                        item.internal_product_id
                                )
                            }
                            GooglePaymentHelper.PurchaseResultCode.FAILED -> {
                                mPurchaseProgressDialog?.dismiss()
                                ToastUtils.showToastResource(R.string.n0)
                            }
                            // The earlier spinner was dismissed before the purchase started, so a
                            // new one is shown here. It cannot be cancelled by back or outside
                            // touches while verification runs.
                            GooglePaymentHelper.PurchaseResultCode.CHECKING -> {
                                showPruchaseProgressDialog()
                                mPurchaseProgressDialog?.setCancelable(
                                        false)
                                mPurchaseProgressDialog?.setCanceledOnTouchOutside(
                                        false)
                            }
                        }
                    }
                })
    }

    /**
     * The host calls this when it is torn down, so a showing spinner does not outlive its window.
     */
    fun onDestroy() {
        mPurchaseProgressDialog?.dismiss()
    }


}

/*
 * Lists diamond products the user can cash out, showing each one's price and diamond count. A row
 * becomes clickable only after mBalanceDetail is set, and only when the diamond balance covers
 * that product. A click opens a confirm dialog that shows the saved PayPal account. Adding or
 * editing the account goes through a second dialog that validates it, saves the list and index in
 * preferences, then reopens the confirm dialog. Confirming sends the request on an IO thread and
 * shows either a success dialog or an error state.
 */
package fm.welvilin.live.ui.coin

import android.content.Context
import android.text.InputType
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kennyc.view.MultiStateView

import fm.welvilin.audio.radio.podcast.app.ui.util.NumberUtils
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.StateObservables
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.account.Balance
import fm.welvilin.live.model.data.account.DiamondProduct
import fm.welvilin.net.GsonUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.Currency
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.e_.view.*
import kotlinx.android.synthetic.main.im.view.*

class CashOutAdapter @Inject constructor() : BaseQuickAdapter<DiamondProduct, BaseViewHolder>(
    R.layout.im) {
    @Inject
    lateinit var mDataStore: StateObservables
    @Inject
    lateinit var mPreferencesManager: PreferencesManager
    @Inject
    lateinit var mLiveDataManager: LiveDataManager
    @Inject
    lateinit var mEventLogger: WelviLinEventLogger

    // The confirm dialog currently open. Network callbacks update it through this field, and
    // cashOut dismisses it before building a new one.
    private var mDialog: MaterialDialog? = null

    // Must be assigned before rows bind. Until then, convert fills in text only, with no click
    // listener or enabled state.
    lateinit var mBalanceDetail: Balance

    override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
        holder.itemView.money.text = getMoney(item)
        holder.itemView.diamond.text = item.diamonds.toString()
        if (::mBalanceDetail.isInitialized) {
            // For example, a balance of 500 against an item of 1000 gives false: the row looks
            // disabled and its click does nothing.
            val canUse = mBalanceDetail.diamondBalance >= item.diamonds
            holder.itemView.diamond.isEnabled = canUse
            holder.itemView.diamondLayout.isEnabled = holder.itemView.diamond.isEnabled
            holder.itemView.diamondIcon.isEnabled = holder.itemView.diamond.isEnabled
            holder.itemView.setOnClickListener {
                if (canUse) {
                    cashOut(it.context, item)
                }
            }
        }
    }

    // Builds the price label. For a USD product with price 499, this gives "$" plus 4.99 formatted
    // to 2 decimals.
    private fun getMoney(item: DiamondProduct): String {
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise.
        val symbol = Currency.getInstance(item.currency).getSymbol(Locale.US)
        // price is stored in cents
        val price = item.price / 100f
        // Converting the Float through toString gives BigDecimal("4.99") rather than the float's
        // long binary expansion.
        return symbol + NumberUtils.formatDecimal(BigDecimal(price.toString()), 2)
    }

    private fun cashOut(context: Context, item: DiamondProduct) {
        mDialog?.dismiss()
        val paypalAccounts = mPreferencesManager.livePaypalAccounts
        // The index must be non-null. When accounts exist, it must also be within the list, or the
        // lookup below throws.
        val index = mPreferencesManager.livePaypalAccountIndex!!
        val paypalAccount = if (paypalAccounts.isNotEmpty()) paypalAccounts[index] else null
        val dialog = MaterialDialog(context).apply {
            title(R.string.pr)
            customView(R.layout.e_)
            negativeButton(R.string.cx) {
                it.dismiss()
            }
            // Because of noAutoDismiss, the dialog stays open while the request runs. An empty
            // account does nothing.
            positiveButton(R.string.a0d) {
                val account = it.getCustomView().account.text.toString()
                if (account.isEmpty()) return@positiveButton
                // Loading state plus non-cancelable keeps the user from closing the dialog while
                // the request is in flight.
                mDialog?.getCustomView()?.multiStateView?.setViewState(MultiStateView.ViewState.LOADING)
                mDialog?.setCancelable(false)
                mDialog?.setCanceledOnTouchOutside(false)
                val params = HashMap<String, Any>()
                params["diamonds"] = item.diamonds
                params["paypal_email"] = account
                params["currency"] = item.currency
                // Sent in cents, exactly as stored, not the divided display value.
                params["value"] = item.price
                mLiveDataManager.welvilinApi.liveDiamondCashout(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // On success, the confirm dialog closes and a separate dialog repeats
                            // the amount.
                            mDialog?.dismiss()
                            MaterialDialog(context).show {
                                title(R.string.pq)
                                message(text = "${getMoney(item)} ${context.getString(R.string.q5)}")
                                positiveButton(R.string.pj) {
                                    it.dismiss()
                                }
                            }
                        }, {
                            // On failure, the dialog stays open in the error state and can be
                            // cancelled again.
                            mDialog?.getCustomView()?.multiStateView?.setViewState(MultiStateView.ViewState.ERROR)
                            mDialog?.setCancelable(true)
                            mDialog?.setCanceledOnTouchOutside(true)
                        })
            }
            noAutoDismiss()
        }
        // Assigned before show so the button callbacks above reach this dialog through mDialog.
        mDialog = dialog
        val customView = dialog.getCustomView()
        customView.cash_out_money.text = getMoney(item)
        // Exactly one of add_account and account_info is visible, depending on whether an account
        // is saved.
        customView.add_account.visibility = if (paypalAccount.isNullOrEmpty()) View.VISIBLE else View.GONE
        customView.account_info.visibility = if (paypalAccount.isNullOrEmpty()) View.GONE else View.VISIBLE
        customView.account.text = paypalAccount
        customView.add_account.setOnClickListener { showAddPaypalDialog(context, item) }
        customView.account_info.setOnClickListener {
            // Passing the current account makes an unchanged submit simply reopen the confirm
            // dialog.
            showAddPaypalDialog(customView.context, item, customView.account.text.toString())
        }
        mDialog?.show()
    }


    private fun showAddPaypalDialog(context: Context, item: DiamondProduct, modifyPaypalAccount: String = "") {
        var value = modifyPaypalAccount
        MaterialDialog(context).show {
            title(R.string.po)
            // With waitForPositiveButton false, value is updated on every keystroke, not only on
            // submit.
            input(hintRes = R.string.pn, prefill = modifyPaypalAccount,
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                    waitForPositiveButton = false, callback = { _, charSequence ->
                value = charSequence.toString()
            })
            negativeButton(R.string.cx)
            positiveButton(R.string.a0d) {
                if (value.isNullOrEmpty()) return@positiveButton
                // An unchanged account skips validation and saving.
                if (modifyPaypalAccount == value) {
                    it.dismiss()
                    cashOut(context, item)
                    return@positiveButton
                }
                // On a failed match, the error shows on the input field and the dialog stays open.
                if (!Regex("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$").matches(value)) {
                    it.getInputField().error = context.resources.getString(R.string.pm)
                    return@positiveButton
                }
                // Appends the new account and removes the old one; the removal does nothing for a
                // new entry. Editing b to a in [a, b] leaves [a, a], and indexOf picks index 0.
                val accounts = mPreferencesManager.livePaypalAccounts.toMutableList()
                accounts.add(value)
                accounts.remove(modifyPaypalAccount)
                mPreferencesManager.livePaypalAccounts = accounts
                mPreferencesManager.livePaypalAccountIndex = accounts.indexOf(value)
                it.dismiss()
                cashOut(context, item)
            }
            // Keeps the dialog open so validation errors remain visible.
            noAutoDismiss()
            getInputField().setCompoundDrawablesWithIntrinsicBounds(R.drawable.a0k, 0, 0, 0)
            // 8 dp of space between the leading icon and the text.
            getInputField().compoundDrawablePadding = WindowUtils.dipToPx(8)
        }
    }
}

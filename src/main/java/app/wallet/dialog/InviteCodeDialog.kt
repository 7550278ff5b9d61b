package app.wallet.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.data.AnalyticsLogger
import app.deeplink.AppUtils
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

// Input-code dialog of the wallet: the user enters a friend's referral code (a code that came with
// the route is filled in); a code the wallet accepts closes the dialog and the callback reloads the
// tasks, a refused one shows the server's message.
class InviteCodeDialog(
    context: Context,
    val uid: String?,
    val description: String?,
    val inviteCode: String?,
    val contentEventLogger: AnalyticsLogger,
    val dataManager: DataManager,
    val callback: () -> Unit,
) : Dialog(context, AppUtils.getThemeResourceId(context, R.attr.e8)), View.OnClickListener {

    var disposable: Disposable? = null

    override fun onClick(v: View) {
        val code = findViewById<EditText>(R.id.wallet_code_input).text.toString().trim()
        if (code.isEmpty() || disposable != null) return
        contentEventLogger.analytics.logEvent("user_action", "wallet_code_submit_clk", "")
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        disposable = dataManager.walletApi.postReferralCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                disposable = null
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }
            .subscribe({ result ->
                if (result.code == 0) {
                    dismiss()
                    callback.invoke()
                } else {
                    ToastUtils.show(result.msg ?: "")
                }
            }, { error -> ToastUtils.show(error.message ?: "") })
    }

    /** A request still under way is dropped with the dialog. */
    override fun dismiss() {
        super.dismiss()
        disposable?.dispose()
    }

    init {
        setContentView(R.layout.wallet_input_code_dialog)
        findViewById<TextView>(R.id.desc).text = description
        findViewById<EditText>(R.id.wallet_code_input).setText(inviteCode ?: "")
        findViewById<View>(R.id.btn).setOnClickListener(this)
    }
}

/*
 * Shows a referral code with its description. The main button opens url outside the app, or in an
 * in-app web view if that fails, then asks the wallet API for the box tasks; a successful result
 * goes to WalletTaskConsumer with this dialog. The copy button puts the code on the clipboard.
 * disposable holds the running task request; both a new tap and dismissing the dialog dispose it.
 */
package app.wallet.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.data.AnalyticsLogger
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audiobook.radio.podcastz.R

// Wallet dialog: opens the link, lets the user copy the code and reloads the wallet tasks.
class WalletLinkDialog(
    context: Context,
    url: String,
    description: String?,
    inviteCode: String,
    eventLogger: AnalyticsLogger,
    dataManager: DataManager,
) : Dialog(context, AppUtils.getThemeResourceId(context, R.attr.e8)), View.OnClickListener {

    val code: String = inviteCode
    val contentEventLogger: AnalyticsLogger = eventLogger
    val dataManager: DataManager = dataManager
    val description: String? = description
    val url: String = url
    var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Disposing after closing stops a late task result from reaching a dialog that is already
     * gone.
     */
    override fun dismiss() {
        super.dismiss()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn -> {
                // If no activity can take the VIEW intent, startActivity throws and the url opens
                // in a web view instead; the task request below runs in both cases.
                try {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    context.startActivity(intent)
                } catch (t: Exception) {
                    RouteLauncher.openWebView(url, "", "")
                }
                (findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.progress_bar) as ProgressBar).setVisibility(View.VISIBLE)
                contentEventLogger.analytics.logEvent("user_action", "wallet_viewgroup_clk", "")
                // A repeat tap cancels the earlier request, so only the latest one delivers a
                // result.
                if (disposable != null) {
                    disposable!!.dispose()
                }
                // Results are handled on the main thread. On error the spinner is hidden here and
                // a toast is shown.
                disposable = dataManager.walletApi
                    .getBoxWalletTasks()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(WalletTaskConsumer(this), io.reactivex.functions.Consumer<Throwable> { t ->
                        t.printStackTrace()
                        (findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.progress_bar) as ProgressBar).setVisibility(View.GONE)
                        ToastUtils.showToastResource(R.string.k5)
                    })
            }
            R.id.copy -> {
                val clipboardManager = context
                    .getSystemService("clipboard") as ClipboardManager
                // Copies the inviteCode given to the constructor, under the clip label "code".
                clipboardManager.setPrimaryClip(ClipData.newPlainText("code", code))
                ToastUtils.showToastResource(R.string.agz)
            }
        }
    }

    /**
     * Views and click listeners are set up at construction, so both buttons work as soon as the
     * dialog is shown.
     */
    init {
        setContentView(R.layout.ew)
        findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.btn).setOnClickListener(this)
        findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.copy).setOnClickListener(this)
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.input_code).setText(inviteCode)
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.desc).setText(description)
    }
}

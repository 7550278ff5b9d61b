/*
 * Builds its views in init and sends clicks from both buttons to onClick, which picks the action
 * by view id. Sharing sends url as plain text through a system chooser, closes the dialog, runs
 * callback, then logs the click. Copying puts code on the clipboard and shows a toast. The
 * progress line shows only for a positive progress.
 */
package app.wallet.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.data.AnalyticsLogger
import app.deeplink.AppUtils
import app.toast.ToastUtils
import fm.welvilin.audiobook.radio.podcastz.R

// Invite dialog: shares the invite link and lets the user copy the invite code.
class InviteFriendDialog(
    context: Context,
    url: String,
    description: String?,
    progress: Int,
    inviteCode: String,
    eventLogger: AnalyticsLogger,
    callback: () -> Unit,
) : Dialog(context, AppUtils.getThemeResourceId(context, R.attr.e8)), View.OnClickListener {

    val code: String = inviteCode
    val contentEventLogger: AnalyticsLogger = eventLogger
    val callback: () -> Unit = callback
    val description: String? = description
    val url: String = url
    val progress: Int = progress

    /**
     * A click from any other view id matches neither branch and does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn -> {
                val i = Intent("android.intent.action.SEND")
                i.setType("text/plain")
                i.putExtra("android.intent.extra.TEXT", url)
                // The chooser is given an empty title.
                context.startActivity(Intent.createChooser(i, ""))
                dismiss()
                // The callback runs after dismiss, so it sees the dialog already closed.
                callback.invoke()
                contentEventLogger.analytics.logEvent("user_action", "wallet_invitenow_clk", "")
            }
            R.id.copy -> {
                val clipboardManager = context
                    .getSystemService("clipboard") as ClipboardManager
                // "code" is only the clip's label; the copied text is the invite code itself.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("code", code))
                ToastUtils.showToastResource(R.string.agz)
            }
        }
    }

    init {
        setContentView(R.layout.ev)
        findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.btn).setOnClickListener(this)
        findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.copy).setOnClickListener(this)
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.input_code).setText(inviteCode)
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.desc).setText(description)
        // Zero or a negative progress hides the line with GONE, so it takes no space.
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.progress).setVisibility(
            if (progress > 0) View.VISIBLE else View.GONE,
        )
        // The text is filled in even while the line is hidden.
        findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.progress).setText(
            context.getString(R.string.ahk, progress),
        )
    }
}

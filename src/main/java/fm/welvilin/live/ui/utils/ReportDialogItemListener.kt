/*
 * Handles a tap on the user-report reason list. It closes the dialog, picks the tapped reason from
 * the report's userReasons, and reports suid through CollectionUtils.reportUser. For reason 104
 * the report waits for the text typed in an input dialog; any other reason is sent at once with an
 * empty text.
 */
package fm.welvilin.live.ui.utils

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import fm.welvilin.live.ui.utils.LiveUtils as CollectionUtils
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.report.LiveReport

class ReportDialogItemListener(private val report: LiveReport, private val context: Context, private val suid: Int, private val dataManager: DataManager, private val liveDataManager: LiveDataManager) : Function3<MaterialDialog, Int, CharSequence, Unit> {

    override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
        dialog.dismiss()
        // An index outside userReasons throws, so the list items must come from this list in the
        // same order.
        val reason = report.reason_dict.userReasons[index]
        // This reason asks the user to type the reason text first
        if (reason.getId() == 104) {
            CollectionUtils.showInputReportReasonDialog(context, { s ->
                CollectionUtils.reportUser(context, suid, reason.getId(), s, dataManager, liveDataManager)
            })
        } else {
            CollectionUtils.reportUser(context, suid, reason.getId(), "", dataManager, liveDataManager)
        }
    }
}

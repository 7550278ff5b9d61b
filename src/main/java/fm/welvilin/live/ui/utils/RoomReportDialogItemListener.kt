/*
 * Handles a tap on the room-report reason list the same way the user-report listener does, but it
 * reads roomReasons and reports roomId through CollectionUtils.reportRoom. The reason is picked by
 * its position in the list. Reason 207 sends its report only from the input dialog callback, with
 * the typed text; other reasons are sent at once with an empty text.
 */
package fm.welvilin.live.ui.utils

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import fm.welvilin.live.ui.utils.LiveUtils as CollectionUtils
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.report.LiveReport

class RoomReportDialogItemListener(
    private val report: LiveReport,
    private val context: Context,
    private val roomId: String,
    private val dataManager: DataManager,
    private val liveDataManager: LiveDataManager
) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(
        dialog: MaterialDialog,
        index: Int,
        text: CharSequence
    ) {
        // The list dialog is closed before the report is sent or the input dialog opens.
        dialog.dismiss()
        // An index outside roomReasons throws, so the shown items must follow this list's order.
        val reason = report.reason_dict.roomReasons[index]
        // This reason asks the user to type the reason text first
        if (reason.getId() == 207) {
            CollectionUtils.showInputReportReasonDialog(
                context,
                { s ->
                    CollectionUtils.reportRoom(
                        context,
                        roomId,
                        reason.getId(),
                        s,
                        dataManager,
                        liveDataManager
                    )
                }
            )
        } else {
            CollectionUtils.reportRoom(
                context,
                roomId,
                reason.getId(),
                "",
                dataManager,
                liveDataManager
            )
        }
    }
}

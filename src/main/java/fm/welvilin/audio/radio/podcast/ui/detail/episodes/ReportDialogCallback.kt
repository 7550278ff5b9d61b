/*
 * Handles a choice in the report-reason dialog. When the chosen index is in the reason list and
 * its text matches that reason, it reports the comment and shows a success or failure toast on the
 * main thread.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes

import com.afollestad.materialdialogs.MaterialDialog
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.data.model.Report
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.android.schedulers.AndroidSchedulers

class ReportDialogCallback (private val fragment: EpisodeDetailBottomFragment, private val list: MutableList<Report.Comment>, private val cmtId: String) : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(dialog: MaterialDialog, which: Int, text: CharSequence) {
        if (which in list.indices) {
            val comment = list[which]
            // Nothing is sent unless the dialog's item text equals the stored reason text.
            if (comment != null && text == comment.reasonText) fragment.contentApi.reportComment(cmtId, comment.reasonId).compose(fragment.lifecycleProvider).observeOn(AndroidSchedulers.mainThread()).subscribe({ ToastUtils.showToastText(fragment.getString(R.string.a9z)) }, { ToastUtils.showToastText(fragment.getString(R.string.a9y)) })
        }
    }
}

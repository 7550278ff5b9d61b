package fm.welvilin.live.ui.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import app.live.upload.ImageUploadMapper
import app.live.upload.RoomReportMapper
import app.live.upload.ShareBitmapMapper
import app.live.upload.UserReportMapper
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.report.LiveReport
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * The live screens' report and text helpers (the callers reach them as `CollectionUtils.*`, R8's
 * merged name): the report dialogs (user and room reasons of api/live/report/reasons), the report
 * itself (a screenshot uploaded, then api/live/reports), and the room tag's text forms.
 */
object LiveUtils {

    /** [text] without spaces. */
    @JvmStatic
    fun removeSpaces(text: String): String = text.replace(" ", "")

    /** A room tag as a hashtag: "#" and the tag without spaces. */
    @JvmStatic
    fun getTagStr(tag: String): String = "#" + removeSpaces(tag)

    /** The voice tag ids of an account as a list. */
    @JvmStatic
    fun toIntList(values: IntArray): List<Int> = values.toList()

    /** Lists the user reasons; the picked one reports the user [suid]. */
    @JvmStatic
    fun showReportDialog(context: Context, report: LiveReport, dataManager: DataManager,
                         liveDataManager: LiveDataManager, suid: Int) {
        MaterialDialog(context).show {
            title(R.string.live_menu_ca)
            listItems(items = report.reason_dict.userReasons.map { it.getText() },
                    selection = ReportDialogItemListener(report, context, suid, dataManager, liveDataManager))
        }
    }

    /** Lists the user reasons with "Block" beside them: block the user [suid] or report them. */
    @JvmStatic
    fun showReportAndBlockDialog(context: Context, report: LiveReport, dataManager: DataManager,
                                 liveDataManager: LiveDataManager, suid: Int) {
        MaterialDialog(context).show {
            title(R.string.live_menu_ca)
            listItems(items = report.reason_dict.userReasons.map { it.getText() },
                    selection = ReportDialogItemListener(report, context, suid, dataManager, liveDataManager))
            negativeButton(R.string.vb) {
                liveDataManager.blockUser(suid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ ToastUtils.show(R.string.pe) }, { it.printStackTrace() })
            }
        }
    }

    /** Lists the room reasons; the picked one reports the room [roomId]. */
    @JvmStatic
    fun showRoomReportDialog(context: Context, report: LiveReport, dataManager: DataManager,
                             liveDataManager: LiveDataManager, roomId: String) {
        MaterialDialog(context).show {
            title(R.string.live_menu_ca)
            listItems(items = report.reason_dict.roomReasons.map { it.getText() },
                    selection = RoomReportDialogItemListener(report, context, roomId, dataManager, liveDataManager))
        }
    }

    /** Asks for the reason's text; a non-empty text goes to [onReason]. */
    @JvmStatic
    fun showInputReportReasonDialog(context: Context, onReason: (String) -> Unit) {
        val value = Ref.ObjectRef<String?>()
        MaterialDialog(context).show {
            title(R.string.live_menu_ca)
            input(waitForPositiveButton = false, callback = ReportReasonInputListener(value))
            positiveButton(R.string.live_menu_ca, click = ReportReasonConfirmListener(value, onReason))
        }
    }

    /** Reports the user [suid] for [reasonId], with [note] and a screenshot of the screen. */
    @JvmStatic
    fun reportUser(context: Context, suid: Int, reasonId: Int, note: String, dataManager: DataManager,
                   liveDataManager: LiveDataManager) {
        send(context, screenshot(context, dataManager)
                .flatMapCompletable { UserReportMapper<Any, Any>(liveDataManager, suid, reasonId, note).apply(it) as Completable })
    }

    /** Reports the room [roomId] for [reasonId], with [note] and a screenshot of the screen. */
    @JvmStatic
    fun reportRoom(context: Context, roomId: String, reasonId: Int, note: String, dataManager: DataManager,
                   liveDataManager: LiveDataManager) {
        send(context, screenshot(context, dataManager)
                .flatMapCompletable { RoomReportMapper<Any, Any>(liveDataManager, roomId, reasonId, note).apply(it) as Completable })
    }

    /** The screen's picture, halved, saved and uploaded: its URL, or "" without a picture. */
    private fun screenshot(context: Context, dataManager: DataManager): Observable<String> {
        val view = (context as? Activity)?.window?.decorView
        if (view == null || view.width == 0 || view.height == 0) return Observable.just("")
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .map { ShareBitmapMapper<Any, Any>(bitmap, 2).apply(it) as String }
                .flatMap { @Suppress("UNCHECKED_CAST") (ImageUploadMapper<Any, Any>(dataManager).apply(it) as ObservableSource<String>) }
                .onErrorReturnItem("")
    }

    private fun send(context: Context, report: Completable) {
        report.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ToastUtils.show(context.getString(R.string.live_menu_ca)) }, { it.printStackTrace() })
    }
}

/** The room menu's form of [LiveUtils.showRoomReportDialog]. */
fun showRoomReportDialog(context: Context, report: LiveReport, dataManager: DataManager,
                         liveDataManager: LiveDataManager, roomId: String) =
        LiveUtils.showRoomReportDialog(context, report, dataManager, liveDataManager, roomId)

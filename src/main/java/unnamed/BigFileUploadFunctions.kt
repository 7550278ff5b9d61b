package unnamed

import app.live.upload.segment.SegmentFileData
import fm.welvilin.live.data.model.log.UploadLog
import fm.welvilin.live.ui.utils.upload.UploadStatus
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The steps around a big file's segment uploads (UploadUtils.uploadRecordDraft): before, the
 * split segments go on as one list; after, the list goes on once every segment is DONE, and a
 * segment in ERR fails the upload.
 */
object BigFileUploadFunctions {
    @JvmField
    val beforeUpload = Function<Any, Observable<Any>> { segments ->
        UploadLog.d("UploadUtils", "${Thread.currentThread().name} uploadBigFile segments: ${(segments as List<*>).size}")
        Observable.just(segments)
    }

    @JvmField
    val afterUpload = Function<Any, Observable<Any>> { segments ->
        val list = segments as List<*>
        when {
            list.any { (it as SegmentFileData).status == UploadStatus.ERR } -> Observable.error(Exception("Segment not uploaded!"))
            list.all { (it as SegmentFileData).status == UploadStatus.DONE } -> Observable.just(segments)
            else -> Observable.empty()
        }
    }
}

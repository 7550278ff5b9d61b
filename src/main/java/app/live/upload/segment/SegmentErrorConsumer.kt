/*
 * Marks a segment ERR when its upload fails and logs the error. It still signals doneSubject, the
 * worker's subject, so the worker's chain runs again just as after a success.
 */
package app.live.upload.segment

import fm.welvilin.live.data.model.log.UploadLog
import fm.welvilin.live.ui.utils.upload.UploadStatus
import io.reactivex.functions.Consumer

class SegmentErrorConsumer(
    val uploader: SegmentUploader,
    val segment: SegmentFileData,
) : Consumer<Any> {
    override fun accept(it: Any) {
        UploadLog.e("UploadUtils","uploadBigFile uploadSegmentOneThread ${segment.index}",it as Throwable)
        segment!!.status = UploadStatus.ERR
        uploader.doneSubject.onNext(1)
    }
}

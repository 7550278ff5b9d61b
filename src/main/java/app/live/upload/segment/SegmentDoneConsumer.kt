/*
 * Runs when one segment's upload emits. It marks that segment DONE and signals doneSubject, which
 * is the worker's timer subject, so the worker's chain runs again.
 */
package app.live.upload.segment

import fm.welvilin.live.data.model.log.UploadLog
import fm.welvilin.live.ui.utils.upload.UploadStatus
import io.reactivex.functions.Consumer

class SegmentDoneConsumer(
    val uploader: SegmentUploader,
    val segment: SegmentFileData,
) : Consumer<Any> {
    override fun accept(it: Any) {
        UploadLog.d("UploadUtils","${Thread.currentThread().name} uploadBigFile uploadSegmentOneThread ${segment.index} done")
        segment.status = UploadStatus.DONE
        uploader.doneSubject.onNext(1)
    }
}

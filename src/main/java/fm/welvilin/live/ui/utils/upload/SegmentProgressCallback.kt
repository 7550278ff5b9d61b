/*
 * Turns byte progress for one upload segment into progress for all segments. Each report is posted
 * to the Android main thread. There the segment's bytesWritten is set, using totalLen once
 * finished. Then bytesWritten is summed over segmentUploader.segments and the sum goes to
 * onProgress, which counts as done when the sum equals segment.fileSize.
 */
package fm.welvilin.live.ui.utils.upload

import app.live.upload.segment.SegmentFileData
import app.live.upload.segment.SegmentUploader
import fm.welvilin.live.data.model.log.UploadLog
import io.reactivex.android.schedulers.AndroidSchedulers

class SegmentProgressCallback(private val segmentUploader: SegmentUploader,
                              private val segment: SegmentFileData) : Function3<Long, Long, Boolean, Unit> {
    override fun invoke(
        hasWrittenLen: Long,
        totalLen: Long,
        hasFinish: Boolean
    ) {
        AndroidSchedulers.mainThread().scheduleDirect {
            segment.bytesWritten = if (hasFinish) {
                totalLen
            } else {
                hasWrittenLen
            }
            var bytesWritten: Long = 0
            segmentUploader.segments.forEach {
                bytesWritten += it.bytesWritten
            }
            // The logged progress is scaled to 70, so 50 of 100 bytes logs 35.
            UploadLog.d(
                "UploadUtils",
                Thread.currentThread()
                    .name + " uploadBigFile uploadSegmentOneThread ${segment.index} progress:${(hasWrittenLen.toDouble() / totalLen.toDouble() * 70).toInt()}"
            )
            segmentUploader.onProgress(
                bytesWritten,
                segment.fileSize,
                bytesWritten == segment.fileSize
            )
        }
    }
}

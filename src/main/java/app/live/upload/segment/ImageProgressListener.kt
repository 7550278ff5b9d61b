/*
 * Reports byte progress of an image upload to the task's progressCallback, scaled into the 70 to
 * 90 band of overall progress, with no object attached.
 */
package app.live.upload.segment

import k.a.a.a.a.l.upload.UploadFileRequestBody.ProgressListener
import fm.welvilin.live.data.model.log.UploadLog
import fm.welvilin.live.ui.utils.upload.UploadUtils

class ImageProgressListener(private val uploadTask: UploadUtils.UploadTask) : ProgressListener {
    override fun onProgress(hasWrittenLen: Long, totalLen: Long, hasFinish: Boolean) {
        UploadLog.d("UploadUtils","${Thread.currentThread().name} image uploadBigFile:hasFinish:$hasFinish hasWrittenLen:$hasWrittenLen totalLen:$totalLen")
        // For example, 512 of 1024 bytes gives 0.5 × 20 = 10, plus 70, so 80; a finished upload
        // reports 90.
        val progress: Int = (hasWrittenLen / totalLen.toDouble() * 20).toInt() + 70
        uploadTask.progressCallback.invoke(progress, null)
    }
}

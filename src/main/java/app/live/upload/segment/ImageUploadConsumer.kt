/*
 * Stores the object key of a finished image upload as imageKey on the upload task's target; the
 * emitted value must be an UploadFile, or the cast throws ClassCastException.
 */
package app.live.upload.segment

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile
import fm.welvilin.live.data.model.log.UploadLog
import fm.welvilin.live.ui.utils.upload.UploadUtils
import io.reactivex.functions.Consumer

class ImageUploadConsumer(val uploadTask: UploadUtils.UploadTask) : Consumer<Any> {
    override fun accept(t: Any?) {
        val uploadFile: UploadFile = t as UploadFile
        UploadLog.d("UploadUtils","${Thread.currentThread().name} image uploadBigFile:$uploadFile")
        uploadTask.target.imageKey = uploadFile.objectKey
    }
}

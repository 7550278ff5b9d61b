/*
 * Handles errors from a replay upload: it casts the value to Throwable, reports -1 with no object
 * through the callback, then prints and logs the error.
 */
package app.live.upload.segment

import fm.welvilin.live.data.model.log.UploadLog
import io.reactivex.functions.Consumer

class ReplayUploadErrorConsumer(private val onProgress: (
        progressInt: Int, objectSegment: Any?
    ) -> Unit):Consumer<Any> {
    override fun accept(t: Any?) {
        t as Throwable
        onProgress.invoke(-1,null)
        t.printStackTrace()
        UploadLog.e("UploadUtils","${Thread.currentThread().name} uploaded replay throwable:",t)
    }
}

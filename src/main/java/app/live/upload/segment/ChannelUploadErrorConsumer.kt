/*
 * Handles errors from a channel upload stream: it casts the value to Throwable, reports -1 with no
 * object so the caller sees failure, and logs it.
 */
package app.live.upload.segment

import fm.welvilin.live.data.model.log.UploadLog
import io.reactivex.functions.Consumer

class ChannelUploadErrorConsumer(private val onProgress: (
            progressInt: Int, objectSegment: Any?
        ) -> Unit):Consumer<Any> {
    override fun accept(t: Any?) {
        t as Throwable
        t.printStackTrace()
        onProgress.invoke(-1,null)
        UploadLog.e("UploadUtils","${Thread.currentThread().name} uploaded channel throwable:",t)
    }
}

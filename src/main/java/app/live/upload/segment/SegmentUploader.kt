/*
 * Uploads one segment per call. It builds the Content-Range and disposition headers and a request
 * body that reports progress, then sends them through the upload API. Success and failure both set
 * the segment's status and signal doneSubject. onErrorReturn turns a failure into
 * ErrorFallbackMapper's value so the merged stream is not ended by it.
 */
package app.live.upload.segment

import fm.welvilin.live.data.model.log.UploadLog
import fm.welvilin.live.ui.utils.upload.SegmentProgressCallback
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject

class SegmentUploader(
    private val config: UploadConfig,
    @JvmField internal val segments: List<SegmentFileData>,
    internal val onProgress: (
        hasWrittenLen: Long, totalLen: Long,
        hasFinish: Boolean
    ) -> Unit,
    val doneSubject: PublishSubject<Int>
) : Function<Any, ObservableSource<*>> {
    override fun apply(t: Any): ObservableSource<*> {
        val segment = t as SegmentFileData
        val threadSegment = segment!!
        // Takes everything after the first dot, so "clip.part.mp4" yields "part.mp4"; a name
        // without a dot yields the whole name, since indexOf gives -1.
        val extName = threadSegment.file!!.name.substring(threadSegment.file!!.name.indexOf(".") + 1)
        UploadLog.d("UploadUtils","${Thread.currentThread().name} uploadBigFile uploadSegmentOneThread ${threadSegment.index} start")

        val callback = SegmentProgressCallback(this, segment)
        // The range end is inclusive: offset 4194304 and length 2097152 of 6291456 bytes give
        // "bytes 4194304-6291455/6291456".
        val uploadSegmentObservable = config.dataManager.utilsUploadApi.uploadBigFile(
            extName, threadSegment.sessionId,
            "bytes ${threadSegment.offset}-${threadSegment.offset?.plus(threadSegment.length)?.minus(1)}/${threadSegment.fileSize}",
            "attachment; filename=${threadSegment.sessionId}.${extName}",
            SegmentRequestBody(
                threadSegment,
                callback,
            )
        )
            .doOnNext(SegmentDoneConsumer(this, threadSegment))
            .doOnError(SegmentErrorConsumer(this, threadSegment))
            .map(ResponseValueMapper<Any, Any>(this))
            .onErrorReturn(ErrorFallbackMapper<Any, Any>(this))

        return uploadSegmentObservable
    }
}

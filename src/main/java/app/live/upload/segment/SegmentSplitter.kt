/*
 * Splits a file into upload segments of config.chunkSize once the prepare response arrives. The
 * response must be an UploadBigFilePrepare, and its sessionId goes on every segment, each created
 * in INIT status.
 */
package app.live.upload.segment

import app.deeplink.AppUtils
import fm.welvilin.audio.radio.podcast.data.model.account.UploadBigFilePrepare
import fm.welvilin.live.data.model.log.UploadLog
import fm.welvilin.live.ui.utils.upload.UploadStatus
import io.reactivex.functions.Function
import java.io.File
import kotlin.math.ceil
import kotlin.math.min

class SegmentSplitter(private val config: UploadConfig, private val file: File) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val uploadBigFilePrepare = it as UploadBigFilePrepare
        UploadLog.d(
            "UploadUtils",
            "${Thread.currentThread().name} uploadBigFile uploadBigFilePrepare sessionId:" + uploadBigFilePrepare!!.sessionId
        )
        val segmentLength = config.chunkSize
        val fileSize = AppUtils.getFileSize(file)
        val sessionId = uploadBigFilePrepare.sessionId
        // Count rounds up so a tail fits: a 10 MB file with 4 MB chunks gives 3 segments, and an
        // empty file gives none.
        val count = ceil(fileSize.toDouble() / segmentLength.toDouble()).toInt()
        val segmentList: MutableList<SegmentFileData> = ArrayList()
        for (i in 0 until count) {
            val startOffset: Long = (segmentLength * i).toLong()
            // The last segment takes the remainder: offsets 0, 4 and 8 MB with lengths 4, 4 and 2
            // MB.
            val length: Long = min(fileSize - startOffset, segmentLength.toLong())
            val unit = SegmentFileData(file, fileSize, sessionId, i, UploadStatus.INIT, startOffset, length, 0)
            segmentList.add(unit)
        }
        return segmentList
    }
}

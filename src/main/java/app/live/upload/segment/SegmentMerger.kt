/*
 * Fans a segment list out to parallel upload workers. Each worker owns a new thread and a
 * PublishSubject. A 100 ms timer fires the first signal. Each signal passes through
 * NextPendingSegmentMapper and then SegmentUploader, whose finish handlers signal the same subject
 * again. All workers' streams are merged into one observable.
 */
package app.live.upload.segment

import fm.welvilin.live.data.model.log.UploadLog
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.min

class SegmentMerger(
    private val config: UploadConfig,
    private val onProgress: (hasWrittenLen: Long, totalLen: Long, hasFinish: Boolean) -> Unit
) : Function<Any, Any> {
    override fun apply(segments: Any): Any {
        val segmentList: MutableList<SegmentFileData> = segments as MutableList<SegmentFileData>
        UploadLog.d("UploadUtils", "${Thread.currentThread().name} uploadBigFile merge size: ${segmentList.size}")
        // The worker count is the smaller of config.maxRetries and the segment count, e.g. 3 and
        // 10 segments give 3 workers; an empty list gives none.
        val threadObservables = (0 until min(config.maxRetries,segmentList.size)).map {
            val timerSignalSubject = PublishSubject.create<Int>()
            val scheduler = Schedulers.newThread()
            Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(scheduler).subscribe(TimerSignalConsumer(timerSignalSubject), NoOpErrorConsumer.INSTANCE)
            timerSignalSubject
                .subscribeOn(scheduler)
                .flatMap(NextPendingSegmentMapper<Any, Any>(segmentList) as Function<Int, Observable<Any>>)
                .flatMap(SegmentUploader(config, segmentList,onProgress, timerSignalSubject))
                .observeOn(scheduler)
        }
        return Observable.merge<Any>(threadObservables)
    }
}

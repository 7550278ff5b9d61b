/*
 * Emits one signal on a worker's subject when its startup timer fires, which starts that worker's
 * first pass through SegmentMerger's chain.
 */
package app.live.upload.segment

import fm.welvilin.live.data.model.log.UploadLog
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class TimerSignalConsumer(
    val timerSignalSubject: PublishSubject<Int>,
) : Consumer<Any> {
    override fun accept(t: Any?) {
        UploadLog.d("UploadUtils", "${Thread.currentThread().name} uploadBigFile uploadSegmentOneThread Observable.timer")
        timerSignalSubject.onNext(1)
    }
}

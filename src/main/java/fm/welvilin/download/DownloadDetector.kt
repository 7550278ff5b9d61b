/*
 * Watches one download task at a time for stalled progress, using its own HandlerThread. detect()
 * replaces the current Detector when the task or episode changes and clears all queued checks;
 * each Detector schedules a check six minutes later. A check either records a higher percentage
 * and reschedules itself, or reports the Detector to the listener when progress has not increased.
 */
package fm.welvilin.download

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import d.o.a.h
import d.o.a.l
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import fm.welvilin.download.extension.withDownloader

class DownloadDetector(private val listener: DetectorListener) {
    /**
     * The looper thread is started lazily the first time the handler is needed.
     */
    private val detectorLooperDelegate by lazy {
        HandlerThread("DownloadDetector").apply {
            start()
        }.run {
            this.looper
        }
    }
    private val handlerDelegate = lazy {
        Handler(detectorLooperDelegate)
    }

    val handler: Handler
        get() = handlerDelegate.value

    private var currentDetector: Detector? =
        null

    /**
     * A call with the same task id and episode id as the current Detector does nothing, so
     * repeated calls don't restart the six-minute timer; any difference drops every pending check
     * before a new Detector starts.
     */
    @Synchronized
    fun detect(taskId: Int, entity: EpisodeEntity) {
        val tag = "DownloadDetector"
        DLogger.info(tag, "==> detect: $entity-$taskId")
        currentDetector.let { _detector ->
            if (_detector == null || _detector.taskId != taskId || _detector.entity.eId != entity.eId) {
                this@DownloadDetector.handler.removeCallbacksAndMessages(null)

                currentDetector = Detector(taskId, entity).also { _detector ->
                    _detector.start()
                }
            }
        }
    }

    inner class Detector(internal val taskId: Int, internal val entity: EpisodeEntity) {
        /**
         * Last recorded percentage, starting at 0; a check must see a strictly higher value to
         * keep going.
         */
        internal var progress = 0
        val timestamp = System.currentTimeMillis()

        fun start() {
            DLogger.debug("DownloadDetector", "==> start detect: $entity-$taskId")
            post(this@DownloadDetector, taskId, 6 * 60 * 1000L, {
                detect(this)
            })
        }

    }

    interface DetectorListener {
        fun onDetectError(detector: Detector)
    }

    /**
     * Runs on the handler thread; clearing callbacks first leaves only the reschedule below
     * pending.
     */
    private fun detect(detector: Detector) {
        removeAllCallbacks(this)

        val taskId = detector.taskId

        //check status
        val task = withDownloader.let { h.b.a.b(taskId) }
        val status: Byte = task?.run {
            this.r().a()
        } ?: l.b.a.a.d(taskId)
        // Returning here posts nothing, so checking stops for this Detector and the listener is
        // not called.
        if (d.l.a.a.a.i.b.c(status)) {
            DLogger.info("DownloadDetector", "==> detect status:$status invalid: ${detector.entity.eId}")
            return
        }

        //check download progress
        with(withDownloader) {
            val sofar = a(taskId)
            val total = b(taskId)

            // Truncated integer percentage: 30 of 120 gives 25, and 119 of 120 gives 99.
            val progress = (sofar.toDouble() / total * 100).toInt()
            val lastProgress = detector.progress
            // Equal or lower progress after six minutes counts as a stall, e.g. two checks both at
            // 25 lead to onDetectError.
            if (progress > lastProgress) {
                detector.progress = progress
                post(this@DownloadDetector, detector.taskId, 6 * 60 * 1000L, {
                    detect(detector)
                })
                val tag = "DownloadDetector"
                DLogger.debug(
                    tag,
                    "==> detect download: ${detector.entity.eId} $lastProgress => $progress"
                )
            } else {
                DLogger.warn("DownloadDetector", "==> detect error")
                listener.onDetectError(detector)
            }
        }
    }

    companion object {
        // Helper functions.
        private fun removeAllCallbacks(detector: DownloadDetector) {
            detector.handler?.removeCallbacksAndMessages(null)
        }

        private fun post(
            detector: DownloadDetector,
            token: Any?,
            delayMillis: Long,
            r: (() -> Unit)?
        ) {
            // The lambda becomes the message callback and the token goes in obj;
            // removeAllCallbacks clears such messages whatever their token.
            val message = Message.obtain(detector.handler, r?.run {
                Runnable(this)
            })
            message.obj = token
            detector.handler?.sendMessageDelayed(message, delayMillis)
        }
    }

}

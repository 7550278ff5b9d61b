/*
 * Wraps the shared DownloadEngine.downloadLooper in an RxAndroid scheduler, so observers using it
 * run on that looper's thread.
 */
package fm.welvilin.download

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

internal object DownloadSchedulerProvider : () -> Scheduler {
    override fun invoke(): Scheduler {
        val looper = DownloadEngine.downloadLooper
        return AndroidSchedulers.from(looper)
    }
}

/*
 * Logs a fixed DownloadEngine warning about updateStatus, whatever throwable it receives.
 */
package fm.welvilin.download

import download.rx.AppLogger

internal object DownloadEngineUpdateStatus2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppLogger.instance.warnTagged("DownloadEngine", "updateStatus to status error!")
    }
}

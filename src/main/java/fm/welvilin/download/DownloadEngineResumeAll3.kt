/*
 * Logs a passed throwable as a DownloadEngine-tagged error with the resumeAll message.
 */
package fm.welvilin.download

import download.rx.AppLogger

internal object DownloadEngineResumeAll3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppLogger.instance.errorTagged("DownloadEngine", "resumeAll error!", it)
    }
}

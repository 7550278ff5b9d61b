/*
 * Logs a passed throwable as a DownloadEngine-tagged error under the pauseAll message.
 */
package fm.welvilin.download

import download.rx.AppLogger

internal object DownloadEngineSuspend2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppLogger.instance.errorTagged("DownloadEngine", "pauseAll error!", it)
    }
}

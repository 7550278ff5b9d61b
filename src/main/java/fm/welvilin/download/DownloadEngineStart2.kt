/*
 * Logs a passed throwable as a DownloadEngine-tagged error reading offerOrStart error.
 */
package fm.welvilin.download

import download.rx.AppLogger

internal object DownloadEngineStart2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppLogger.instance.errorTagged("DownloadEngine", "offerOrStart error!", it)
    }
}

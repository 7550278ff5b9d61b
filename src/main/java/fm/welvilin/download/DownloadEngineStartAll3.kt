/*
 * Logs a throwable as a DownloadEngine error, reusing the offerOrStart error message text.
 */
package fm.welvilin.download

import download.rx.AppLogger

internal object DownloadEngineStartAll3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppLogger.instance.errorTagged("DownloadEngine", "offerOrStart error!", it)
    }
}

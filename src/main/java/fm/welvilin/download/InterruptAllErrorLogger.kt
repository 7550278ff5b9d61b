/*
 * Logs a throwable as a warning under the DownloadEngine tag, keeping its stack trace.
 */
package fm.welvilin.download

import download.rx.AppLogger

internal object InterruptAllErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        AppLogger.instance.warn("DownloadEngine", "interruptAll error!", it)
    }

}

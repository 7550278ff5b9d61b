/*
 * Logs a failure while processing a batch result as a warning; as an Rx Consumer it can serve
 * directly as an onError callback.
 */
package fm.welvilin.download

import download.rx.AppLogger
import io.reactivex.functions.Consumer

internal object ProcessBatchErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.instance.warn("DownloadEngine", "processBatchResult error!", error)
    }
}

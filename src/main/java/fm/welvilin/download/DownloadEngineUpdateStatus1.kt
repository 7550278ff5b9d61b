/*
 * Passes each batch result plus the cause captured at construction to handleBatchResult.
 */
package fm.welvilin.download

internal class DownloadEngineUpdateStatus1(private val engine: DownloadEngine, private val cause: Throwable) : (BatchResult) -> Unit {
    override fun invoke(result: BatchResult) {
        engine.handleBatchResult(result, cause)
    }
}

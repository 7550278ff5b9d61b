/*
 * Forwards each batch result to the held engine's handleBatchResult without a cause argument.
 */
package fm.welvilin.download

internal class DownloadEngineSuspend1(private val engine: DownloadEngine) : (BatchResult) -> Unit {
    override fun invoke(result: BatchResult) {
        engine.handleBatchResult(result)
    }
}

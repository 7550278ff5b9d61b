/*
 * Passes each batch result unchanged to the engine's handleResult for processing.
 */
package fm.welvilin.download

internal class InterruptAllResultHandler(
    private val engine: DownloadEngine
) : (BatchResult) -> Unit {
    override fun invoke(it: BatchResult) {
        engine.handleResult(it)
    }
}

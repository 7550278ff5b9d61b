/*
 * Logs how many actions a batch result holds, in total and of the START type, then passes it to
 * the engine.
 */
package fm.welvilin.download

import download.rx.AppLogger

internal class NextResultHandler(private val engine: DownloadEngine) : (BatchResult) -> Unit {
    override fun invoke(it: BatchResult) {
        // sumBy adds the action counts of each group, so groups of 3 and 2 actions log
        // actionSize:5.
        AppLogger.instance.debug("DownloadEngine", "Next=>" +
                " actionSize:" +
                it.groups.sumBy { it.actions.size } +
                " startActionSize:" + it.actionCount(ActionType.START))
        engine.handleResult(it)
    }

}

/*
 * Handles a failure only by printing its stack trace to standard error.
 */
package fm.welvilin.live.ui.personal

internal class PrintStackTraceHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}

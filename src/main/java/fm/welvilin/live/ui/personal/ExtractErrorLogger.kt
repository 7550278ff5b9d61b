/*
 * Logs an extraction failure as a warning, with its throwable attached.
 */
package fm.welvilin.live.ui.personal

import timber.log.Timber

internal class ExtractErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.w(throwable, "Extract error!")
    }
}

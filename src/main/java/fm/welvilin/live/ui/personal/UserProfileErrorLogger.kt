/*
 * Logs a getUserProfile failure as a warning, with the throwable attached.
 */
package fm.welvilin.live.ui.personal

import timber.log.Timber

internal class UserProfileErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.w(throwable, "getUserProfile error!")
    }
}

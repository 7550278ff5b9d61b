/*
 * Logs a user profile failure as a warning, with the same message UserProfileErrorLogger uses.
 */
package fm.welvilin.live.ui.personal

import timber.log.Timber

internal class UserProfileRefreshErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.w(throwable, "getUserProfile error!")
    }
}

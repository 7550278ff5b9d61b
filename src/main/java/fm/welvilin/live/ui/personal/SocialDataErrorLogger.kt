/*
 * Logs a social data failure as a warning, with its throwable.
 */
package fm.welvilin.live.ui.personal

import timber.log.Timber

internal class SocialDataErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.w(throwable, "social data error!")
    }
}

package fm.welvilin.live.ui.personal

import timber.log.Timber

internal class SocialDataErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Fixed message for errors raised while loading social data.
        a.d_5.c(throwable, "social data error!")
    }
}

package fm.welvilin.live.ui.personal

import w3.a.a

internal class UserProfileRefreshErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // This uses the same message as UserProfileErrorLogger, so both failures read alike.
        a.d_5.c(throwable, "getUserProfile error!")
    }
}

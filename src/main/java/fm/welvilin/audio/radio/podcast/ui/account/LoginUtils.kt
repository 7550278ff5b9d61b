package fm.welvilin.audio.radio.podcast.ui.account

import fm.welvilin.audio.radio.podcast.data.model.account.Account

/** Login checks of the screens that send a logged-out user to the login page first. */
object LoginUtils {

    /** True when there is no account or it is not logged in. */
    @JvmStatic
    fun isNotLoggedIn(account: Account?): Boolean = account == null || !account.isLogin
}

package fm.welvilin.audio.radio.podcast.ui.share

import com.twitter.sdk.android.core.TwitterCore
import fm.welvilin.audio.radio.podcast.data.model.account.Account

/** The post editor's share checks. */
object ShareUtils {

    /** Whether a Twitter account is signed in, so a post can go out as a tweet at once. */
    @JvmStatic
    fun hasTwitterSession(): Boolean = TwitterCore.getInstance().sessionManager.activeSession != null

    /** Whether writing a post needs a sign-in first (no account, or only the device's guest one). */
    @JvmStatic
    fun needLogin(account: Account?): Boolean = account == null || !account.isRealLogin
}

/*
 * Stores a received user profile on the activity first, then has the activity bind it.
 */
package fm.welvilin.live.ui.personal

import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile

internal class UserProfileCallback(private val receiver: LivePersonalActivity) : (UserProfile) -> Unit {
    override fun invoke(p1: UserProfile) {
        receiver.userProfile = p1

        receiver.bindUserProfile(p1)
    }
}

package fm.welvilin.live.ui.room.listener

import fm.welvilin.live.model.data.account.SocialData

/**
 * Holds no state; reads and writes go straight to fragment.mSocialDate.
 */
internal class SocialDataRef(private val fragment: RoomFragment) {
    var value: SocialData
        get() = fragment.mSocialDate
        set(value) {
            fragment.mSocialDate = value
        }
}

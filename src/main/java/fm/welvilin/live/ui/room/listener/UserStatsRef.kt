package fm.welvilin.live.ui.room.listener

import fm.welvilin.live.model.data.topfans.UserStats

/**
 * Holds no state; reads and writes go straight to fragment.mUserStats.
 */
internal class UserStatsRef(private val fragment: RoomFragment) {
    var value: UserStats
        get() = fragment.mUserStats
        set(value) {
            fragment.mUserStats = value
        }
}

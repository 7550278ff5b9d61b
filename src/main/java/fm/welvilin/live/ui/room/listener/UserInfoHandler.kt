package fm.welvilin.live.ui.room.listener

import fm.welvilin.live.model.data.info.UserInfo

/**
 * Any user passed in opens the fragment's user info dialog.
 */
internal class UserInfoHandler(private val fragment: RoomFragment) : (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        fragment.showUserInfoDialog(it)
    }
}

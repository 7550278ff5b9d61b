/*
 * Applies a SocialData result to a LiveUserInfoDialog, with the index choosing which part of the
 * dialog to refresh. Each branch first stores the value on the dialog, in mLookSocialDateAboutMe
 * or mLookSocialDateAboutRoom, and then sets views fetched with findCachedViewById. It therefore
 * has to run on the main thread, after the dialog's views exist.
 */
package fm.welvilin.live.ui.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R // the main R: the ids are pinned to the same numbers, and Kotlin sees no nested class through the other R
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.room.Room
import io.reactivex.functions.Consumer

class SocialDataUiUpdater(
    private val index: Int,
    private val dialog: LiveUserInfoDialog,
) : Consumer<Any> {
    // Index 0 applies the follow state towards the viewer, index 1 the role inside the room.
    override fun accept(t: Any) {
        // Every index other than 1 takes this branch. The branch returns early, so the room branch
        // below never runs for those indices.
        if (index != 1) {
            val mSocialData = t as SocialData
            dialog.mLookSocialDateAboutMe = mSocialData
            (dialog.findCachedViewById(R.id.following) as TextView).text = mSocialData.getFollowingCount().toString()
            (dialog.findCachedViewById(R.id.fans) as TextView).text = mSocialData.getFollowersCount().toString()
            (dialog.findCachedViewById(R.id.follow_btn) as TextView).text = dialog.getString(
                if (mSocialData.isFollowed()) {
                    // This string is used when isFollowed is true. The self check below also
                    // forces it.
                    fm.welvilin.audiobook.radio.podcastz.R.string.vj
                } else {
                    fm.welvilin.audiobook.radio.podcastz.R.string.vh
                }
            )
            (dialog.findCachedViewById(R.id.follow_btn) as TextView)
                .isSelected = mSocialData.isFollowed()
            // Viewing your own profile overrides the follow state set just above: the button shows
            // the followed text, stays selected and is disabled.
            if (dialog.lookUserInfo.getSuid() == dialog.rootStore.account.getSuid()) {
                (dialog.findCachedViewById(R.id.follow_btn) as TextView).text = dialog.getString(fm.welvilin.audiobook.radio.podcastz.R.string.vj)
                (dialog.findCachedViewById(R.id.follow_btn) as TextView).isSelected = true
                (dialog.findCachedViewById(R.id.follow_btn) as TextView).isEnabled = false
            }
            return
        }
        val mSocialData2 = t as SocialData
        dialog.mLookSocialDateAboutRoom = mSocialData2
        (dialog.findCachedViewById(R.id.admin) as TextView).visibility = if (mSocialData2.isAdmin()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The more button shows only for another user, and then only if the viewer owns the room,
        // or if the viewer is an admin and the viewed user is not. For example, an admin viewing
        // another admin gets GONE. A null userSocialData counts as not admin.
        val isRoomOwner = dialog.rootStore.account.getSuid() == dialog.room.getUserInfo().getSuid()
        val isLookingAtSelf = dialog.rootStore.account.getSuid() == dialog.lookUserInfo.getSuid()
        (dialog.findCachedViewById(R.id.more) as ImageView).visibility = if (!isLookingAtSelf) {
            if (isRoomOwner) {
                View.VISIBLE
            } else if (dialog.userSocialData?.isAdmin() == true && !mSocialData2.isAdmin()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }
}

// The getter names this file calls on the Kotlin models' properties.
private fun SocialData.getFollowingCount() = followingCount
private fun SocialData.getFollowersCount() = followersCount
private fun SocialData.isFollowed() = isFollowed
private fun SocialData.isAdmin() = isAdmin
private fun UserInfo.getSuid() = suid
private fun Room.getUserInfo() = userInfo

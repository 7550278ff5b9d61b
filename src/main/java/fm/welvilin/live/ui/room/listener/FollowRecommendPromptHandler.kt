/*
 * Handles a Long tick whose value is ignored. If the room's social data is loaded and shows the
 * room is not followed, it opens a follow dialog that carries the fragment's room.
 */
package fm.welvilin.live.ui.room.listener

import android.os.Bundle

class FollowRecommendPromptHandler(fragment: RoomFragment) : (Long) -> Unit {


    private val fragment: RoomFragment = fragment


    override fun invoke(it: Long) {
        // Nothing to prompt while the room's social data has not been loaded yet.
        val socialData = try {
            fragment.mSocialDateOfRoom
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        socialData?.let {
            if (!it.isFollowed) {
                val room = fragment.mRoom
                val followDialog = FollowRecommendDialogFragment()
                followDialog.arguments = Bundle().apply { putParcelable("room", room) }
                followDialog.show(fragment.activity?.supportFragmentManager!!, "follow dialog")
            }
        }
    }


}

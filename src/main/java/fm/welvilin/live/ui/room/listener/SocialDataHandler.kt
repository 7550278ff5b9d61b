/*
 * Applies a SocialData emission to the fragment based on the constructor index. Index 0 sets the
 * room's social data and updates the follow button, and index 1 stores mSocialDate after showing
 * the blocked dialog when needed.
 */
package fm.welvilin.live.ui.room.listener

import android.view.View
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.account.SocialData
import io.reactivex.functions.Consumer

class SocialDataHandler(index: Int, fragment: RoomFragment) : Consumer<SocialData> {


    private val index: Int = index
    private val fragment: RoomFragment = fragment


    override fun accept(t: SocialData) {
        when (index) {
            0 -> {
                fragment.mSocialDateOfRoom = t
                // The follow button is hidden once followed and shown otherwise. This needs the
                // fragment's view to exist.
                fragment.requireView().findViewById<TextView>(R.id.follow_btn)
                        .visibility = if (fragment.mSocialDateOfRoom.isFollowed) View.GONE else View.VISIBLE
            }
            1 -> {
                if (t.isBlocked) {
                    fragment.showBlockedDialog()
                }
                // Unlike the check above, this runs for blocked results too, so mSocialDate is
                // always updated for index 1. Any other index throws NullPointerException.
                fragment.mSocialDate = t
            }
            else -> throw NullPointerException()
        }
    }


}

/*
 * Stores a SocialData emission in the fragment according to the index fixed at construction. Index
 * 0 sets the room's social data and toggles the follow button, and index 1 either shows the
 * blocked dialog or sets mSocialDate.
 */
package fm.welvilin.live.ui.room.listener

import android.view.View
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.account.SocialData
import io.reactivex.functions.Consumer

class SocialDataConsumer(index: Int, fragment: RoomFragment) : Consumer<SocialData> {


    private val index: Int = index
    private val fragment: RoomFragment = fragment


    override fun accept(t: SocialData) {
        when (index) {
            0 -> {
                fragment.mSocialDateOfRoom = t
                // The button is hidden when the data shows followed and visible otherwise.
                // requireView throws if the fragment has no view.
                fragment.requireView().findViewById<TextView>(R.id.follow_btn)
                        .visibility = if (fragment.mSocialDateOfRoom.isFollowed) View.GONE else View.VISIBLE
            }
            1 -> {
                // A blocked result is never stored, so mSocialDate keeps its previous value.
                if (t.isBlocked) {
                    fragment.showBlockedDialog()
                } else {
                    fragment.mSocialDate = t
                }
            }
            else -> throw NullPointerException()
        }
    }


}

package fm.welvilin.live.ui.room.listener

import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * Behaves as if the follow button itself was clicked.
 */
internal class FollowButtonClick(private val fragment: RoomFragment) : () -> Unit {
    override fun invoke() {
        fragment.onClick(fragment.requireView().findViewById<TextView>(R.id.follow_btn))
    }
}

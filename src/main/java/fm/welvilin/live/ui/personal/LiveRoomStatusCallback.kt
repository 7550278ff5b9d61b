package fm.welvilin.live.ui.personal

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.TextView

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.room.Room

internal class LiveRoomStatusCallback(private val receiver: LivePersonalActivity) : (Room) -> Unit {
    override fun invoke(p1: Room) {
        val activity = receiver
        activity.apply {
            // Store the room first, so the fragment and later reads see this room.
            room = p1

            val liveCenterAccount = account

            // Account data is sent to the fragment only when both the account and the fragment
            // exist.
            if (liveCenterAccount != null) {
                val frag = personalInfoFragment

                if (frag != null) {
                    frag.processAccountData(liveCenterAccount, p1)
                }
            }
        }.also {
            // The live badge is live_status's view, under its short id a2r (as the page's layout,
            // its synthetic view and LivePersonalClickListener name it).
            // Status 1 shows the live badge; every other status hides it.
            if (p1.status == 1) {
                it.findViewById<TextView>(R.id.a2r).visibility = View.VISIBLE

                // The badge's left compound drawable must be an AnimationDrawable, or the cast
                // throws.
                val live = activity.findViewById<TextView>(R.id.a2r)

                (live.compoundDrawables[0] as AnimationDrawable).start()
            } else {
                it.findViewById<TextView>(R.id.a2r).visibility = View.GONE
            }
        }
    }
}

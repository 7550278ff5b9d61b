package fm.welvilin.live.ui.room.listener

import android.view.View
import android.widget.LinearLayout
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.views.textview.CustomEditText
import fm.welvilin.live.model.data.info.UserInfo
import app.deeplink.AppUtils

internal class MentionUserListener(private val fragment: RoomFragment) : (UserInfo) -> Unit {
    override fun invoke(it: UserInfo) {
        // The trailing space lets typing continue straight after the mention.
        val str = "@" + it.name + " "
        fragment.requireView().findViewById<CustomEditText>(R.id.input_msg).setText(str)
        fragment.requireView().findViewById<CustomEditText>(R.id.input_msg).setSelection(str.length)
        // The input layout must be visible before requestFocus, since a hidden view cannot take
        // focus.
        fragment.requireView().findViewById<LinearLayout>(R.id.input_layout).visibility = View.VISIBLE
        fragment.requireView().findViewById<CustomEditText>(R.id.input_msg).requestFocus()
        AppUtils.showSoftInput2(fragment.activity, fragment.requireView().findViewById<CustomEditText>(R.id.input_msg))
    }
}

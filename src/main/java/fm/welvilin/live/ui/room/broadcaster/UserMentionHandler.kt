package fm.welvilin.live.ui.room.broadcaster

import android.view.View
import android.widget.LinearLayout
import fm.welvilin.audiobook.radio.podcastz.R
import app.deeplink.AppUtils
import fm.welvilin.audio.radio.podcast.ui.views.textview.CustomEditText
import fm.welvilin.live.model.data.info.UserInfo

class UserMentionHandler(private val fragment: BroadcasterFragment) : (UserInfo) -> Unit {

  override fun invoke(user: UserInfo) {
    // The trailing space separates the mention from the message typed next.
    val text = "@${user.name} "
    fragment.requireView().findViewById<CustomEditText>(R.id.input_msg).setText(text)
    // Put the caret after the mention so typing continues it.
    fragment.requireView().findViewById<CustomEditText>(R.id.input_msg)
      .setSelection(text.length)
    fragment.requireView().findViewById<LinearLayout>(R.id.input_layout).visibility =
      View.VISIBLE
    // Focus the field before showing the soft keyboard for it.
    fragment.requireView().findViewById<CustomEditText>(R.id.input_msg)
      .requestFocus()
    AppUtils.showSoftInput2(
      fragment.activity,
      fragment.requireView().findViewById<CustomEditText>(R.id.input_msg)
    )
  }
}

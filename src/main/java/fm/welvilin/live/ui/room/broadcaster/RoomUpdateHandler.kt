package fm.welvilin.live.ui.room.broadcaster

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import fm.welvilin.audiobook.radio.podcastz.R
import app.deeplink.AppUtils
import ui.widget.TooltipPopup
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R as AppR
import fm.welvilin.live.model.data.room.Room

class RoomUpdateHandler(private val menuDialog: BroadcasterMenuDialogFragment, private val fragment: BroadcasterFragment) : (Room) -> Unit {
  override fun invoke(newRoom: Room) {
    // Updates apply only while broadcasting; otherwise the new room is ignored.
    if (fragment.isBroadcasting()) {
      // The tip shows only when the room just became private, compared before the local copy is
      // overwritten.
      if (newRoom.isPrivate && newRoom.isPrivate != fragment.room.isPrivate) {
        TooltipPopup(fragment.context).apply {
          AppUtils.styleTipView(this, menuDialog.getString(AppR.string.live_broadcaster_share_tip))
          // Fixed tip width of 250 dp, converted to pixels.
          this.fixedWidth = WindowUtils.dipToPx(250)
          this.setGravity(Gravity.CENTER_HORIZONTAL)
        }.showAt(fragment.requireView().findViewById<ImageView>(R.id.share))
      }
      fragment.room.apply {
        isPrivate = newRoom.isPrivate
        isNotifyFans = newRoom.isNotifyFans
      }
      fragment.requireView().findViewById<ImageView>(R.id.private_room).visibility =
        if (newRoom.isPrivate) View.VISIBLE else View.GONE
    }
  }
}

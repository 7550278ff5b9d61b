/*
 * Opens the user-info dialog for a participant tapped in the in-call list, using the room from
 * LiveConfig.joinedRoom and no social value; taps do nothing while no room is joined.
 */
package app.live.room.setup.incall

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.ui.room.LiveUserInfoDialog

class JoinedRoomUserClickListener(val item: IncallUser, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        if (LiveConfig.joinedRoom == null) {
            return
        }
        val userInfo: UserInfo = item.userInfo
        val room: Room = LiveConfig.joinedRoom!!.room
        val dialog: DialogFragment = LiveUserInfoDialog.newInstance(userInfo, room, null)
        // The cast needs the row's view to sit in a FragmentActivity, otherwise it throws
        // ClassCastException.
        dialog.show((holder.itemView.context as FragmentActivity).supportFragmentManager, "user info")
    }
}

/*
 * Opens a user-info dialog when a row in the listening-users list is tapped. It converts the row's
 * LiveUser to UserInfo and shows LiveUserInfoDialog with the adapter's room and social values.
 */
package app.live.room.setup

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.topfans.LiveUser
import fm.welvilin.live.ui.room.ListeningUsersAdapter
import fm.welvilin.live.ui.room.LiveUserInfoDialog

class UserItemClickListener
(
    private val adapter: ListeningUsersAdapter,
    val user: LiveUser,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The adapter's shared click limiter gates every tap, and a refused tap shows nothing.
        if (!adapter.mClickUtil.tryAcquire()) {
            return
        }
        val userInfo: UserInfo = user.toUserInfo()
        val dialog: DialogFragment = LiveUserInfoDialog.newInstance(userInfo, adapter.mRoom, adapter.social)
        dialog.show((holder.itemView.context as FragmentActivity).supportFragmentManager, "user info")
    }
}

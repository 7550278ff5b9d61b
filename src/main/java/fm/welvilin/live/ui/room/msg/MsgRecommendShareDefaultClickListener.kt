package fm.welvilin.live.ui.room.msg

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.im.event.message.TimedMessageEvent
import fm.welvilin.live.ui.share.LiveShareDialog

/**
 * The invitation to share, for accounts of neither Twitter nor Facebook: opens the share sheet of
 * the room; a share through a network (not a copied link or "more") is told to the room and the
 * invitation leaves the chat.
 */
class MsgRecommendShareDefaultClickListener(
    private val holder: MsgRecommendShareViewHolder,
    private val adapter: MsgAdapter,
    private val item: TimedMessageEvent<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = holder.itemView.context as? FragmentActivity ?: return
        val dialog = LiveShareDialog()
        dialog.setup(adapter.mRoom, activity) { source ->
            if (source == "copylink" || source == "more") return@setup
            adapter.broadcastShare()
            val index = adapter.data.indexOf(item)
            if (index >= 0) adapter.remove(index)
        }
        dialog.show(activity.supportFragmentManager, "share")
    }
}

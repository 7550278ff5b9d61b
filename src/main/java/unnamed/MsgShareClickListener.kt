/*
 * Shares a live room from a recommend-share message row, then removes that message. The mode picks
 * the share target. Mode 0 builds text from a string resource with the room tag and a link, and
 * passes it to shareToTwitter. Mode 1 passes the bare link to shareToFb. Both then call
 * broadcastShare and drop the item, and any other mode throws NullPointerException.
 */
package unnamed

import android.app.Activity
import android.view.View
import app.im.event.message.TimedMessageEvent
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.ui.room.msg.MsgAdapter
import fm.welvilin.live.ui.room.msg.MsgRecommendShareViewHolder
import fm.welvilin.live.ui.share.LiveShareDialog

class MsgShareClickListener(val mode: Int, val holder: Any, val adapter: Any, val item: Any): View.OnClickListener {
    override fun onClick(it: View?) {
        when(mode){
            0 -> {
                val context = (holder as MsgRecommendShareViewHolder).itemView.context
                // The link is a fixed prefix with the room id appended, so a room id of 42 gives
                // the prefix followed by 42.
                val shareUrl = "https://share.example/vlva/" + (adapter as MsgAdapter).mRoom.id

                val shareText = context!!.resources.getString(R.string.us, (adapter as MsgAdapter).mRoom.tag, shareUrl)
                // The view's context is cast to Activity, so a holder attached to a non-Activity
                // context throws ClassCastException here.
                LiveShareDialog.shareHelper.shareToTwitter(context as Activity,
                        "lv_room", (adapter as MsgAdapter).mRoom.id, shareText)

                adapter.broadcastShare()

                // The message is located by indexOf in the adapter's data, so removal depends on
                // the item still being present in that list.
                adapter.remove(adapter.data.indexOf((item) as TimedMessageEvent<*>))
            }
            1 -> {
                val context = (holder as MsgRecommendShareViewHolder).itemView.context
                val shareUrl = "https://share.example/vlva/" + (adapter as MsgAdapter).mRoom.id

                LiveShareDialog.shareHelper.shareToFb(context as Activity, "lv_room",
                        (adapter as MsgAdapter).mRoom.id, shareUrl)
                adapter.broadcastShare()

                adapter.remove(adapter.data.indexOf((item) as TimedMessageEvent<*>))
            }
            else -> throw NullPointerException()
        }
    }
}

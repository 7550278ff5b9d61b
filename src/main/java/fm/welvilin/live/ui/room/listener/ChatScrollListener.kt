package fm.welvilin.live.ui.room.listener

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audio.radio.podcast.R

internal class ChatScrollListener(private val fragment: RoomFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The chat list must use a LinearLayoutManager, or this cast throws.
        val layoutManager = fragment.requireView().findViewById<RecyclerView>(R.id.chatList).layoutManager as LinearLayoutManager
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // Items below the last visible one. With 50 items and 44 last visible, diff is 5.
        val diff = fragment.msgAdapter.itemCount - lastPosition - 1
        // Never show more unread messages than there are items below the last visible one
        val count = if (diff > fragment.unReadMsgCount) {
            fragment.unReadMsgCount
        } else {
            diff
        }
        // With nothing below the last visible item, unread messages are treated as read and the
        // counter is cleared.
        if (count > 0) {
            fragment.requireView().findViewById<TextView>(R.id.unread_new_msg).text =
                    fragment.resources.getString(fm.welvilin.audiobook.radio.podcastz.R.string.unread_new_msg_count, "$count")
            fragment.requireView().findViewById<TextView>(R.id.unread_new_msg).visibility = View.VISIBLE
        } else {
            fragment.unReadMsgCount = 0
            fragment.requireView().findViewById<TextView>(R.id.unread_new_msg).visibility = View.GONE
        }
    }
}

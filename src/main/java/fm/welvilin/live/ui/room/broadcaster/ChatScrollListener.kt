package fm.welvilin.live.ui.room.broadcaster

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audio.radio.podcast.R
import fm.welvilin.audiobook.radio.podcastz.R as AppR

class ChatScrollListener(private val fragment: BroadcasterFragment) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    val chatListView = fragment.requireView()
      .findViewById<RecyclerView>(R.id.chatList)
    val linearLayoutManager = chatListView.layoutManager as LinearLayoutManager
    val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
    // Count of messages below the last visible row: with 20 items and last visible index 14, 5 are
    // below.
    val scrollToPosition = fragment.msgAdapter.itemCount - lastVisibleItemPosition - 1
    // The unread count never exceeds the number of messages below the last visible one
    var unReadMsgCount = fragment.unReadMsgCount
    // Clamp the unread count to what is still below the viewport.
    if (scrollToPosition <= unReadMsgCount) {
      unReadMsgCount = fragment.msgAdapter.itemCount - lastVisibleItemPosition - 1
    }
    if (unReadMsgCount > 0) {
      fragment.requireView().findViewById<TextView>(R.id.unread_new_msg)
        .apply {
          this.text = fragment.resources.getString(AppR.string.live_new_msg_count, unReadMsgCount.toString())
        }
      fragment.requireView().findViewById<TextView>(R.id.unread_new_msg)
        .apply {
          this.visibility = View.VISIBLE
        }
    } else {
      // Nothing is hidden below, so the stored count is cleared and the badge hidden.
      fragment.unReadMsgCount = 0
      fragment.requireView().findViewById<TextView>(R.id.unread_new_msg)
        .apply {
          this.visibility = View.GONE
        }
    }
  }
}

/*
 * On each global layout of the sub-channel settings screen, this scrolls the RecyclerView toward
 * the channel whose cid equals activity.channelId. It then unregisters itself. The listener stays
 * registered across layouts until the adapter holds at least one non-header item, so layouts that
 * happen before data arrives are waited out. A scroll happens only when the rows do not all fit on
 * screen and the chosen channel lies outside the visible range.
 */
package app.settings.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsActivity

@Suppress("DEPRECATION")
class SubChannelScrollListener(private val activity: SettingsSubChannelsActivity) : android.view.ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // the lateinit adapter may not be set yet
        val adapter = try {
            activity.adapter
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // Header rows are subtracted, so an adapter holding only headers counts as empty and the
        // listener keeps waiting.
        val count = if (adapter != null) adapter.itemCount - adapter.headerLayoutCount else 0
        if (count > 0) {
            val channelId = activity.channelId
            if (!channelId.isNullOrBlank()) {
                val count = activity.adapter.itemCount - activity.adapter.headerLayoutCount
                if (count > 0) {
                    val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // This counts only completely visible rows. For example, first 2 and last 7
                    // give 8. If that equals itemCount, every row already fits and no scroll is
                    // needed.
                    val visibleCount = lastVisibleItemPosition - firstVisibleItemPosition + 1
                    if (visibleCount != activity.adapter.itemCount) {
                        // adapter position of the selected channel, or -1
                        val indexPath = activity.adapter.let {
                            val channelId = activity.channelId
                            if (!channelId.isNullOrBlank() && it.data.isNotEmpty()) {
                                var i = 0
                                var found = -1
                                val data = it.data.iterator()
                                while (data.hasNext()) {
                                    val channel: Channel? = data.next()
                                    if (channelId == channel?.cid) {
                                        found = i
                                        break
                                    }
                                    i++
                                }
                                // Adds the header count to turn a data index into an adapter
                                // position. For example, data index 3 with one header gives 4.
                                if (found != -1) found + it.headerLayoutCount else -1
                            } else {
                                -1
                            }
                        }
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        // Scrolls also when the target is at or past the last partly visible row,
                        // not only when it is above the first fully visible row.
                        if (indexPath != -1 && (indexPath < firstVisibleItemPosition || indexPath >= lastPosition)) {
                            // For example, target 20 with 8 visible rows gives 24. The next line
                            // clamps this to itemCount - 1 so it never passes the last row.
                            var position = indexPath + visibleCount / 2
                            if (position >= activity.adapter.itemCount) position = activity.adapter.itemCount - 1
                            if (position >= 0) activity.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(position)
                        }
                    }
                }
            }
            // Runs whenever non-header items exist, whether or not a scroll happened, so the
            // positioning is attempted once per registration.
            activity.findViewById<RecyclerView>(R.id.recyclerView).viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}

/*
 * Adds or removes the adapter's episodes for one playlist, following a row checkbox's checked
 * state. Every click first asks the adapter's mClickUtil for tryAcquire and does nothing when it
 * is refused. Mode 1 flips the checkbox itself before reading it, while mode 0 only reads the
 * current state. Any other mode throws NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistAdapter
import kotlin.jvm.internal.Ref

// Mode 0 passes the checked flag in place of the holder and the holder in place of the flag.
class PlaylistCheckClickListener(val mode: Int, val adapter: Any, val holder: Any, val checked: Any, val playlistId: Any): View.OnClickListener {
    override fun onClick(it: View?) {
        when(mode){
            0 -> {
                val throttler = (adapter as AddToPlaylistAdapter).mClickUtil
                // A refused tryAcquire leaves both the checkbox and the playlist untouched, so
                // rapid repeat clicks are dropped.
                if (throttler.tryAcquire()) {
                    // Values read but unused.
                    (holder as Ref.BooleanRef).element
                    (checked as BaseViewHolder).itemView.findViewById<CheckBox>(R.id.checkbox).isChecked

                    // playlistId must be a String or the cast throws ClassCastException. The whole
                    // episodes list is passed in one call, not one episode at a time.
                    if (checked.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                        (adapter as AddToPlaylistAdapter).addEpisodesToPlaylist((playlistId) as String, (adapter as AddToPlaylistAdapter).episodes)
                    } else {
                        (adapter as AddToPlaylistAdapter).removeEpisodesFromPlaylist((playlistId) as String, (adapter as AddToPlaylistAdapter).episodes)
                    }
                }
            }
            1 -> {
                val throttler = (adapter as AddToPlaylistAdapter).mClickUtil
                // In this mode the throttle check happens before the toggle, so a refused click
                // also leaves the checkbox unchanged.
                if (throttler.tryAcquire()) {
                    (holder as BaseViewHolder).itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = !(holder as BaseViewHolder).itemView.findViewById<CheckBox>(R.id.checkbox).isChecked
                    // Values read but unused.
                    (checked as Ref.BooleanRef).element
                    holder.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked

                    // The state is read after the toggle. A box checked before the click becomes
                    // unchecked, so removeEpisodesFromPlaylist runs; an unchecked box becomes
                    // checked and the episodes are added.
                    if (holder.itemView.findViewById<CheckBox>(R.id.checkbox).isChecked) {
                        adapter.addEpisodesToPlaylist((playlistId) as String, adapter.episodes)
                    } else {
                        adapter.removeEpisodesFromPlaylist((playlistId) as String, adapter.episodes)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}

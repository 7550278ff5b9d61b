/*
 * Handles a long press on an episode by starting a support action mode with the adapter's callback
 * and storing the returned mode on the adapter, so the adapter can reach it later.
 */
package app.channel.episode.callbacks

import android.view.View
import androidx.appcompat.view.ActionMode
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeAdapter
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment

class ChannelEpisodeLongClickListener(private val fragment: ChannelEpisodeFragment) : View.OnLongClickListener {
  override fun onLongClick(view: View?): Boolean {
    val actionMode: ActionMode? = (fragment.activity as BaseActivity).startSupportActionMode(
        fragment.adapter.actionModeCallback)
    fragment.adapter.actionMode = actionMode
    return true
  }


}

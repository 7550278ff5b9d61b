/*
 * Finishes PostSelectChannelActivity with RESULT_OK and the tapped item under the "episode" extra.
 * The adapter it is attached to must hold Episode items, or the cast throws, and callers read the
 * result under "episode".
 */
package app.community.create.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.ui.community.create.PostSelectChannelActivity

class PostSelectEpisodeClickListener(private val activity: PostSelectChannelActivity) : BaseQuickAdapter.OnItemClickListener {
  override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
    val episode = adapter!!.getItem(position) as Episode
    val intent = Intent()
    intent.putExtra("episode", episode)
    activity.setResult(Activity.RESULT_OK, intent)
    activity.finish()
  }

}

/*
 * Returns the tapped Channel to whoever started PostSelectChannelActivity by putting it under the
 * "channel" extra with RESULT_OK and finishing the activity. The item at the position must be a
 * Channel, or the cast throws.
 */
package app.community.create.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.ui.community.create.PostSelectChannelActivity

class ChannelSelectClickListener(private val activity: PostSelectChannelActivity) : BaseQuickAdapter.OnItemClickListener {
  override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
    val channel = adapter!!.getItem(position) as Channel
    val intent = Intent()
    intent.putExtra("channel", channel)
    activity.setResult(Activity.RESULT_OK, intent)
    activity.finish()
  }

}

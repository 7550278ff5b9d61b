/*
 * Filters channel row taps so that only channels with a non-empty cid reach the
 * SearchChannelsAdapter's own item click listener.
 */
package search.channel.callbacks

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsAdapter

class ChannelItemClickListener2 constructor(val adapter: SearchChannelsAdapter)
    : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The item at this position must be a Channel, because the cast has no fallback.
        val item = adapter.getItem(position) as Channel
        if (!TextUtils.isEmpty(item.cid)) {
            // this.adapter is the constructor's SearchChannelsAdapter. The clicked adapter, view
            // and position are forwarded unchanged, and nothing happens if no listener is set.
            this.adapter.itemClickListener?.onItemClick(adapter, view, position)
        }
    }
}

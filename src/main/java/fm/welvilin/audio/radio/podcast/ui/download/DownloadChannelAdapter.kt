package fm.welvilin.audio.radio.podcast.ui.download

import android.widget.ImageView
import android.widget.TextView
import app.image.glide.GlideApp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

/**
 * The downloaded list's channel grid (DownloadedTagFragment in the GRID style): one cell per channel
 * with its cover, title and the number of its downloaded episodes. A tap opens the channel's downloads
 * (DownloadedTagChannelClickListener reads the cell's pair).
 */
class DownloadChannelAdapter @Inject constructor() :
    BaseQuickAdapter<Pair<Channel, List<DownloadEpisode>>, BaseViewHolder>(R.layout.item_download_channel) {

    override fun convert(helper: BaseViewHolder, item: Pair<Channel, List<DownloadEpisode>>) {
        val channel = item.first
        helper.itemView.findViewById<TextView>(R.id.download_channel_title).text = channel.title
        helper.itemView.findViewById<TextView>(R.id.download_channel_count).text =
            helper.itemView.resources.getQuantityString(R.plurals.episodes_downloaded, item.second.size, item.second.size)
        val cover = helper.itemView.findViewById<ImageView>(R.id.download_channel_cover)
        if (!channel.bigCoverUrl.isNullOrEmpty()) {
            GlideApp.with(cover).load(channel.bigCoverUrl).into(cover)
        } else {
            GlideApp.with(cover).clear(cover)
            cover.setImageDrawable(null)
        }
    }
}

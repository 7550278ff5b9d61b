package fm.welvilin.audio.radio.podcast.ui.personal.release

import android.widget.ImageView
import android.widget.TextView
import app.deeplink.RouteLauncher
import app.image.glide.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

/**
 * The new releases shown by channel: a grid of the channels that have new episodes, each with its
 * cover and title; a tap opens the channel.
 */
class EpisodeGrid4Adapter @Inject constructor() : BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.ju) {

    override fun convert(helper: BaseViewHolder, item: Channel) {
        ImageLoader.loadChannelCover(helper.itemView.context, item, helper.itemView.findViewById<ImageView>(R.id.icon))
        helper.itemView.findViewById<TextView>(R.id.title).text = item.title ?: ""
        helper.itemView.setOnClickListener { RouteLauncher.openChannelDetail(item, "", "", "new_releases") }
    }
}

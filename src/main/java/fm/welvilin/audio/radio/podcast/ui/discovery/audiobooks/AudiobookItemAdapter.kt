package fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.deeplink.DeepLinkRouter
import app.discovery.audiobook.AudiobookClickListener
import app.image.glide.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * The audiobooks of one summary row (AudiobooksAdapter makes one per row, `bid` = the row's id). A bound cell whose summary
 * was not reported yet waits in `mSetView`, tagged with its summary, until AudiobooksAdapter.clearReportResource reports it.
 */
class AudiobookItemAdapter(@JvmField val contentEventLogger: ContentEventLogger, @JvmField val schemePathFilter: DeepLinkRouter)
    : BaseQuickAdapter<Summary, BaseViewHolder>(R.layout.discovery_audiobook_item) {

    @JvmField var bid: String? = null

    @JvmField val mSetView: MutableSet<View> = HashSet()

    override fun convert(helper: BaseViewHolder, item: Summary) {
        helper.itemView.findViewById<TextView>(R.id.text_view_title).text = item.title
        ImageLoader.loadCover(helper.itemView.context, item.coverUrl, helper.itemView.findViewById<ImageView>(R.id.image_view_cover))
        helper.itemView.tag = item
        if (!item.isHasReportedImp) {
            mSetView.add(helper.itemView)
        } else {
            mSetView.remove(helper.itemView)
        }
        helper.itemView.setOnClickListener(AudiobookClickListener(this, item, helper))
    }
}

/*
 * Binds each Episode into a row of layout R.layout.j_, writing its title, formatted size, duration
 * and release date, and loading its cover image. The whole row and its action area each get a
 * listener built from the adapter and that row's episode, so those listeners can reach the
 * adapter's public fields and callback.
 */
package fm.welvilin.live.ui.replays

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R.id
import app.deeplink.AppUtils as FileSizeFormatter
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.data.store.EpisodePlayer as PlayerHelper
import app.store.reducers.RootStore
import app.util2.DateTimeUtils
import app.util2.TimeFormatter
import app.image.glide.ImageLoader
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject
import live.replay.ui.ReplayMoreClickListener
import live.replay.ui.ReplayPlayClickListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class LiveMyReplaysAdapter @Inject constructor() : BaseQuickAdapter<Episode, BaseViewHolder>(R.layout.j_) {
    /**
     * Field injection fills these lateinit fields; reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mRootStore: RootStore

    @Inject
    lateinit var playerHelper: PlayerHelper

    @Inject
    lateinit var mEventLogger: WelviLinEventLogger

    @JvmField var deleteCallback: ((eid: String) -> Unit)? = null

    /**
     * Runs for every bind, including recycled rows, so every view and both listeners are set again
     * each time.
     */
    override fun convert(holder: BaseViewHolder, item: Episode) {
        holder.itemView.findViewById<TextView>(id.text_view_title).text = item.title
        holder.itemView.findViewById<TextView>(id.text_view_size).text = FileSizeFormatter.formatFileSize(item.size)
        holder.itemView.findViewById<TextView>(id.text_view_duration).text = TimeFormatter.formatDuration(item.duration, true)
        holder.itemView.findViewById<TextView>(id.text_view_update).text = DateTimeUtils.formatReleaseDate(item.releaseDate)
        ImageLoader.loadEpisodeCover(holder.itemView.context, item, holder.itemView.findViewById<ImageView>(id.image_view_cover))

        // A fresh listener per bind holds the current item, so a reused row never acts on the
        // episode it showed before.
        holder.itemView.setOnClickListener(ReplayPlayClickListener(this, item))
        holder.itemView.findViewById<FrameLayout>(id.action_layout).setOnClickListener(ReplayMoreClickListener(this, item))
    }
}

/*
 * Binds each Episode in the adapter's list to one row of the layout passed to BaseQuickAdapter,
 * showing title, byte size, duration, relative release date and cover. Dependencies arrive by
 * field injection after construction, and a tap on a row goes to a PersonalReplayPlayClickListener
 * holding the adapter and that row's episode.
 */
package fm.welvilin.live.ui.replays
import live.replay.ui.PersonalReplayPlayClickListener

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audiobook.radio.podcastz.R as AppR

import javax.inject.Inject

import app.deeplink.AppUtils
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.data.store.EpisodePlayer as PlayerHelper
import app.store.reducers.RootStore
import app.util2.DateTimeUtils
import app.util2.TimeFormatter
import app.image.glide.ImageLoader

class LivePersonalReplaysAdapter @Inject constructor() :
    BaseQuickAdapter<Episode, BaseViewHolder>(AppR.layout.ja) {
    /**
     * Lateinit, so reading it before injection throws instead of yielding null.
     */
    @Inject
    lateinit var mEventLogger: WelviLinEventLogger

    @Inject
    lateinit var playerHelper: PlayerHelper

    @Inject
    lateinit var mRootStore: RootStore

    /** Set by LivePersonalReplaysActivity's injector under these names. */
    @JvmField
    var rootStore: RootStore? = null
    /**
     * Stays null until assigned from outside, so any reader must handle null.
     */
    @JvmField
    var downloadController: app.data.EpisodeDownloadController? = null
    @JvmField
    var dataManager: fm.welvilin.audio.radio.podcast.data.DataManager? = null

    /**
     * Runs on every bind, including when a recycled row view is reused for a different episode.
     */
    override fun convert(holder: BaseViewHolder, item: Episode) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.text_view_title).text = item.title
            findViewById<TextView>(R.id.text_view_size).text = AppUtils.formatByteSize(item.size)
            findViewById<TextView>(R.id.text_view_duration).text = TimeFormatter.formatDuration(item.duration, true)
            findViewById<TextView>(R.id.text_view_update).text = DateTimeUtils.formatRelativeDate(item.releaseDate)
            val ctx = holder.itemView.context
            ImageLoader.loadEpisodeCover(ctx, item, findViewById<ImageView>(R.id.image_view_cover))
            // A new listener is set on every bind, so a recycled row never keeps the episode it
            // showed before.
            holder.itemView.setOnClickListener(
                PersonalReplayPlayClickListener(this@LivePersonalReplaysAdapter, item)
            )
        }
    }
}

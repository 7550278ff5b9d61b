/*
 * Binds a horizontal list of LiveRoom items into cards, where each item carries either a live room
 * or a replay episode, and handles taps on those cards. convert fills a card from whichever of
 * room or replay is set, choosing its labels, counts and margins. It then installs a click
 * listener that opens the room, shows its detail dialog, or queues the replay on the episode
 * player. convert and reportImpression share mSetView: convert adds the views of items not yet
 * reported, and reportImpression logs and drops those that are mostly visible, marking their items
 * reported.
 */
package fm.welvilin.audio.radio.podcast.ui.community.live

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.deeplink.AppUtils
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.deeplink.RouteLauncher
import app.live.cache.DrawableImageSpan
import app.live.cache.EpisodeCacheMapper
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.data.store.EpisodePlayer
import app.data.store.EpisodeQueue
import app.data.store.EpisodeQueueListener
import app.data.store.ReloadEpisodes
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import app.image.glide.ImageLoader
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.model.LiveRoom
import app.live.room.setup.broadcaster.CollectionUtils
import fm.welvilin.live.ui.rooms.RoomDetailFragment
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.it.view.*
import io.reactivex.Observable as s

/**
 * playerHelper receives queued replays, rootStore supplies the downloaded episodes used when
 * mapping a replay, and eventLogger records click and impression events.
 */
open class LiveRoomHorizontalAdapter(private val playerHelper: EpisodePlayer,
                                private val rootStore: RootStore,
                                private val eventLogger: WelviLinEventLogger
) : BaseQuickAdapter<LiveRoom, BaseViewHolder>(R.layout.it) {

    /**
     * Holds item views whose bound item is not yet reported, and each view's tag holds its
     * LiveRoom. Because views are reused across binds, convert adds or removes a view at every
     * bind, so the set follows the item the view currently shows.
     */
    private val mSetView: HashSet<View> = HashSet()

    /**
     * Appended to "lv_community_" in click and impression events; when it is null, the string
     * template writes "null".
     */
    @JvmField
    public var eventLoggerItemName: String? = null

    override fun convert(helper: BaseViewHolder, item: LiveRoom?) {
        item ?: return
        // Header rows are excluded from the position: with one header, layoutPosition 1 gives
        // position 0. That first card gets an 8dp start margin and later cards get 4dp.
        val position = helper.layoutPosition - headerLayoutCount
        (helper.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            if (position == 0) {
                marginStart = WindowUtils.dipToPx(8)
            } else {
                marginStart = WindowUtils.dipToPx(4)
            }

        }
        if(item.room != null){
            val room = item.room
            ImageLoader.loadCover(helper.itemView.context,room.coverUrl,helper.itemView.roomCoverView)
            // Each branch sets the visibility of the date label, count icon and count text
            // explicitly, because a reused view keeps the values of its previous item.
            when (room.status) {
                1 -> {
                    helper.itemView.roomDateView.visibility = View.VISIBLE
                    // The image span covers index 0 to 1, so the leading "I" is drawn as the
                    // drawable and the label reads as an icon followed by " LIVE".
                    helper.itemView.roomDateView.text = SpannableString("I LIVE").also {
                        it.setSpan(DrawableImageSpan(helper.itemView.context, R.drawable.jo), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    helper.itemView.roomDateView.setBackgroundColor(ContextCompat.getColor(helper.itemView.context, R.color.kb))
                    helper.itemView.countIconView.visibility = View.VISIBLE
                    helper.itemView.countView.visibility = View.VISIBLE
                    helper.itemView.countIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(helper.itemView.context, R.color.kb))

                    // The online count is shown as a raw number, unlike the replay played count,
                    // which goes through AppUtils.formatCount.
                    helper.itemView.countView.text = room.onlineCount.toString()
                }
                else -> {
                    val liveFrom = room.liveFrom
                    // Any status other than 1 shows a start time only when liveFrom is positive;
                    // zero or a negative value hides the date label and the count.
                    if (liveFrom > 0L) {
                        helper.itemView.roomDateView.visibility = View.VISIBLE
                        // A Long passed to SimpleDateFormat.format is taken as milliseconds since
                        // the epoch. It is rendered as a US month abbreviation, day, 12-hour time
                        // and AM/PM marker in the default time zone.
                        helper.itemView.roomDateView.text = SimpleDateFormat("MMM dd hh:mm a", Locale.US).format(liveFrom)
                        helper.itemView.roomDateView.setBackgroundColor(ContextCompat.getColor(helper.itemView.context, R.color.dz))
                        helper.itemView.countIconView.visibility = View.GONE
                        helper.itemView.countView.visibility = View.GONE
                    } else {
                        helper.itemView.roomDateView.visibility = View.GONE
                        helper.itemView.countIconView.visibility = View.GONE
                        helper.itemView.countView.visibility = View.GONE
                    }
                }
            }

            //room name
            helper.itemView.roomNameView.text = room.name
            if (room.explicit) {
                helper.itemView.explicitView.visibility = View.VISIBLE
            } else {
                helper.itemView.explicitView.visibility = View.GONE
            }

            helper.itemView.liveRoomAuthorContainer.run {
                val params = this.layoutParams as ViewGroup.MarginLayoutParams
                val tag = room.tag
                // A tag is shown with a "#" prefix and gives the author row a 4dp top margin. A
                // null or blank tag hides the label and widens that gap to 8dp.
                if (!tag.isNullOrBlank()) {
                    helper.itemView.roomTagView.visibility = View.VISIBLE
                    helper.itemView.roomTagView.text = "#" + room.tag
                    params.topMargin = WindowUtils.dipToPx(4)

                } else {
                    helper.itemView.roomTagView.visibility = View.GONE
                    params.topMargin = WindowUtils.dipToPx(8)
                }
            }

            //author name

            helper.itemView.roomAuthorView.text = room.userInfo.name

            // The language label is shown only when the language is neither null nor blank.
            if (!room.language.isNullOrBlank()) {
                helper.itemView.languageView.visibility = View.VISIBLE
                helper.itemView.languageView.text = room.language
            } else {
                helper.itemView.languageView.visibility = View.GONE
            }
        }else if (item.replay != null) {
            val replay = item.replay
            // A replay always shows the "Replay" label and hides the tag and language. It uses the
            // same 8dp author margin as a room without a tag.
            ImageLoader.loadEpisodeCover(helper.itemView.context,replay, helper.itemView.roomCoverView)
            helper.itemView.roomDateView.visibility = View.VISIBLE
            helper.itemView.roomDateView.text = "Replay"
            helper.itemView.roomDateView.setBackgroundColor(ContextCompat.getColor(helper.itemView.context, R.color.dy))
            helper.itemView.roomNameView.text = replay.title
            if (replay.isExplicit) {
                helper.itemView.explicitView.visibility = View.VISIBLE
            } else {
                helper.itemView.explicitView.visibility = View.GONE
            }
            helper.itemView.roomTagView.visibility = View.GONE
            (helper.itemView.liveRoomAuthorContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = WindowUtils.dipToPx(8)
            helper.itemView.roomAuthorView.text = replay.channel.author
            //replay count
            if (replay.playedCount > 0) {
                helper.itemView.countIconView.visibility = View.VISIBLE
                helper.itemView.countView.visibility = View.VISIBLE
                helper.itemView.countIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(helper.itemView.context, R.color.fm))
                helper.itemView.countView.text = AppUtils.formatCount(replay.playedCount)
            } else {
                helper.itemView.countIconView.visibility = View.GONE
                helper.itemView.countView.visibility = View.GONE
            }

            helper.itemView.languageView.visibility = View.GONE

        }

        // The listener captures the item of this bind and replaces any listener left from an
        // earlier bind of the reused view.
        helper.itemView.setOnClickListener {
            if (item.room != null) {
                // Status 1 opens the live room. Status 0 shows RoomDetailFragment as a dialog,
                // which needs the item view's context to be a FragmentActivity, or the cast
                // throws. Any other status opens nothing but is still logged as a click.
                if (item.room!!.status == 1) {
                    RouteLauncher.openLiveRoom(item.room!!, "lv_community")
                } else if (item.room!!.status == 0) {
                    val fragment = RoomDetailFragment.newInstance(item.room!!)
                    fragment.show((helper.itemView.context as FragmentActivity).supportFragmentManager, "room detail")

                }
                // Each click and impression calls trackDailyUsageLimit with the event name before
                // logging the event with the room id.
                eventLogger.trackDailyUsageLimit("lv_rm_clk")
                eventLogger.analytics.logEvent("lv_rm_clk", "lv_community_$eventLoggerItemName", item.room!!.id)
            } else if (item.replay != null) {
                // Queues only this replay, starting at index 0, with auto-play on and the current
                // list replaced.
                val playerList = CollectionUtils.listOf(item.replay!!)
                val requestBuilder = EpisodeQueue.EpisodeQueueBuilder(playerList, 0)
                requestBuilder.autoPlay = true
                requestBuilder.replaceList = true
                val request = requestBuilder.build()
                // Before queueing, the list goes through EpisodeCacheMapper with a map from eId to
                // the downloaded EpisodeEntity taken from rootStore.downloadEpisodes.getData(1).
                // Both blockingGet calls run synchronously inside the click handler.
                playerHelper.playEpisodes(ReloadEpisodes(true, s.fromIterable(playerList).map(EpisodeCacheMapper<Episode, Episode>(this@LiveRoomHorizontalAdapter, s.fromIterable(rootStore.downloadEpisodes.getData(1)).toMap(EpisodeEntity::getEId).blockingGet())).toList().blockingGet()), request, "", "pl_pch", object : EpisodeQueueListener {
                    // An empty queue result is ignored.
                    override fun onEmpty() {

                    }

                    override fun onPlay(request: EpisodeQueue, from: String, source: String) {
                        // Starts playback from the first episode in the request's state under the
                        // "pl_pch" source, with the given source string.
                        playerHelper.play(request.state.episodes, 0, -1, true, "pl_pch", source, 0)
                    }
                })
            }
        }
        // remember rooms not yet reported so their impression can be logged once visible
        if (!item.isReported) {
            // The tag lets reportImpression recover the item from the view alone.
            helper.itemView.tag = item
            mSetView.add(helper.itemView)
        } else {
            // A reused view now showing an already reported item leaves the set, so it is not
            // logged again.
            mSetView.remove(helper.itemView)
        }
    }

    /**
     * Walks mSetView with its iterator so entries can be removed during the loop. A mostly visible
     * view logs one impression with the room id when its tagged item has a room; replay items log
     * nothing. Either way the view leaves the set and its item is marked reported, so later binds
     * skip it. Views that are not mostly visible stay for a later call.
     */
    fun reportImpression() {
        val it = mSetView.iterator()
        while (it.hasNext()) {
            val view = it.next()
            if (WindowUtils.isViewMostlyVisible(view)) {
                val data = (view.tag as? LiveRoom)
                data?.room?.run {
                    eventLogger.trackDailyUsageLimit("lv_rm_imp")
                    eventLogger.analytics.logEvent("lv_rm_imp", "lv_community_$eventLoggerItemName", id)
                }
                it.remove()
                data?.isReported = true
            }
        }
    }

    /** Rebinds the shown rooms, so their play state follows the player (HotPostSummaryFragment). */
    fun refresh() {
        // notifyDataSetChanged rebinds every card, which also rebuilds which views are in
        // mSetView.
        notifyDataSetChanged()
    }

    /** The player the rooms' replays are queued on (EpisodeCacheMapper fills their file urls through it). */
    fun getPlayerHelper(): EpisodePlayer = playerHelper
}

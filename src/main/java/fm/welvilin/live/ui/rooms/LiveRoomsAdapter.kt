/*
 * Binds a mixed list of banners, live rooms and recorded replays, choosing the branch by each
 * item's view type. Banners use their own layout, while rooms and replays share one layout and
 * switch its trail, live, duration and explicit cards on or off per item. Each bind attaches a
 * click listener that holds this adapter and the bound data. Views of unreported items are
 * collected in mSetView, and callers then invoke reportImpressions to log and drain those that
 * have become visible.
 */
package fm.welvilin.live.ui.rooms
import live.rooms.listeners.RoomClickListener
import live.rooms.listeners.EpisodeClickListener
import live.rooms.listeners.BannerClickListener

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.data.store.EpisodePlayer as PlayerHelper
import app.store.reducers.RootStore
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.deeplink.AppUtils.getThemeResourceId
import app.data.wallet.ThemeManager as ThemeUtils
import app.util2.TimeFormatter
import app.image.glide.ImageLoader
import app.image.glide.GlideApp as ImageRequests
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.model.LiveRoom
import fm.welvilin.live.model.data.room.Room

import kotlinx.android.synthetic.main.item_live_banner.view.*
import kotlinx.android.synthetic.main.item_live_room.view.*

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

/**
 * The base adapter starts with no data, and all dependencies are field-injected, so they are
 * usable only after injection has run.
 */
class LiveRoomsAdapter @Inject constructor() : BaseMultiItemQuickAdapter<LiveRoom, BaseViewHolder>(null) {

    @Inject
    lateinit var mRootStore: RootStore
    @Inject
    lateinit var themeUtils: ThemeUtils
    @Inject
    lateinit var playerHelper: PlayerHelper
    @Inject
    lateinit var mEventLogger: WelviLinEventLogger
    @Inject
    lateinit var schemePathFilter: SchemePathFilter

    @Inject
    lateinit var mClickUtil: SingleClickUtil

    /**
     * Must be assigned before reportImpressions logs a room, because it is read there as the event
     * category.
     */
    lateinit var mReportCategory: String

    /**
     * Holds item views waiting for an impression. A recycled View stays a single entry, and its
     * tag always points at the item it was last bound to.
     */
    internal val mSetView: HashSet<View> = HashSet()

    /**
     * Rooms and replays share one layout, so every card whose state differs between them is set
     * explicitly on each bind.
     */
    init {
        addItemType(ITEM_BANNER, R.layout.item_live_banner)
        addItemType(ITEM_ROOM, R.layout.item_live_room)
        addItemType(ITEM_REPLAY, R.layout.item_live_room)
    }

    /**
     * The nullable field that matches the view type (banner, replay or room) is asserted non-null
     * with !!.
     */
    override fun convert(helper: BaseViewHolder, item: LiveRoom) {
        when (helper.itemViewType) {
            ITEM_BANNER -> {
                item.banner!!.run {
                    val context: Context = helper.itemView.context

                    helper.itemView.run {
                        val request = ImageRequests.with(context).load(coverUrl)
                        // The same themed drawable serves as placeholder, error and fallback image
                        val placeholder = getThemeResourceId(context, R.attr.coverPlaceholder)
                        request.placeholder(placeholder).error(placeholder).fallback(placeholder)
                        request.centerCrop().into(imgCover)
                    }

                    helper.itemView.setOnClickListener(BannerClickListener(this@LiveRoomsAdapter, this))
                    Unit
                }
            }

            ITEM_REPLAY -> {
                val replay: Episode = item.replay!!
                val channel: Channel = replay.channel
                val author: String? = channel.author

                helper.itemView.run {
                    text_view_title.text = replay.title
                    text_view_name.text = author
                    text_view_count_layout.visibility = View.GONE
                    ImageLoader.loadEpisodeCover(helper.itemView.context, replay, image_view_cover)

                    // Trail and live cards are hidden and the duration card shown, which clears
                    // any state left by a room that previously used this recycled view.
                    trailCardView.visibility = GONE
                    liveCardView.visibility = GONE
                    durationCardView.visibility = VISIBLE
                    duration.text = TimeFormatter.formatDuration(replay.duration, true)

                    // A null author compares unequal to true, so both a null and an empty author
                    // hide the name row.
                    text_view_name_layout.visibility = if (author?.isNotEmpty() == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // Replays never show the explicit badge, even if a recycled room view had
                    // shown it.
                    explicitCardView.visibility = GONE
                    setOnClickListener(EpisodeClickListener(this@LiveRoomsAdapter, replay))

                    Unit
                }
            }

            ITEM_ROOM -> {
                val room: Room = item.room!!

                helper.itemView.run {
                    text_view_title.text = room.name
                    text_view_name.text = room.userInfo?.name

                    // The icon follows the stored theme at bind time, so a theme change only takes
                    // effect once the item is rebound.
                    text_view_count_image.setImageResource(if (themeUtils.isDarkStoredTheme()) {
                        R.drawable.ic_online_count_dark
                    } else {
                        R.drawable.ic_online_count_light
                    })

                    text_view_count.text = "${room.onlineCount}"
                    ImageLoader.loadCover(helper.itemView.context, room.coverUrl, image_view_cover)

                    // The null-safe chain treats a missing userInfo the same as a missing or empty
                    // name.
                    text_view_name_layout.visibility = if (!room.userInfo?.name.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    pass_word.visibility = if (!room.password.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    explicitCardView.visibility = if (room.explicit) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // A blank language such as "  " also hides the tag. The text is still assigned
                    // below.
                    languageView.visibility = if (room.language != null && !room.language!!.isBlank()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    languageView.text = room.language

                    // Live status wins. Otherwise a positive liveFrom shows the scheduled time.
                    // For example, status 0 with liveFrom 0 hides all three cards.
                    when {
                        room.status == 1 -> {
                            trailCardView.visibility = GONE
                            liveCardView.visibility = VISIBLE
                            durationCardView.visibility = GONE
                        }
                        room.liveFrom > 0 -> {
                            // liveFrom is formatted as epoch milliseconds in the device time zone,
                            // and Locale.US keeps month names and AM/PM in English whatever the
                            // device locale.
                            trailTime.text = SimpleDateFormat("MMM dd hh:mm a", Locale.US).format(room.liveFrom)
                            trailCardView.visibility = VISIBLE
                            liveCardView.visibility = GONE
                            durationCardView.visibility = GONE
                        }
                        else -> {
                            trailCardView.visibility = GONE
                            liveCardView.visibility = GONE
                            durationCardView.visibility = GONE
                        }
                    }

                    // The listener also receives the view holder, along with the adapter and the
                    // room.
                    setOnClickListener(RoomClickListener(this@LiveRoomsAdapter, room, helper))
                    Unit
                }
            }
        }

        // Items not yet reported are tracked so their impression can be logged once visible
        helper.itemView.run {
            // The tag lets reportImpressions recover the item. A reported item's view is removed
            // in case it was tracked for an earlier, unreported item.
            if (!item.isReported) {
                tag = item
                mSetView.add(this)
            } else {
                mSetView.remove(this)
            }
        }
    }

    // Logs one impression per tracked room whose view has become visible, then stops tracking it
    fun reportImpressions() {
        // An explicit iterator lets entries be removed during the loop without a
        // ConcurrentModificationException.
        val it: MutableIterator<View> = mSetView.iterator()
        while (it.hasNext()) {
            val view: View = it.next()

            // Views that are not mostly visible stay in the set and are checked again on the next
            // call.
            if (WindowUtils.isViewMostlyVisible(view)) {
                val liveRoom: LiveRoom? = view.tag as? LiveRoom

                // Banner and replay items are dropped and marked reported without logging
                // anything.
                if (liveRoom?.room != null) {
                    mEventLogger.trackDailyUsageLimit("lv_rm_imp")
                    mEventLogger.analytics.logEvent("lv_rm_imp", mReportCategory, liveRoom.room.id)
                }

                it.remove()
                // Once marked, later binds of this item skip tracking, so each room logs at most
                // one impression while the same LiveRoom object is kept.
                liveRoom?.isReported = true
            }
        }
    }

    /**
     * These values must match what each LiveRoom reports as its item type, or convert binds
     * nothing for it.
     */
    companion object {
        private const val ITEM_BANNER: Int = 1
        private const val ITEM_ROOM: Int = 2
        private const val ITEM_REPLAY: Int = 3
    }
}

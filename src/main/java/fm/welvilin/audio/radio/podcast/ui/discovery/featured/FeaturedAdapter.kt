/*
 * Drives the featured discovery page by turning a list of SummaryBundle sections into one
 * RecyclerView row per section, followed by one footer row, with each row's view type chosen from
 * the bundle's type string. Binding a row fills its holder and usually hands the section's
 * summaries to a child adapter. Those child adapters are kept in HashSets and SparseArrays, so
 * updateSelectedTags can push subscription state into them and reportImpressions can later walk
 * their pending views and log the ones that became mostly visible. Click handlers build a source
 * string from the bundle id, then either pass the tap to eventHelper or open a channel page
 * directly. replaceBundles clears every registry before loading new data, and the private
 * extensions at the end map the names used here onto the helper classes' members.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import app.channel.*
import app.data.eventLogger
import app.data.markEvent
import app.image.glide.GlideApp
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle
import fm.welvilin.audio.radio.podcast.ui.views.TabletRelativeLayout
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.ui.views.textview.MarqueeView
import fm.welvilin.audio.radio.podcast.ui.views.viewpager.LoopDotViewPager
import fm.welvilin.audio.radio.podcast.ui.views.viewpager.TabletBannerAdapter
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.ui.LiveEnv
import fm.welvilin.live.ui.rooms.SummaryRoomsAdapter

import java.io.File
import java.util.ArrayList
import java.util.HashSet

import javax.inject.Inject

import app.data.AnalyticsLogger
import app.config.remote.RemoteConfigRepository
import app.audio.radio.podcast.core.data.player.EpisodeListFilter
import app.audio.radio.podcast.core.data.player.EpisodeListMapper
import app.data.store.EpisodePlayer
import app.data.store.LoadErrorConsumer
import app.audio.radio.podcast.core.data.player.PlayEpisodesConsumer
import app.audio.radio.podcast.core.data.player.PlayOptions
import app.audio.radio.podcast.core.data.player.episodeStore
import app.audio.radio.podcast.core.data.player.loadEpisodes
import app.core.ui.AppPreferences
import app.audio.radio.podcast.core.data.store.action.recommend.LoadRecommendAction
import k.a.a.a.a.b.a.holiday.HolidayConfig
import app.lifecycle.ComponentLocator
import app.deeplink.AppUtils
import app.deeplink.DeepLinkRouter
import app.deeplink.RouteLauncher
import app.subscribe.ChannelSubscriptionManager
import app.data.wallet.ThemeManager
import app.audio.radio.podcast.core.ui.discovery.featured.NightModeHelper
import app.tracking.SummaryCallback
import app.tracking.TextClickListener
import app.tracking.TextClickListener as SummaryActionCallback
import app.viewpager.TabletBannerTouchListener
import app.marquee.MarqueeRunnable
import app.image.glide.ImageLoader
import app.ui.Throttler
import app.ui.WindowUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

open class FeaturedAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * One column count shared by every instance and by the nested holder classes. The block
         * bind divides by it. Grid and table binds switch to a horizontal list when it is above 3,
         * and TabletAdsViewHolder reads it in its constructor. It therefore has to hold its value
         * before rows are created and bound.
         */
        @JvmField
        var gridColumns = 0
    }

    /**
     * Created on the first tablet banner bind and reused after that. Its currentPosition and its
     * registration as page listener therefore carry over between binds, while its pages and
     * summaries are replaced on every bind.
     */
    var tabletBannerAdapter: TabletBannerAdapter? = null
    @JvmField
    var playAllEnabled = false
    @JvmField
    var featureConfig: HolidayConfig? = null
    @JvmField
    var fragmentCallback: Callback? = null
    @JvmField
    var eventHelper: TextClickListener? = null
    /**
     * Reports block-item impressions and episode-list item clicks under a log id.
     */
    lateinit var impressionLogger: SummaryCallback
    lateinit var itemTouchListener: RecyclerView.OnItemTouchListener

    @Inject
    lateinit var accountManager: Throttler
    @Inject
    lateinit var contentEventLogger: ContentEventLogger
    @Inject
    lateinit var prefs: AppPreferences
    @Inject
    lateinit var imageLoader: ThemeManager
    @Inject
    lateinit var episodeAdapter: FeaturedEpisodeAdapter
    @Inject
    lateinit var summaryListAdapter: SummaryListAdapter
    @Inject
    lateinit var eventLogger: AnalyticsLogger
    @Inject
    lateinit var navigationAdapter: NavigationAdapter
    @Inject
    lateinit var channelRepository: EpisodePlayer
    @Inject
    lateinit var resourceProvider: ChannelSubscriptionManager
    @Inject
    lateinit var roomsAdapter: SummaryRoomsAdapter
    @Inject
    lateinit var featuredRepository: RemoteConfigRepository
    @Inject
    lateinit var router: DeepLinkRouter
    @Inject
    lateinit var liveEnv: LiveEnv

    /**
     * Sections now shown, with bundle index equal to adapter position; the footer sits one past
     * the last bundle. Only replaceBundles swaps the contents, and fillRecommendChannels edits a
     * recommend bundle in place.
     */
    var summaryBundles: MutableList<SummaryBundle> = ArrayList()
    /**
     * The last tag set given to updateSelectedTags. List and vlist binds read it, so rows bound
     * later show the same subscription state as rows updated in place.
     */
    val selectedTags: HashSet<String> = HashSet()
    /**
     * Views waiting for an impression report. Block items carry an Array tag of [Summary, log id],
     * and an episode-list row carries its bundle id as a String tag. reportImpressions tells the
     * two apart by tag type and removes each view once it is mostly visible.
     */
    val reportedViews: HashSet<View> = HashSet()
    /**
     * Set the first time an episode-list row impression is logged. From then on, episode-list
     * binds stop queueing the row in reportedViews.
     */
    var entryImpressed: Boolean = false
    /**
     * Counts footer taps that passed the throttle. It is never reset here, so every accepted tap
     * from the third onward opens the footer link.
     */
    var eggClickCount = 0

    /**
     * Child adapters registered by binds, so updateSelectedTags and reportImpressions can reach
     * them. Adding the same shared adapter again leaves one entry in the HashSet. Grid and table
     * binds remove the holder's previous adapter before adding the new one.
     */
    val summaryListAdapters: HashSet<SummaryListAdapter> = HashSet()
    val episodeListAdapters: HashSet<FeaturedEpisodeAdapter> = HashSet()
    val activityAdapters: HashSet<ActivityAdapter> = HashSet()
    val tableAdapters: HashSet<TableAdapter> = HashSet()
    val roomsAdapters: HashSet<SummaryRoomsAdapter> = HashSet()

    /**
     * Keyed by the holder's layout position, so binding the same position again overwrites the
     * stored adapter rather than adding a second one.
     */
    val vBlockAdapters: SparseArray<FeaturedVBlockAdapter> = SparseArray()
    val bgVBlockAdapters: SparseArray<FeaturedBgVBlockAdapter> = SparseArray()
    val channelVListAdapters: SparseArray<FeaturedChannelVListAdapter> = SparseArray()
    val h5PlayListAdapters: SparseArray<FeaturedH5PlayListAdapter> = SparseArray()
    val vGridAdapters: SparseArray<FeaturedVGridListAdapter> = SparseArray()

    /**
     * Shared by every table row. Each table bind sets their spacing and span count, removes both
     * from its RecyclerView and adds back one of them, so all tables use the values set last.
     */
    var linearDecoration = LinearSpacingItemDecoration(0, true, false)
    var gridDecoration = GridSpacingItemDecoration(0, 0, true)

    /**
     * Builds one banner page for a summary. Without a coverUrl it inflates the layout with title,
     * description, accent and background views, loads getCoverUrl(context) center-cropped with the
     * theme placeholder, and attaches a BackgroundBitmapListener that also gets the accent and
     * background image views. With a coverUrl it inflates the image-only layout and loads with the
     * placeholder taken from the theme attribute. Only animated pages, the phone ones, get a click
     * listener here; the tablet bind gives its shared adapter eventHelper instead.
     */
    fun createBannerView(summary: Summary, inflater: LayoutInflater, context: Context, animated: Boolean): View {
        val itemView: View
        if (TextUtils.isEmpty(summary.coverUrl)) {
            itemView = inflater.inflate(R.layout.ne, null)
            val imageView = itemView.findViewById<ImageView>(R.id.zc)
            val bgimageView = itemView.findViewById<ImageView>(R.id.y4)
            val accent = itemView.findViewById<View>(R.id.a42)
            val titleView = itemView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.title)
            if (!TextUtils.isEmpty(summary.title)) {
                titleView.text = summary.title
                itemView.contentDescription = summary.title
            }
            val desc = itemView.findViewById<TextView>(R.id.oa)
            if (!TextUtils.isEmpty(summary.description)) {
                desc.text = summary.description
            }
            // The listener and placeholder are attached to the request before into() starts the
            // load.
            val request = GlideApp.with(context).asDrawable().load(summary.getCoverUrl(context))
            request.listener(BackgroundBitmapListener(this, context, accent, bgimageView))
            request.applyThemePlaceholder(context)
            request.centerCrop().into(imageView)
        } else {
            // Resolved from the current theme, so the placeholder follows the active theme.
            val placeholderId = AppUtils.getThemeResourceId(context, R.attr.bu)
            itemView = inflater.inflate(R.layout.nf, null)
            val imageView = itemView.findViewById<ImageView>(R.id.zc)
            if (!TextUtils.isEmpty(summary.title)) {
                itemView.contentDescription = summary.title
            } else {
                // A banner without a title gets an empty content description rather than keeping
                // one from an earlier value.
                itemView.contentDescription = ""
            }
            GlideApp.with(context)
                    .load(summary.getCoverUrl(context))
                    .placeholder(placeholderId)
                    .into(imageView)
        }

        if (animated) {
            // Passes the tapped view and the page root separately; onBannerClick takes the cover
            // context from the page root.
            itemView.setOnClickListener { v -> onBannerClick(summary, v, itemView) }
        }

        return itemView
    }

    /**
     * The && short-circuits, so eggClickCount goes up only on taps the throttle accepts. For
     * example, three quick taps with one throttled leave the count at 2. From the third counted
     * tap the link is read from the remote config key home_page_footer_eggs. With no config, or
     * with an empty value, nothing opens.
     */
    fun onFooterClick(v: View) {
        if (accountManager.tryAcquire() && ++eggClickCount >= 3) {
            val config = featuredRepository.remoteConfig
            val link = if (config != null) config.getString("home_page_footer_eggs") else ""
            if (!TextUtils.isEmpty(link)) {
                router.open(link, "", "")
            }
        }
    }

    /**
     * Set as the shared episode adapter's click listener. It forwards the summary with its own id
     * as the log id.
     */
    fun onReportSummaryClick(view: View, summary: Summary) {
        impressionLogger.report(summary, summary.id)
    }

    fun onNavigationClick(view: View, uri: String, title: String, source: String) {
        // Navigation taps are forwarded unchanged, including the source the navigation adapter
        // supplies.
        eventHelper!!.logTypeClick(view, uri, title, source)
    }

    /**
     * Shows the icon only when the holiday config is enabled, the section has a title and the
     * main_featured_icon theme value for the current day or night mode is non-empty. That value is
     * loaded as a local file path. Every other case sets GONE, which also clears an icon left on a
     * recycled holder.
     */
    fun loadHolidayIcon(holidayIcon: ImageView, hasTitle: Boolean) {
        val config = featureConfig
        if (config != null && hasTitle && config.isChristmas()) {
            val christmasTheme = featureConfig!!.getTheme("main_featured_icon", NightModeHelper.isNightMode())
            if (!TextUtils.isEmpty(christmasTheme)) {
                val requestManager = GlideApp.with(holidayIcon.context)
                val file = File(christmasTheme)
                requestManager.asDrawable().load(file).into(holidayIcon)
                holidayIcon.visibility = View.VISIBLE
                return
            }
        }
        holidayIcon.visibility = View.GONE
    }

    /**
     * Ignored while throttled, while eventHelper is null, or when the view uri does not parse. The
     * log title comes from the position set during the phone bind; the third banner, for example,
     * gives feat_banner_2. A system summary whose link type is channel opens the channel detail
     * page directly, with a Channel built from the summary's id, title and cover. Any other parsed
     * link is logged as a custom click and then handed to eventHelper.
     */
    fun onBannerClick(s: Summary, view: View, v: View) {
        if (accountManager.tryAcquire() && eventHelper != null) {
            val info = AppUtils.parseDeepLink(s.viewUri, "")
            val title = "feat_banner_" + s.position
            if (info != null) {
                if (s.isSystem && "channel" == info.type) {
                    val channel = Channel(s.id)
                    channel.title = s.title
                    channel.coverUrl = s.getCoverUrl(v.context)
                    RouteLauncher.openChannelDetail(channel, "", "", title)
                    contentEventLogger.channelReport(title, channel.cid)
                } else {
                    contentEventLogger.reportClick(info.type, title, info.label)
                    eventHelper!!.logTypeClick(view, s.viewUri, s.title, title)
                }
            }
        }
    }

    /**
     * Uses the same channel shortcut as onBannerClick, but with no throttle and with source
     * feat_<id>, where id is the item's log id from the block bind, such as 101_g5_p3. A link that
     * fails to parse and a non-channel link both go to eventHelper.
     */
    fun onBlockItemClick(summary: Summary, id: String, view: View) {
        if (eventHelper != null) {
            val info = AppUtils.parseDeepLink(summary.viewUri, "")
            if (info != null && "channel" == info.type) {
                val channel = Channel(summary.id)
                channel.title = summary.title
                channel.coverUrl = summary.getCoverUrl(view.context)
                val source = "feat_$id"
                RouteLauncher.openChannelDetail(channel, "", "", source)
                contentEventLogger.channelReport(source, channel.cid)
            } else {
                eventHelper!!.logTypeClick(view, summary.viewUri, summary.title, "feat_$id")
            }
        }
    }

    /**
     * The bg_vblock_ prefix also appears on item clicks from the same section, so its more-link
     * and item taps share one source.
     */
    fun onBgVBlockMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.actions.more, bundle.name, "bg_vblock_" + bundle.id)
    }

    fun onListImpression(bundle: SummaryBundle, view: View, summary: Summary) {
        // The section's bundle id, not the item's id, serves as the log id for list impressions.
        impressionLogger.report(summary, bundle.id)
    }

    fun onListItemClick(bundle: SummaryBundle, view: View, uri: String, title: String) {
        // Every item tap in a list section is logged with source feat_<bundle id>.
        eventHelper!!.logTypeClick(view, uri, title, "feat_" + bundle.id)
    }

    fun onBgVBlockItemClick(bundle: SummaryBundle, view: View, uri: String, title: String, type: String) {
        eventHelper!!.logTypeClick(view, uri, title, "bg_vblock_" + bundle.id)
    }

    /**
     * The fragment's refreshError flag gates the reload: while it is true, further taps skip the
     * load. The first tap sets the flag, records the start time, dispatches LoadRecommendAction,
     * logs recomm_refresh and posts the fragment's timeout task. Every tap then calls
     * fillRecommendChannels(null), which keeps the current summaries but rebinds the recommend
     * block, so its refresh icon spins while the flag is set.
     */
    fun onRefreshClick(holder: BlockViewHolder, view: View) {
        val callback = fragmentCallback
        holder.adapterPosition
        // Throws if fragmentCallback is of any other type; the refresh button exists only on
        // recommend blocks, which need this type anyway.
        val adapterCallback = callback as FeaturedFragment.AdapterCallback
        val fragment = adapterCallback.fragment
        if (!fragment.refreshError) {
            fragment.refreshError = true
            fragment.refreshStartTime = System.currentTimeMillis()
            val currentFragment = adapterCallback.fragment
            // subscribe() with no arguments discards the action's result here; the fragment's
            // store takes care of the result.
            currentFragment.storeState.transform(
                    LoadRecommendAction(currentFragment.dataManager, currentFragment.preferences, true, 6)).subscribe()
            adapterCallback.fragment.pageTracker.analytics.logEvent("user_action", "recomm_refresh", "")
            val refreshedFragment = adapterCallback.fragment
            // The timeout task runs on the swipe layout's message queue 5000 ms later.
            refreshedFragment.swipeRefreshLayout.postDelayed(refreshedFragment.refreshTimeoutTask, 5000L)
        }
        adapterCallback.fragment.adapter.fillRecommendChannels(null)
    }

    /**
     * Applies the holiday background only to the section whose id and type equal the id and type
     * entries of the main_featured_summary_bg theme map. In night mode a non-empty dark file
     * replaces the light one. The chosen path is loaded as a bitmap and tiled in both directions.
     * Every other case sets the background to null, which also clears a background left on a
     * recycled holder.
     */
    fun loadBackground(type: String, id: String, view: View) {
        val config = featureConfig
        if (config != null && config.isChristmas()) {
            val map = featureConfig!!.getThemeMap("main_featured_summary_bg")
            if (map != null && map.size > 0) {
                var light = featureConfig!!.getThemeFile(map["light"])
                val dark = featureConfig!!.getThemeFile(map["dark"])
                val bgId = map["id"]
                val bgType = map["type"]
                if (TextUtils.equals(id, bgId) && TextUtils.equals(type, bgType)) {
                    if (!TextUtils.isEmpty(dark) && NightModeHelper.isNightMode()) {
                        light = dark
                    }
                    if (!TextUtils.isEmpty(light)) {
                        GlideApp.with(view.context).asBitmap()
                                .load(File(light))
                                .into(object : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        val drawable = BitmapDrawable(view.context.resources, resource)
                                        val mode = Shader.TileMode.REPEAT
                                        drawable.setTileModeXY(mode, mode)
                                        drawable.setDither(true)
                                        view.background = drawable
                                    }

                                    // Leaves the drawable already set on the view in place.
                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        return
                    }
                }
            }
        }
        view.background = null
    }

    /**
     * Synchronized on this adapter together with updateSelectedTags. The registries are cleared
     * first because their child adapters belong to rows that are about to be rebound.
     */
    @Synchronized
    fun replaceBundles(data: List<SummaryBundle>) {
        clear()
        summaryBundles.clear()
        // blockingGet runs the filter synchronously on the calling thread. Bundles that fail
        // hasVisibleSummaries are dropped, so adapter positions refer to the filtered list.
        summaryBundles.addAll(Observable.fromIterable(data)
                .filter { hasVisibleSummaries(it) }
                .toList()
                .blockingGet())
        notifyDataSetChanged()
    }

    /**
     * position indexes the list the marquee was given, which is the bundle's summaries. An entry
     * with an empty uri does nothing. Any other entry goes to eventHelper with source notify, and
     * a link that parses is also logged as a custom click.
     */
    fun onNotificationClick(list: List<*>, position: Int, view: TextView) {
        val summary = list[position] as Summary
        if (!TextUtils.isEmpty(summary.uri)) {
            eventHelper!!.logTypeClick(view, summary.uri, "", "notify")
            val info = AppUtils.parseDeepLink(summary.uri, "notify")
            if (info != null) {
                contentEventLogger.reportClick(info.type, info.source, info.label)
            }
        }
    }

    /**
     * Stores the tags, pushes them into every registered list and vlist adapter, then rebinds each
     * list row (view type 4), so the shared list adapter reloads selectedTags with that row's
     * items. vlist rows are not rebound; their adapters were updated in place.
     */
    @Synchronized
    fun updateSelectedTags(tags: Set<String>) {
        selectedTags.clear()
        selectedTags.addAll(tags)
        if (summaryListAdapters.size > 0) {
            for (adapter in summaryListAdapters) {
                adapter.updateSubscribed(tags)
            }
        }
        if (channelVListAdapters.size() > 0) {
            for (i in 0 until channelVListAdapters.size()) {
                val adapter = channelVListAdapters.valueAt(i)
                adapter?.setSubscribedUris(tags)
            }
        }
        for (i in 0 until itemCount) {
            // list sections show the subscription state
            if (getItemViewType(i) == 4) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Keeps a bundle only when it has a non-empty summaries list. Both when branches apply that
     * same test, so banners follow the same rule. A livecast bundle is dropped whenever LiveEnv
     * reports no live, and a null bundle or null summaries gives false.
     */
    fun hasVisibleSummaries(bundle: SummaryBundle?): Boolean {
        if (bundle?.summaries != null) {
            if (!liveEnv.isHasLive && "livecast" == bundle.type) {
                return false
            }

            val summaries = bundle.summaries
            return when (bundle.type) {
                "banner" -> summaries.size > 0
                else -> summaries.size > 0
            }
        }
        return false
    }

    /**
     * The grid item's own source is passed through unchanged, unlike the prefixed sources of
     * block, list and vlist items.
     */
    fun onGridItemClick(view: View, uri: String, title: String, source: String) {
        eventHelper!!.logTypeClick(view, uri, title, source)
    }

    /**
     * Block, list, episode-list, h5 playlist, vgrid and room-list more-links all log with source
     * feat_<bundle id>.
     */
    fun onBlockMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.actions.more, bundle.name, "feat_" + bundle.id)
    }

    fun onVBlockImpression(bundle: SummaryBundle, view: View, summary: Summary) {
        // Only vblock item impressions go to impressionLogger; vblock clicks use the vblock_
        // source below.
        impressionLogger.report(summary, bundle.id)
    }

    fun onVListItemClick(bundle: SummaryBundle, view: View, uri: String, title: String) {
        eventHelper!!.logTypeClick(view, uri, title, "vlist_" + bundle.id)
    }

    fun onListItemAction(bundle: SummaryBundle, view: View, uri: String, title: String, type: String) {
        // The action type argument is not part of the source; actions log like plain list item
        // taps.
        eventHelper!!.logTypeClick(view, uri, title, "feat_" + bundle.id)
    }

    /**
     * Marks the selected uri on the shared episode adapter and redraws all of its rows.
     */
    fun updateSelectedUri(uri: String) {
        val adapter = episodeAdapter
        adapter.selectedUri = uri
        adapter.notifyDataSetChanged()
    }

    /**
     * Acts on the first bundle flagged isRecommend only. Given a channel list, it replaces that
     * bundle's summaries with ones built from each channel's title, author, uri and cover, using
     * bigCoverUrl when coverUrl is empty. Given null, it keeps the summaries. Either way it
     * rebinds that position, which onRefreshClick relies on. Bundle index equals adapter position
     * because the footer comes last.
     */
    fun fillRecommendChannels(channels: List<Channel>?) {
        for (i in summaryBundles.indices) {
            val b = summaryBundles[i]
            if (b.isRecommend) {
                channels?.let { list ->
                    val summaries = ArrayList<Summary>()
                    for (j in list.indices) {
                        val channel = list[j]
                        val temp = Summary()
                        temp.title = channel.title
                        temp.author = channel.author
                        temp.coverUrl = if (TextUtils.isEmpty(channel.coverUrl)) channel.bigCoverUrl else channel.coverUrl
                        temp.uri = channel.uri
                        summaries.add(temp)
                    }
                    b.summaries = summaries
                }
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Drops pending impression views and the child-adapter registries. roomsAdapters and
     * entryImpressed are left as they are.
     */
    fun clear() {
        reportedViews.clear()
        summaryListAdapters.clear()
        episodeListAdapters.clear()
        vBlockAdapters.clear()
        bgVBlockAdapters.clear()
        channelVListAdapters.clear()
        h5PlayListAdapters.clear()
        vGridAdapters.clear()
        activityAdapters.clear()
        tableAdapters.clear()
    }

    fun onTableItemClick(view: View, uri: String, title: String, source: String) {
        eventHelper!!.logTypeClick(view, uri, title, source)
    }

    fun onListMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.actions.more, bundle.name, "feat_" + bundle.id)
    }

    fun onBgVBlockImpression(bundle: SummaryBundle, view: View, summary: Summary) {
        impressionLogger.report(summary, bundle.id)
    }

    fun onVBlockItemClick(bundle: SummaryBundle, view: View, uri: String, title: String, type: String) {
        eventHelper!!.logTypeClick(view, uri, title, "vblock_" + bundle.id)
    }

    /**
     * Each call walks, for every registered child adapter, the views still waiting for an
     * impression. Only views that WindowUtils judges mostly visible are logged, removed from their
     * set and marked reported on their Summary, so later binds do not queue them again. Views not
     * yet visible stay queued for the next call. Every queued child view's tag must hold its
     * Summary, or the cast throws.
     */
    fun reportImpressions() {
        if (summaryListAdapters.size > 0) {
            for (adapter in summaryListAdapters) {
                val iterator = adapter.reportedViews.iterator()
                while (iterator.hasNext()) {
                    val v = iterator.next()
                    if (WindowUtils.isViewMostlyVisible(v)) {
                        val summary = v.tag as Summary
                        adapter.impressionLogger.onImpression(v, summary)
                        iterator.remove()
                        summary.setHasReportedImp(true)
                    }
                }
            }
        }

        if (episodeListAdapters.size > 0) {
            for (adapter in episodeListAdapters) {
                val iterator = adapter.reportedViews.iterator()
                while (iterator.hasNext()) {
                    val v = iterator.next()
                    if (WindowUtils.isViewMostlyVisible(v)) {
                        val summary = v.tag as Summary
                        adapter.clickListener.onImpression(v, summary)
                        iterator.remove()
                        summary.setHasReportedImp(true)
                    }
                }
            }
        }

        if (activityAdapters.size > 0) {
            for (adapter in activityAdapters) {
                val iterator = adapter.reportedViews.iterator()
                while (iterator.hasNext()) {
                    val v = iterator.next()
                    if (WindowUtils.isViewMostlyVisible(v)) {
                        val summary = v.tag as Summary
                        // Grid items log through the parsed deep link with source grid. For h5
                        // links the summary title is first copied onto the parsed info.
                        val info = AppUtils.parseDeepLink(summary.uri, "grid")
                        if (info != null) {
                            if ("h5" == info.type) {
                                info.title = summary.title
                            }
                            adapter.eventLogger.reportImpression(info.type, info.source, info.label)
                        }
                        iterator.remove()
                        summary.setHasReportedImp(true)
                    }
                }
            }
        }

        if (tableAdapters.size > 0) {
            for (adapter in tableAdapters) {
                val iterator = adapter.reportedViews.iterator()
                while (iterator.hasNext()) {
                    val v = iterator.next()
                    if (WindowUtils.isViewMostlyVisible(v)) {
                        val summary = v.tag as Summary
                        val info = AppUtils.parseDeepLink(summary.uri, "table")
                        if (info != null) {
                            // Table items copy the summary title onto the parsed info when the
                            // link yields no id.
                            if (TextUtils.isEmpty(info.label)) {
                                info.title = summary.title
                            }
                            adapter.eventLogger.reportImpression(info.type, info.source, info.label)
                        }
                        iterator.remove()
                        summary.setHasReportedImp(true)
                    }
                }
            }
        }

        if (roomsAdapters.size > 0) {
            for (adapter in roomsAdapters) {
                val iterator = adapter.mSetView.iterator()
                while (iterator.hasNext()) {
                    val v = iterator.next()
                    if (WindowUtils.isViewMostlyVisible(v)) {
                        val summary = v.tag as Summary
                        val info = AppUtils.parseDeepLink(summary.uri, "grid")
                        if (info != null) {
                            if ("h5" == info.type) {
                                info.title = summary.title
                            }
                            adapter.mContentEventLogger.reportImpression(info.type, info.source, info.label)
                        }
                        // Room entries with a room also log lv_rm_imp with the room id under
                        // discover, besides the content impression.
                        if (summary.room != null) {
                            val logger = adapter.mEventLogger
                            val id = summary.room.id
                            logger.markEvent("lv_rm_imp")
                            logger.reporter.logEvent("lv_rm_imp", "discover", id)
                        }
                        iterator.remove()
                        summary.setHasReportedImp(true)
                    }
                }
            }
        }

        if (vBlockAdapters.size() > 0) {
            for (i in 0 until vBlockAdapters.size()) {
                // SparseArray entries are read by index with valueAt, and a null value is skipped.
                val adapter = vBlockAdapters.valueAt(i)
                if (adapter != null) {
                    val iterator = adapter.reportedViews.iterator()
                    while (iterator.hasNext()) {
                        val v = iterator.next()
                        if (WindowUtils.isViewMostlyVisible(v)) {
                            val summary = v.tag as Summary
                            adapter.vblockTracker.onImpression(v, summary)
                            iterator.remove()
                            summary.setHasReportedImp(true)
                        }
                    }
                }
            }
        }

        if (bgVBlockAdapters.size() > 0) {
            for (i in 0 until bgVBlockAdapters.size()) {
                val adapter = bgVBlockAdapters.valueAt(i)
                if (adapter != null) {
                    val iterator = adapter.reportedViews.iterator()
                    while (iterator.hasNext()) {
                        val v = iterator.next()
                        if (WindowUtils.isViewMostlyVisible(v)) {
                            val summary = v.tag as Summary
                            adapter.exposureTracker.onImpression(v, summary)
                            iterator.remove()
                            summary.setHasReportedImp(true)
                        }
                    }
                }
            }
        }

        if (h5PlayListAdapters.size() > 0) {
            for (i in 0 until h5PlayListAdapters.size()) {
                val adapter = h5PlayListAdapters.valueAt(i)
                if (adapter != null) {
                    val iterator = adapter.reportedViews.iterator()
                    while (iterator.hasNext()) {
                        val v = iterator.next()
                        if (WindowUtils.isViewMostlyVisible(v)) {
                            val summary = v.tag as Summary
                            // h5 playlist items log with source h5_playlist and, like grid items,
                            // carry the summary title for h5 links.
                            val info = AppUtils.parseDeepLink(summary.uri, "h5_playlist")
                            if (info != null) {
                                if ("h5" == info.type) {
                                    info.title = summary.title
                                }
                                adapter.eventLogger.reportImpression(info.type, info.source, info.label)
                            }
                            iterator.remove()
                            summary.setHasReportedImp(true)
                        }
                    }
                }
            }
        }

        if (vGridAdapters.size() > 0) {
            for (i in 0 until vGridAdapters.size()) {
                val adapter = vGridAdapters.valueAt(i)
                if (adapter != null) {
                    val iterator = adapter.reportedViews.iterator()
                    while (iterator.hasNext()) {
                        val v = iterator.next()
                        if (WindowUtils.isViewMostlyVisible(v)) {
                            val summary = v.tag as Summary
                            // vgrid items follow the same deep-link path with source vgrid.
                            val info = AppUtils.parseDeepLink(summary.uri, "vgrid")
                            if (info != null) {
                                if ("h5" == info.type) {
                                    info.title = summary.title
                                }
                                adapter.eventLogger.reportImpression(info.type, info.source, info.label)
                            }
                            iterator.remove()
                            summary.setHasReportedImp(true)
                        }
                    }
                }
            }
        }

        if (channelVListAdapters.size() > 0) {
            for (i in 0 until channelVListAdapters.size()) {
                val adapter = channelVListAdapters.valueAt(i)
                if (adapter != null) {
                    val iterator = adapter.reportedViews.iterator()
                    while (iterator.hasNext()) {
                        val v = iterator.next()
                        if (WindowUtils.isViewMostlyVisible(v)) {
                            val summary = v.tag as Summary
                            adapter.impressionTracker.onImpression(v, summary)
                            iterator.remove()
                            summary.setHasReportedImp(true)
                        }
                    }
                }
            }
        }

        // The adapter's own queue, holding the two kinds of views that the block and episode-list
        // binds add.
        val iterator = reportedViews.iterator()
        while (iterator.hasNext()) {
            val v = iterator.next()
            if (WindowUtils.isViewMostlyVisible(v)) {
                // episode list sections are tagged with their bundle id
                if (v.tag is String) {
                    val tag = v.tag as String
                    // An empty tag logs nothing but is still removed. A logged tag sets
                    // entryImpressed, so later episode-list binds stop queueing the row.
                    if (!TextUtils.isEmpty(tag)) {
                        val logger = eventLogger
                        val source = "feat_$tag"
                        logger.markEvent("el_entry_imp")
                        logger.reporter.logEvent("el_entry_imp", source, tag)
                        entryImpressed = true
                    }
                    iterator.remove()
                    continue
                }

                // Any other tag is the Array set by the block bind: element 0 is the Summary and
                // element 1 its log id, for example 101_g5_p3. A view whose tag is null stays in
                // the set.
                val stats = v.tag as Array<Any>?
                if (stats != null) {
                    val summary = stats[0] as Summary
                    impressionLogger.report(summary, stats[1] as String)
                    iterator.remove()
                    (stats[0] as Summary).setHasReportedImp(true)
                }
            }
        }
    }

    fun onH5PlayListClick(view: View, uri: String, title: String, source: String) {
        eventHelper!!.logTypeClick(view, uri, title, source)
    }

    /**
     * Turns each summary uri into an episode id by keeping the text after its last slash, so
     * a/b/123 gives 123. A uri with no slash, or with only a leading one such as /123, is kept
     * whole. The ids are loaded from the episode store, passed through EpisodeListFilter and
     * EpisodeListMapper with index 0 and the first id, then handed on the main thread to
     * PlayEpisodesConsumer with source feat_<bundle id>. Load errors go to LoadErrorConsumer.
     */
    fun onPlayAllClick(bundle: SummaryBundle, view: View) {
        val eids = ArrayList<String>()
        for (summary in bundle.summaries) {
            var uri = summary.uri
            var lastIndexOf = uri.lastIndexOf("/")
            if (lastIndexOf > 0) {
                lastIndexOf++
                uri = uri.substring(lastIndexOf)
            }
            eids.add(uri)
        }
        val player = channelRepository
        val context = view.context
        val source = "feat_" + bundle.id
        val builder = PlayOptions.Builder(null, -1)
        // Both flags are set before build(), so the options the mapper and the consumer receive
        // start playback at once and replace the queue.
        builder.autoPlay = true
        builder.resetQueue = true
        val options = builder.build()
        // An empty bundle gives no ids, and nothing is loaded or played.
        if (eids.size > 0) {
            val firstEid = eids[0]
            player.episodeStore.loadEpisodes(eids)
                    .filter(EpisodeListFilter(eids))
                    .flatMap(EpisodeListMapper(0, eids, firstEid, options))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PlayEpisodesConsumer(player, context, options, source, "pl_fea"), LoadErrorConsumer.INSTANCE)
        }
    }

    fun onVListImpression(bundle: SummaryBundle, view: View, summary: Summary) {
        // vlist impressions are logged as channel impressions with the summary's id and title, not
        // through impressionLogger.
        contentEventLogger.reportChannelImpression("vlist_" + bundle.id, summary.id, summary.title)
    }

    fun onVGridItemClick(bundle: SummaryBundle, view: View, uri: String, title: String, type: String) {
        // The source joins the type the vgrid adapter passes with the bundle id, e.g. type vgrid
        // and id 7 give vgrid_7.
        eventHelper!!.logTypeClick(view, uri, title, type + "_" + bundle.id)
    }

    fun onGridMoreClick(bundle: SummaryBundle, view: View) {
        // Grid and table more-links use the bundle's own uri with fixed sources grid and table,
        // not actions.more.
        eventHelper!!.logTypeClick(view, bundle.uri, bundle.name, "grid")
    }

    fun onVListItemAction(bundle: SummaryBundle, view: View, uri: String, title: String, type: String) {
        eventHelper!!.logTypeClick(view, uri, title, "vlist_" + bundle.id)
    }

    fun onEpisodeListMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.actions.more, bundle.name, "feat_" + bundle.id)
    }

    fun onH5PlayListMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.actions.more, bundle.name, "feat_" + bundle.id)
    }

    /**
     * Adds one position for the footer, but only when there is content, so an empty list shows no
     * footer. For example, 5 bundles give 6 items: positions 0 to 4 are bundles and 5 is the
     * footer.
     */
    override fun getItemCount(): Int {
        return if (summaryBundles.size == 0) 0 else summaryBundles.size + 1
    }

    /**
     * The last position is always the footer (9). A banner gets the phone pager (1) unless tablet
     * mode is on or the orientation value is 2, the landscape constant, which selects the tablet
     * pager (2). Every other known type maps to a fixed code that onCreateViewHolder turns into a
     * holder, and any unknown type gives 0, a bare row. updateSelectedTags relies on 4 meaning
     * list.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return 9
        }
        val bundle = summaryBundles[position]

        when {
            TextUtils.equals(bundle.type, "banner") -> {
                val or = ComponentLocator.app.resources.configuration.orientation
                return if (!AppUtils.isTabletMode() && or != 2) {
                    1
                } else {
                    2
                }
            }
            TextUtils.equals(bundle.type, "navigation") -> return 5
            TextUtils.equals(bundle.type, "block") -> return 3
            TextUtils.equals(bundle.type, "list") -> return 4
            TextUtils.equals(bundle.type, "playlist") -> return 6
            TextUtils.equals(bundle.type, "grid") -> return 7
            TextUtils.equals(bundle.type, "table") -> return 8
            TextUtils.equals(bundle.type, "vblock") -> return 10
            TextUtils.equals(bundle.type, "bg_vblock") -> return 11
            TextUtils.equals(bundle.type, "vlist") -> return 12
            TextUtils.equals(bundle.type, "h5_playlist") -> return 13
            TextUtils.equals(bundle.type, "vgrid") -> return 14
            TextUtils.equals(bundle.type, "notification") -> return 15
            TextUtils.equals(bundle.type, "livecast") -> return 16
            else -> return 0
        }
    }

    fun onVGridMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.actions.more, bundle.name, "feat_" + bundle.id)
    }

    fun onTableMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.uri, bundle.name, "table")
    }

    fun onVBlockMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.actions.more, bundle.name, "vblock_" + bundle.id)
    }

    fun onRoomListMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.actions.more, bundle.name, "feat_" + bundle.id)
    }

    fun onVListMoreClick(bundle: SummaryBundle, view: View) {
        eventHelper!!.logTypeClick(view, bundle.actions.more, bundle.name, "vlist_" + bundle.id)
    }

    /**
     * Wires the footer logo first, returns on the footer position, then picks a branch by holder
     * class rather than by view type. Most branches reset every view they touch, because holders
     * are recycled across sections.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is FooterViewHolder) {
            holder.logo.setOnClickListener { v -> onFooterClick(v) }
        }

        if (pos == itemCount - 1) {
            return
        }
        // Returns early if the bundle at this position is null.
        val bundle = summaryBundles[pos] ?: return

        when (holder) {
            is AdsViewHolder -> {
                if (bundle.summaries != null && bundle.summaries.size > 0) {
                    val params = holder.viewPager.layoutParams
                    // The pager height keeps a 720 to 400 ratio against the screen's short side; a
                    // 1080 px short side gives 600.
                    params.height = (WindowUtils.getScreenShortSide(holder.itemView.context) * 400 / 720.0f).toInt()
                    holder.viewPager.layoutParams = params
                    val loopPager = holder.viewPager
                    // The loop pager is rebuilt from scratch: its old dots, pages and view list
                    // are dropped before new ones are added.
                    loopPager.dotContainer.removeAllViews()
                    loopPager.pager.removeAllViews()
                    loopPager.views.clear()
                    loopPager.dotNormalRes = R.drawable.a88
                    loopPager.dotSelectedRes = R.drawable.a87
                    loopPager.setDotMargin(2)
                    val inflater = LayoutInflater.from(holder.itemView.context)
                    for (i in 0 until bundle.summaries.size) {
                        val summary = bundle.summaries[i]
                        // This position feeds the feat_banner_<position> log title in
                        // onBannerClick.
                        summary.position = i
                        holder.itemView.contentDescription = ""
                        val pager = holder.viewPager
                        val view = createBannerView(summary, inflater, holder.itemView.context, true)
                        if (view != null) {
                            val dot = ImageView(pager.viewContext)
                            val dotParams = LinearLayout.LayoutParams(-2, -2)
                            // Each dot gets 5dp on both sides unless the pager has a dot spacing,
                            // which then replaces both. The top margin is 5dp and the bottom
                            // margin is the pager's own bottom margin.
                            var margin = WindowUtils.dipToPx(5)
                            dotParams.bottomMargin = WindowUtils.dipToPx(pager.dotBottomMargin)
                            dotParams.topMargin = margin
                            val spacing = WindowUtils.dipToPx(pager.dotSpacing)
                            dotParams.leftMargin = if (spacing == 0) margin else spacing
                            if (spacing != 0) {
                                margin = spacing
                            }
                            dotParams.rightMargin = margin
                            dot.layoutParams = dotParams
                            dot.setBackgroundResource(pager.dotNormalRes)
                            pager.dotContainer.addView(dot)
                            // A lone dot is hidden with INVISIBLE, so it still takes up its space;
                            // with two or more dots the row shows.
                            if (pager.dotContainer.childCount == 1) {
                                pager.dotContainer.visibility = View.INVISIBLE
                            } else {
                                pager.dotContainer.visibility = View.VISIBLE
                            }
                            pager.views.add(view)
                        }
                    }
                    val pager = holder.viewPager
                    val summaries = bundle.summaries
                    val logger = contentEventLogger
                    pager.pager.adapter = pager.LoopPagerAdapter()
                    // Removing before adding keeps the pager registered once as its own page
                    // listener across binds.
                    pager.pager.removeOnPageChangeListener(pager)
                    pager.pager.addOnPageChangeListener(pager)
                    pager.summaries = summaries
                    pager.contentEventLogger = logger
                    // start in the middle of the virtual page range, aligned to the first page
                    if (pager.currentPosition <= 0) {
                        // Kept across binds once above 0. 1073741823 is divisible by 3, so three
                        // pages start at 1073741823. With four pages the remainder is 3, giving
                        // 1073741820. The summaries check above ensures at least one page.
                        pager.currentPosition = 1073741823 - 1073741823 % pager.views.size
                    }
                    pager.pager.setCurrentItem(pager.currentPosition, false)
                }
            }
            is TabletAdsViewHolder -> {
                if (bundle.summaries != null && bundle.summaries.size > 0) {
                    val inflater = LayoutInflater.from(holder.itemView.context)
                    val views = ArrayList<View>()
                    for (i in 0 until bundle.summaries.size) {
                        val s = bundle.summaries[i]
                        s.position = i
                        // Passing false means tablet pages get no click listener of their own.
                        views.add(createBannerView(s, inflater, holder.itemView.context, false))
                    }

                    if (null == tabletBannerAdapter) {
                        tabletBannerAdapter = TabletBannerAdapter()
                    }
                    val adapter = tabletBannerAdapter!!
                    val viewPager = holder.viewPager
                    val summaries = bundle.summaries
                    val logger = contentEventLogger
                    val clickListener = eventHelper
                    // The shared adapter is also the page listener; removing it before adding it
                    // keeps it registered once.
                    viewPager.removeOnPageChangeListener(adapter)
                    viewPager.addOnPageChangeListener(adapter)
                    adapter.clickListener = clickListener
                    adapter.views.clear()
                    adapter.views.addAll(views)
                    adapter.summaries = summaries
                    adapter.contentEventLogger = logger
                    viewPager.adapter = adapter
                    adapter.viewPager = viewPager
                    if (adapter.currentPosition <= 0) {
                        // Uses the same middle-of-range start as the phone pager, computed once
                        // and then kept on the shared adapter.
                        adapter.currentPosition = 1073741823 - 1073741823 % adapter.views.size
                    }
                    viewPager.setCurrentItem(adapter.currentPosition, false)
                    // Sets a new TabletBannerTouchListener on every bind, replacing the previous
                    // one.
                    viewPager.setOnTouchListener(TabletBannerTouchListener(adapter))
                }
            }

            is NavigationViewHolder -> {
                val summaries = bundle.summaries
                // The shared navigationAdapter gets a new horizontal layout manager and a fresh
                // copy of the bundle's summaries on every bind.
                holder.recyclerView.layoutManager = LinearLayoutManager(holder.recyclerView.context,
                        LinearLayoutManager.HORIZONTAL, false)
                holder.recyclerView.adapter = navigationAdapter
                val adapter = navigationAdapter
                if (adapter.summaries == null) {
                    adapter.summaries = ArrayList()
                }
                adapter.summaries.clear()
                adapter.summaries.addAll(summaries)
                adapter.notifyDataSetChanged()
                navigationAdapter.listener = SummaryActionCallback { v, uri, title, source ->
                    onNavigationClick(v, uri, title, source)
                }
            }

            is NotificationViewHolder -> {
                // Stopped first, so a recycled marquee does not keep flipping the previous
                // section's notices.
                holder.marqueeView.stopFlipping()
                val summaries = bundle.summaries
                // blockingGet collects the titles synchronously on the binding thread.
                val titles = Observable.fromIterable(summaries).map { it.title }.toList().blockingGet()
                val marqueeView = holder.marqueeView
                // With no titles the marquee is not started again, but the click listener and
                // summaries are still set.
                if (titles != null && titles.size != 0) {
                    marqueeView.setNotices(titles)
                    marqueeView.post(MarqueeRunnable(marqueeView, R.anim.p, R.anim.y))
                }
                holder.marqueeView.setOnItemClickListener(MarqueeView.OnItemClickListener { position, textView ->
                    onNotificationClick(summaries, position, textView)
                })
                holder.marqueeView.setContentEventLoggerListener(contentEventLogger)
                holder.marqueeView.setSummaries(summaries)
            }

            is BlockViewHolder -> {
                val inflater = LayoutInflater.from(holder.itemView.context)
                loadBackground(bundle.type, bundle.id, holder.containerView)
                val hasTitle = !TextUtils.isEmpty(bundle.name)
                if (hasTitle) {
                    holder.title.text = bundle.name
                }

                loadHolidayIcon(holder.holidayIcon, hasTitle)

                // The more link shows only when the bundle has a non-empty actions.more. A
                // recommend block hides it and shows the refresh button instead.
                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.more.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.more.setOnClickListener { v -> onBlockMoreClick(bundle, v) }
                if (bundle.isRecommend) {
                    holder.more.visibility = View.GONE
                    holder.refresh.visibility = View.VISIBLE
                    holder.refresh.setOnClickListener { v -> onRefreshClick(holder, v) }
                    // The refresh icon spins while the fragment's refreshError flag is set;
                    // otherwise any running animation is cleared.
                    if ((fragmentCallback as FeaturedFragment.AdapterCallback).fragment.refreshError) {
                        val animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.w)
                        animation.interpolator = LinearInterpolator()
                        holder.refresh.startAnimation(animation)
                    } else {
                        holder.refresh.clearAnimation()
                    }
                } else {
                    holder.refresh.visibility = View.GONE
                    holder.more.visibility = if (showMore) View.VISIBLE else View.GONE
                }

                // Rows are inflated again on every bind, so old item views are removed first.
                holder.content.removeAllViews()
                // Grid size comes from gridColumns. Seven summaries with 3 columns give 2 rows of
                // 3, so the seventh is not shown; two summaries give 1 row of 2. Items are read
                // row by row at index i * cols + j.
                val rows = Math.max(bundle.summaries.size / gridColumns, 1)
                val cols = Math.min(bundle.summaries.size, gridColumns)
                var recommendId = bundle.id
                // Only block id 101 gets a group suffix on each bind. The stored counter goes up
                // by one, wrapping to 0 at Int.MAX_VALUE, and is saved. A stored 4 therefore
                // yields 101_g5, and that block's third item logs 101_g5_p3. Other blocks use
                // their bare id for every item.
                val needRecommendId = TextUtils.equals(recommendId, "101")
                if (needRecommendId) {
                    val builder = StringBuilder(recommendId).append("_")
                    val currentId = prefs.getInt("recommandation_group_id", 0)
                    val groupId = if (currentId == Int.MAX_VALUE) 0 else 1 + currentId
                    prefs.setInt("recommandation_group_id", groupId)
                    recommendId = builder.append("g$groupId").toString()
                }
                for (i in 0 until rows) {
                    val layout = inflater.inflate(R.layout.nh, null) as LinearLayout
                    for (j in 0 until cols) {
                        val index = i * cols + j
                        val v = inflater.inflate(R.layout.ni, layout, false)
                        val item = bundle.summaries[index]
                        val coverView = v.findViewById<ImageView>(R.id.zc)
                        val badgeView = v.findViewById<ImageView>(R.id.zd)
                        val titleView = v.findViewById<TextView>(R.id.a0h)
                        val descriptionView = v.findViewById<TextView>(R.id.a0c)
                        if (!TextUtils.isEmpty(item.title)) {
                            titleView.text = item.title
                            v.contentDescription = item.title
                        }
                        if (!TextUtils.isEmpty(item.author)) {
                            descriptionView.text = item.author
                        }
                        // Set on every item, so a recycled layout never keeps a stale badge.
                        badgeView.visibility = if (item.isPaymentChannel) View.VISIBLE else View.GONE

                        ImageLoader.loadCover(holder.itemView.context,
                                item.getCoverUrl(holder.itemView.context), coverView)
                        // Each item's log id is fixed here and captured by its click lambda and by
                        // its impression tag.
                        val finalRecommendId = if (needRecommendId) {
                            recommendId + "_p" + (index + 1)
                        } else {
                            recommendId
                        }
                        v.setOnClickListener { clicked -> onBlockItemClick(item, finalRecommendId, clicked) }
                        layout.addView(v)

                        // Items not yet reported are queued with an [item, log id] tag for
                        // reportImpressions.
                        if (!item.isHasReportedImp) {
                            v.tag = arrayOf<Any>(item, finalRecommendId)
                            reportedViews.add(v)
                        }
                    }
                    holder.content.addView(layout)
                }
            }

            is GridViewHolder -> {
                val summaries = bundle.summaries
                loadBackground(bundle.type, bundle.id, holder.containerView)
                val hasTitle = !TextUtils.isEmpty(bundle.name)
                loadHolidayIcon(holder.holidayIcon, hasTitle)

                holder.title.visibility = if (hasTitle) View.VISIBLE else View.GONE
                holder.title.text = bundle.name

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.more.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.more.setOnClickListener { v -> onGridMoreClick(bundle, v) }

                // Two spans, or one when the grid has fewer than two items. With more than 3
                // columns a horizontal list is used instead.
                var spanCount = 2
                if (summaries.size < 2) {
                    spanCount = 1
                }
                if (gridColumns > 3) {
                    holder.content.layoutManager = LinearLayoutManager(holder.content.context,
                            LinearLayoutManager.HORIZONTAL, false)
                } else {
                    holder.content.layoutManager = WrapGridLayoutManager(holder.content.context, spanCount)
                }
                // Each bind creates a new ActivityAdapter. The one this holder's list held before
                // is removed from activityAdapters, so reportImpressions walks only adapters that
                // are on screen.
                val activityAdapter = ActivityAdapter(contentEventLogger)
                if (activityAdapter.summaries == null) {
                    activityAdapter.summaries = ArrayList()
                }
                activityAdapter.summaries.clear()
                activityAdapter.summaries.addAll(summaries)
                activityAdapter.notifyDataSetChanged()
                activityAdapter.clickTracker = SummaryActionCallback { v, uri, title, source ->
                    onGridItemClick(v, uri, title, source)
                }
                (holder.content.adapter as? ActivityAdapter)?.let { activityAdapters.remove(it) }
                holder.content.adapter = activityAdapter
                activityAdapters.add(activityAdapter)
            }

            is TableViewHolder -> {
                val summaries = bundle.summaries
                loadBackground(bundle.type, bundle.id, holder.containerView)
                val hasTitle = !TextUtils.isEmpty(bundle.name)
                loadHolidayIcon(holder.holidayIcon, hasTitle)

                holder.title.visibility = if (hasTitle) View.VISIBLE else View.GONE
                holder.title.text = bundle.name

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.more.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.more.setOnClickListener { v -> onTableMoreClick(bundle, v) }

                // maxItemsPerRow, at least 1, is both the span count and the TableAdapter
                // argument. A wide layout (more than 3 columns) with more than one item per row
                // scrolls horizontally with the linear decoration. Otherwise the table is a grid
                // with grid spacing, and that spacing is 0 for a single item.
                val rows = Math.max(bundle.maxItemsPerRow, 1)
                gridDecoration.spanCount = rows
                if (gridColumns > 3 && rows > 1) {
                    holder.content.layoutManager = LinearLayoutManager(holder.content.context,
                            LinearLayoutManager.HORIZONTAL, false)
                    // Both shared decorations are removed before one is added, so they never stack
                    // on a recycled list.
                    if (holder.content.itemDecorationCount > 0) {
                        holder.content.removeItemDecoration(gridDecoration)
                        holder.content.removeItemDecoration(linearDecoration)
                    }
                    linearDecoration.spacing = holder.content.resources.getDimensionPixelSize(R.dimen.g9)
                    holder.content.addItemDecoration(linearDecoration)
                } else {
                    holder.content.layoutManager = WrapGridLayoutManager(holder.content.context, rows)
                    gridDecoration.spanCount = rows
                    if (summaries.size > 1) {
                        gridDecoration.spacing = holder.content.resources.getDimensionPixelSize(R.dimen.g9)
                    } else {
                        gridDecoration.spacing = 0
                    }
                    if (holder.content.itemDecorationCount > 0) {
                        holder.content.removeItemDecoration(linearDecoration)
                        holder.content.removeItemDecoration(gridDecoration)
                    }
                    holder.content.addItemDecoration(gridDecoration)
                }

                // The table adapter also receives gridColumns and the bundle's height-to-width
                // ratio.
                val tableAdapter = TableAdapter(contentEventLogger, rows, bundle.heightWidthRatio, gridColumns)
                if (tableAdapter.summaries == null) {
                    tableAdapter.summaries = ArrayList()
                }
                tableAdapter.summaries.clear()
                tableAdapter.summaries.addAll(summaries)
                tableAdapter.notifyDataSetChanged()
                tableAdapter.callback = SummaryActionCallback { v, uri, title, source ->
                    onTableItemClick(v, uri, title, source)
                }
                (holder.content.adapter as? TableAdapter)?.let { tableAdapters.remove(it) }
                holder.content.adapter = tableAdapter
                tableAdapters.add(tableAdapter)
            }

            is ListViewHolder -> {
                // At most 6 items are shown. subList is a view onto the bundle's list, and its
                // items are copied into the adapter's own list.
                val summaries = if (bundle.summaries.size > 6) bundle.summaries.subList(0, 6) else bundle.summaries
                loadBackground(bundle.type, bundle.id, holder.containerView)

                val hasTitle = !TextUtils.isEmpty(bundle.name)
                if (hasTitle) {
                    holder.title.text = bundle.name
                }
                loadHolidayIcon(holder.holidayIcon, hasTitle)

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.more.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.more.setOnClickListener { v -> onListMoreClick(bundle, v) }

                val adapter = summaryListAdapter
                if (adapter.summaries == null) {
                    adapter.summaries = ArrayList()
                }
                adapter.summaries.clear()
                adapter.summaries.addAll(summaries)
                adapter.notifyDataSetChanged()
                // Applies the current tags again, because the shared adapter may last have held
                // another section's items.
                summaryListAdapter.updateSubscribed(selectedTags)
                summaryListAdapter.clickCallback = SummaryClickCallback { v, uri, title ->
                    onListItemClick(bundle, v, uri, title)
                }
                summaryListAdapter.analyticsListener = SummaryActionCallback { v, uri, title, type ->
                    onListItemAction(bundle, v, uri, title, type)
                }
                summaryListAdapter.impressionLogger = SummaryImpressionCallback { v, summary ->
                    onListImpression(bundle, v, summary)
                }
                holder.content.layoutManager = LinearLayoutManager(holder.itemView.context)
                holder.content.adapter = summaryListAdapter

                // The HashSet keeps the shared adapter registered once, however often list rows
                // bind.
                summaryListAdapters.add(summaryListAdapter)
            }

            is EpisodeListViewHolder -> {
                // At most 6 episodes, copied into the shared episode adapter.
                val summaries = if (bundle.summaries.size > 6) bundle.summaries.subList(0, 6) else bundle.summaries
                loadBackground(bundle.type, bundle.id, holder.containerView)

                val hasTitle = !TextUtils.isEmpty(bundle.name)
                if (!TextUtils.isEmpty(bundle.name)) {
                    holder.title.text = bundle.name
                }

                loadHolidayIcon(holder.holidayIcon, hasTitle)

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.more.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.more.setOnClickListener { v -> onEpisodeListMoreClick(bundle, v) }
                holder.playAll.setOnClickListener { v -> onPlayAllClick(bundle, v) }

                episodeAdapter.episodes.clear()
                episodeAdapter.episodes.addAll(summaries)
                // Picks up playAllEnabled as it is at bind time.
                episodeAdapter.highlightPlay = playAllEnabled
                episodeAdapter.notifyDataSetChanged()
                episodeAdapter.tracker = eventHelper
                episodeAdapter.clickListener = SummaryImpressionCallback { v, summary ->
                    onReportSummaryClick(v, summary)
                }

                holder.content.layoutManager = WrapLinearLayoutManager(holder.itemView.context)
                holder.content.adapter = episodeAdapter

                episodeListAdapters.add(episodeAdapter)
                val view = holder.itemView
                val bundleId = bundle.id
                // Until an entry impression has been logged, the row is queued with its bundle id
                // as a String tag; reportImpressions turns that into an el_entry_imp event.
                if (!entryImpressed) {
                    view.tag = bundleId
                    reportedViews.add(view)
                }
            }

            is VBlockViewHolder -> {
                if (!TextUtils.isEmpty(bundle.name)) {
                    holder.titleView.text = bundle.name
                } else {
                    holder.titleView.text = ""
                }

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.moreView.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.moreView.setOnClickListener { v -> onVBlockMoreClick(bundle, v) }

                // Each bind creates a new child adapter, stored under layoutPosition, so a bind at
                // the same position replaces the entry.
                val adapter = FeaturedVBlockAdapter(contentEventLogger)
                val layoutManager = WrapLinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                // itemTouchListener is removed first, so repeated binds of a recycled holder never
                // add it twice. It must be initialised before these rows bind.
                holder.recyclerView.removeOnItemTouchListener(itemTouchListener)
                holder.recyclerView.addOnItemTouchListener(itemTouchListener)
                holder.recyclerView.layoutManager = layoutManager
                holder.recyclerView.adapter = adapter
                adapter.vblockTracker = SummaryImpressionCallback { v, summary ->
                    onVBlockImpression(bundle, v, summary)
                }
                val summaries = bundle.summaries
                if (summaries != null) {
                    adapter.items.clear()
                    adapter.items.addAll(summaries)
                    adapter.notifyDataSetChanged()
                }
                adapter.listener = SummaryActionCallback { v, uri, title, type ->
                    onVBlockItemClick(bundle, v, uri, title, type)
                }

                vBlockAdapters.put(holder.layoutPosition, adapter)
            }

            is BgVBlockViewHolder -> {
                // Title and more text always use the l7 color, whatever background is chosen
                // below.
                holder.titleView.setTextColor(holder.itemView.resources.getColor(R.color.l7))
                holder.moreView.setTextColor(holder.itemView.resources.getColor(R.color.l7))
                // Background priority: the bundle's image, loaded into the card, then its color
                // string, then the f3 fallback color.
                if (!TextUtils.isEmpty(bundle.bgImage)) {
                    GlideApp.with(holder.itemView.context).load(bundle.bgImage)
                            .placeholder(R.drawable.fl).centerCrop().into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    holder.rootView.background = resource
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            })
                } else if (!TextUtils.isEmpty(bundle.bgColor)) {
                    var bgColor: Int
                    var parsed = true
                    // Color.parseColor throws on an unparsable string. In that case the f3
                    // fallback is used, the same color as when neither image nor color is given.
                    try {
                        bgColor = Color.parseColor(bundle.bgColor)
                    } catch (e: Exception) {
                        bundle.bgColor
                        bgColor = -1
                        parsed = false
                    }

                    val color = if (!parsed) holder.itemView.resources.getColor(R.color.f3) else bgColor
                    holder.rootView.setBackgroundColor(color)
                } else {
                    holder.rootView.setBackgroundColor(holder.itemView.resources.getColor(R.color.f3))
                }

                if (!TextUtils.isEmpty(bundle.name)) {
                    holder.titleView.text = bundle.name
                } else {
                    holder.titleView.text = ""
                }

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.moreView.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.moreView.setOnClickListener { v -> onBgVBlockMoreClick(bundle, v) }

                val adapter = FeaturedBgVBlockAdapter(contentEventLogger)
                val layoutManager = WrapLinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                holder.recyclerView.removeOnItemTouchListener(itemTouchListener)
                holder.recyclerView.addOnItemTouchListener(itemTouchListener)
                holder.recyclerView.layoutManager = layoutManager
                holder.recyclerView.adapter = adapter
                adapter.exposureTracker = SummaryImpressionCallback { v, summary ->
                    onBgVBlockImpression(bundle, v, summary)
                }
                val summaries = bundle.summaries
                if (summaries != null) {
                    adapter.items.clear()
                    adapter.items.addAll(summaries)
                    adapter.notifyDataSetChanged()
                }
                adapter.clickTracker = SummaryActionCallback { v, uri, title, type ->
                    onBgVBlockItemClick(bundle, v, uri, title, type)
                }

                bgVBlockAdapters.put(holder.layoutPosition, adapter)
            }

            is VListViewHolder -> {
                val summaries = bundle.summaries

                if (!TextUtils.isEmpty(bundle.name)) {
                    holder.title.text = bundle.name
                } else {
                    holder.title.text = ""
                }

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.moreView.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.moreView.setOnClickListener { v -> onVListMoreClick(bundle, v) }

                // Unlike the other horizontal sections, this adapter takes imageLoader and
                // resourceProvider and receives selectedTags, so its subscription marks match the
                // list rows.
                val adapter = FeaturedChannelVListAdapter(imageLoader, resourceProvider)
                if (adapter.items == null) {
                    adapter.items = ArrayList()
                }
                adapter.items.clear()
                adapter.items.addAll(summaries)
                adapter.notifyDataSetChanged()
                adapter.setSubscribedUris(selectedTags)
                adapter.clickTracker = SummaryClickCallback { v, uri, title ->
                    onVListItemClick(bundle, v, uri, title)
                }
                // Item actions log like item taps with source vlist_<bundle id>; the empty type is
                // not used in the source.
                adapter.listener = SummaryClickCallback { v, uri, title ->
                    onVListItemAction(bundle, v, uri, title, "")
                }
                adapter.impressionTracker = SummaryImpressionCallback { v, summary ->
                    onVListImpression(bundle, v, summary)
                }

                holder.recyclerView.removeOnItemTouchListener(itemTouchListener)
                holder.recyclerView.addOnItemTouchListener(itemTouchListener)
                // Span count 3 with horizontal orientation, kept on the holder's RecyclerView
                // until the next bind.
                holder.recyclerView.layoutManager = WrapGridLayoutManager(holder.itemView.context, 3,
                        RecyclerView.HORIZONTAL, false)
                holder.recyclerView.adapter = adapter

                channelVListAdapters.put(holder.layoutPosition, adapter)
            }

            is H5PlayListViewHolder -> {
                if (!TextUtils.isEmpty(bundle.name)) {
                    holder.titleView.text = bundle.name
                } else {
                    holder.titleView.text = ""
                }

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.moreView.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.moreView.setOnClickListener { v -> onH5PlayListMoreClick(bundle, v) }

                val adapter = FeaturedH5PlayListAdapter(contentEventLogger)
                val layoutManager = WrapLinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                holder.recyclerView.removeOnItemTouchListener(itemTouchListener)
                holder.recyclerView.addOnItemTouchListener(itemTouchListener)
                holder.recyclerView.layoutManager = layoutManager
                holder.recyclerView.adapter = adapter
                val summaries = bundle.summaries
                if (summaries != null) {
                    adapter.items.clear()
                    adapter.items.addAll(summaries)
                    adapter.notifyDataSetChanged()
                }
                // h5 playlist item taps keep the source the child adapter supplies.
                adapter.clickCallback = SummaryActionCallback { v, uri, title, source ->
                    onH5PlayListClick(v, uri, title, source)
                }

                h5PlayListAdapters.put(holder.layoutPosition, adapter)
            }

            is VGridViewHolder -> {
                if (!TextUtils.isEmpty(bundle.name)) {
                    holder.titleView.text = bundle.name
                } else {
                    holder.titleView.text = ""
                }

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.moreView.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.moreView.setOnClickListener { v -> onVGridMoreClick(bundle, v) }

                val adapter = FeaturedVGridListAdapter(contentEventLogger)
                val layoutManager = WrapLinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                holder.recyclerView.removeOnItemTouchListener(itemTouchListener)
                holder.recyclerView.addOnItemTouchListener(itemTouchListener)
                holder.recyclerView.layoutManager = layoutManager
                holder.recyclerView.adapter = adapter
                val summaries = bundle.summaries
                if (adapter.summaries == null) {
                    adapter.summaries = ArrayList()
                }
                adapter.summaries.clear()
                adapter.summaries.addAll(summaries)
                adapter.notifyDataSetChanged()
                adapter.callback = SummaryActionCallback { v, uri, title, type ->
                    onVGridItemClick(bundle, v, uri, title, type)
                }

                vGridAdapters.put(holder.layoutPosition, adapter)
            }

            is RoomListViewHolder -> {
                // At most 3 rooms, wrapped as SummaryEntity and handed to the shared roomsAdapter.
                val summaries = if (bundle.summaries.size > 3) bundle.summaries.subList(0, 3) else bundle.summaries
                loadBackground(bundle.type, bundle.id, holder.containerView)

                val hasTitle = !TextUtils.isEmpty(bundle.name)
                if (hasTitle) {
                    holder.title.text = bundle.name
                }

                loadHolidayIcon(holder.holidayIcon, hasTitle)
                // Tints the animation, then starts it when it is an AnimationDrawable that is not
                // already running.
                holder.anim.setColorFilter(holder.itemView.context.resources.getColor(R.color.kb), PorterDuff.Mode.SRC_ATOP)
                if (holder.anim.drawable is AnimationDrawable) {
                    val anim = holder.anim.drawable as AnimationDrawable
                    if (!anim.isRunning) {
                        anim.start()
                    }
                }

                val showMore = bundle.actions != null && !TextUtils.isEmpty(bundle.actions.more)
                holder.more.visibility = if (showMore) View.VISIBLE else View.GONE
                holder.more.setOnClickListener { v -> onRoomListMoreClick(bundle, v) }
                roomsAdapter.setNewData(summaries.map { SummaryRoomsAdapter.SummaryEntity(it) })

                holder.content.layoutManager = LinearLayoutManager(holder.itemView.context)
                holder.content.adapter = roomsAdapter

                roomsAdapters.add(roomsAdapter)
            }
        }
    }

    /**
     * Codes 10 to 14 share one layout and differ only in holder class. The footer and room-list
     * holders are anonymous subclasses, and any other code gets a bare holder with its own layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            1 -> return AdsViewHolder(inflater.inflate(R.layout.nd, parent, false))
            2 -> return TabletAdsViewHolder(inflater.inflate(R.layout.q2, parent, false))
            3 -> return BlockViewHolder(inflater.inflate(R.layout.no, parent, false))
            4 -> return ListViewHolder(inflater.inflate(R.layout.nq, parent, false))
            5 -> return NavigationViewHolder(inflater.inflate(R.layout.oe, parent, false))
            6 -> return EpisodeListViewHolder(inflater.inflate(R.layout.nm, parent, false))
            7 -> return GridViewHolder(inflater.inflate(R.layout.nn, parent, false))
            8 -> return TableViewHolder(inflater.inflate(R.layout.nt, parent, false))
            9 -> return object : FooterViewHolder(inflater.inflate(R.layout.cz, parent, false)) {}
            10 -> return VBlockViewHolder(inflater.inflate(R.layout.nv, parent, false))
            11 -> return BgVBlockViewHolder(inflater.inflate(R.layout.nv, parent, false))
            12 -> return VListViewHolder(inflater.inflate(R.layout.nv, parent, false))
            13 -> return H5PlayListViewHolder(inflater.inflate(R.layout.nv, parent, false))
            14 -> return VGridViewHolder(inflater.inflate(R.layout.nv, parent, false))
            15 -> return NotificationViewHolder(inflater.inflate(R.layout.of, parent, false))
            16 -> return object : RoomListViewHolder(inflater.inflate(R.layout.nr, parent, false)) {}
            else -> return object : RecyclerView.ViewHolder(inflater.inflate(R.layout.mu, parent, false)) {}
        }
    }

    /**
     * Only a type for fragmentCallback; the adapter casts it to FeaturedFragment.AdapterCallback
     * to reach the fragment.
     */
    interface Callback

    /**
     * Its logo is wired to onFooterClick on every bind.
     */
    open class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.h9)
        lateinit var logo: View

        init {
            ButterKnife.bind(this, view)
        }
    }

    open class RoomListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.e6)
        lateinit var anim: ImageView
        @BindView(R.id.al9)
        lateinit var containerView: View
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.content)
        lateinit var content: RecyclerView
        @BindView(R.id.wf)
        lateinit var holidayIcon: ImageView
        @BindView(R.id.a65)
        lateinit var more: TextView
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        lateinit var title: TextView

        /**
         * Turns off change animations on the inner list, so notifyItemChanged rebinds do not
         * cross-fade. The cast requires the list's item animator to be a SimpleItemAnimator.
         */
        init {
            ButterKnife.bind(this, view)
            (content.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    open class VGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.a65)
        lateinit var moreView: TextView
        @BindView(R.id.aek)
        lateinit var recyclerView: RecyclerView
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        lateinit var titleView: TextView

        init {
            ButterKnife.bind(this, view)
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    open class H5PlayListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.a65)
        lateinit var moreView: TextView
        @BindView(R.id.aek)
        lateinit var recyclerView: RecyclerView
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        lateinit var titleView: TextView

        init {
            ButterKnife.bind(this, view)
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    open class VListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.a65)
        lateinit var moreView: TextView
        @BindView(R.id.aek)
        lateinit var recyclerView: RecyclerView
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        lateinit var title: TextView

        init {
            ButterKnife.bind(this, view)
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    open class BgVBlockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.a65)
        lateinit var moreView: TextView
        @BindView(R.id.aek)
        lateinit var recyclerView: RecyclerView
        @BindView(R.id.a13)
        lateinit var rootView: CardView
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        lateinit var titleView: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    open class VBlockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.a65)
        lateinit var moreView: TextView
        @BindView(R.id.aek)
        lateinit var recyclerView: RecyclerView
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        lateinit var titleView: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    open class EpisodeListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.al9)
        lateinit var containerView: View
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.content)
        lateinit var content: RecyclerView
        @BindView(R.id.wf)
        lateinit var holidayIcon: ImageView
        @BindView(R.id.a65)
        lateinit var more: TextView
        @BindView(R.id.aat)
        lateinit var playAll: TextView
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        lateinit var title: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * Table and grid rows reuse the list row's bindings, so their layouts must carry the same ids.
     */
    open class TableViewHolder(view: View) : ListViewHolder(view)

    open class GridViewHolder(view: View) : ListViewHolder(view)

    open class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.a41)
        lateinit var marqueeView: MarqueeView

        init {
            ButterKnife.bind(this, view)
        }
    }

    open class NavigationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.content)
        lateinit var recyclerView: RecyclerView

        init {
            ButterKnife.bind(this, view)
        }
    }

    open class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.al9)
        lateinit var containerView: View
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.content)
        lateinit var content: RecyclerView
        @BindView(R.id.wf)
        lateinit var holidayIcon: ImageView
        @BindView(R.id.a65)
        lateinit var more: TextView
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        lateinit var title: TextView

        init {
            ButterKnife.bind(this, view)
            (content.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    open class BlockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.al9)
        lateinit var containerView: View
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.content)
        lateinit var content: LinearLayout
        @BindView(R.id.wf)
        lateinit var holidayIcon: ImageView
        @BindView(R.id.a65)
        lateinit var more: TextView
        @BindView(R.id.aer)
        lateinit var refresh: ImageView
        @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title)
        lateinit var title: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    open class TabletAdsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.at2)
        lateinit var viewPager: ViewPager
        @BindView(R.id.at4)
        lateinit var viewPagerContainer: TabletRelativeLayout

        init {
            ButterKnife.bind(this, view)
            // Keeps two pages on each side alive, so neighbouring banners stay laid out next to
            // the current one.
            viewPager.offscreenPageLimit = 2
            // The page size is computed once per holder: the short side capped at 800, scaled by
            // 640/768, with height 400/720 of the width. A short side of 1200 gives 666 by 370.
            // With more than 3 columns the cap is dropped, so 1600 gives 1333 by 740. Integer
            // division truncates each step.
            var width = Math.min(WindowUtils.getScreenShortSide(ComponentLocator.app), 800) * 640 / 768
            if (gridColumns > 3) {
                width = WindowUtils.getScreenShortSide(ComponentLocator.app) * 640 / 768
            }
            val height = width * 400 / 720
            viewPager.layoutParams.width = width
            viewPager.layoutParams.height = height
            viewPager.pageMargin = WindowUtils.dipToPx(5)
            viewPagerContainer.setOnTouchListener { v, event -> onPagerTouch(v, event) }
        }

        /**
         * Touches on the surrounding container are forwarded to the pager after the enclosing
         * pager is told not to intercept them. Without an enclosing pager the event is not
         * consumed.
         */
        fun onPagerTouch(view: View, event: MotionEvent): Boolean {
            val parentViewPager: ViewGroup? = viewPagerContainer.getParentViewPager()
            if (parentViewPager != null) {
                parentViewPager.requestDisallowInterceptTouchEvent(true)
                return viewPager.dispatchTouchEvent(event)
            }
            return false
        }
    }

    open class AdsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.at2)
        lateinit var viewPager: LoopDotViewPager

        init {
            ButterKnife.bind(this, view)
            // Margins set once per holder; the bind reads them back through dotBottomMargin and
            // dotSpacing for each dot.
            viewPager.setBottomMargin(10)
            viewPager.setDotMargin(1)
        }
    }
}

/** The click tracker's call (TextClickListener.onTextClick) under the name this adapter uses. */
private fun TextClickListener.logTypeClick(view: View, deepLink: String?, logType: String?, logId: String?) = onTextClick(view, deepLink, logType, logId)

/*
 * The section adapters' and helpers' members under the names this adapter uses for them.
 */
private fun ContentEventLogger.channelReport(source: String, cid: String?) = logChannelClick(cid, source)

/**
 * The argument order differs from logCustomClick: the label comes before the source.
 */
private fun ContentEventLogger.reportClick(type: String?, source: String, label: String?) = logCustomClick(type, label, source)

/**
 * A null source is logged as an empty string.
 */
private fun ContentEventLogger.reportImpression(type: String?, source: String?, label: String?) = logCustomImpression(type, label, source ?: "")

private fun ContentEventLogger.reportChannelImpression(source: String, cid: String?, title: String?) = logChannelImpression(cid, source, title)

/**
 * onSummaryClicked serves both for block-item impressions and for episode-list item clicks.
 */
private fun SummaryCallback.report(summary: Summary, logId: String?) = onSummaryClicked(summary, logId)

/**
 * Both page arguments are empty when the footer link opens.
 */
private fun DeepLinkRouter.open(link: String, fromPage: String, sourceType: String) = handleLink(link, fromPage, sourceType)

/**
 * Every holiday check in this adapter goes through isEnabled.
 */
private fun HolidayConfig.isChristmas() = isEnabled()

/**
 * Maps a theme map entry to the file path that loadBackground loads.
 */
private fun HolidayConfig.getThemeFile(themeValue: String?): String? = getThemeValue(themeValue)

private val LoopDotViewPager.dotContainer: LinearLayout
    get() = dotsContainer

private val LoopDotViewPager.pager: ViewPager
    get() = viewPager

private val LoopDotViewPager.views: MutableList<View>
    get() = pageViews

private val LoopDotViewPager.viewContext: Context
    get() = context

private val LoopDotViewPager.dotBottomMargin: Int
    get() = bottomMargin

private val LoopDotViewPager.dotSpacing: Int
    get() = dotMargin

private var LoopDotViewPager.dotNormalRes: Int
    get() = dotNormalResId
    set(value) { dotNormalResId = value }

private var LoopDotViewPager.dotSelectedRes: Int
    get() = dotSelectedResId
    set(value) { dotSelectedResId = value }

/**
 * The phone pager logs through this logger once the bind has set it.
 */
private var LoopDotViewPager.contentEventLogger: ContentEventLogger?
    get() = eventLogger
    set(value) { eventLogger = value }

private var TabletBannerAdapter.clickListener: TextClickListener?
    get() = clickTracker
    set(value) { clickTracker = value }

private val TabletBannerAdapter.views: MutableList<View>
    get() = pageViews

private var TabletBannerAdapter.contentEventLogger: ContentEventLogger?
    get() = eventLogger
    set(value) { eventLogger = value }

/**
 * Reading creates and stores an empty list when items is null, so the null check on it in the grid
 * bind never sees null.
 */
private var ActivityAdapter.summaries: MutableList<Summary>
    get() = items ?: ArrayList<Summary>().also { items = it }
    set(value) { items = value }

private var TableAdapter.callback: TextClickListener?
    get() = clickTracker
    set(value) { clickTracker = value }

/**
 * List item taps reach onListItemClick through this handler.
 */
private var SummaryListAdapter.clickCallback: SummaryListAdapter.UriHandler?
    get() = uriHandler
    set(value) { uriHandler = value }

/**
 * The bind's impression callback is stored as the list adapter's item click listener, which
 * reportImpressions calls through onImpression.
 */
private var SummaryListAdapter.impressionLogger: SummaryListAdapter.ItemClickListener
    get() = itemClickListener
    set(value) { itemClickListener = value }

private var FeaturedVBlockAdapter.listener: TextClickListener?
    get() = tracker
    set(value) { tracker = value }

private var FeaturedH5PlayListAdapter.clickCallback: TextClickListener?
    get() = tracker
    set(value) { tracker = value }

private var FeaturedVGridListAdapter.callback: TextClickListener?
    get() = listener
    set(value) { listener = value }

/**
 * reportImpressions reports list impressions by calling the list adapter's item click listener,
 * which the bind routed to onListImpression.
 */
private fun SummaryListAdapter.ItemClickListener.onImpression(view: View, summary: Summary) = onItemClick(view, summary)

/**
 * Episode-list impressions go through the item action listener, which the bind set to
 * onReportSummaryClick.
 */
private fun FeaturedEpisodeAdapter.OnItemActionListener.onImpression(view: View, summary: Summary) = onItemAction(view, summary)

/**
 * vblock, bg_vblock and vlist impressions go through this listener's onSummaryClick.
 */
private fun app.tracking.SummaryClickListener.onImpression(view: View, summary: Summary) = onSummaryClick(view, summary)

/** The id a link names (its label in the impression and click logs). */
private val app.deeplink.DeepLinkInfo.label: String?
    get() = resolvedId

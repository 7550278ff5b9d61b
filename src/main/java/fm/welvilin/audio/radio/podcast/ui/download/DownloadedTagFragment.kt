/*
 * Shows downloaded episodes in one RecyclerView as a sorted list, a list grouped by channel, or a
 * channel grid. When the "tag" argument is non-empty, only episodes from that tag's channels are
 * shown. onViewCreated builds the headers, empty views and section decoration, wires the adapter
 * listeners, and subscribes lifecycle-bound consumers to the option subject, the event bus and the
 * store streams. updateDataUI narrows downloads to the tag and passes them to updateEpisodeList,
 * which drops pending deletions and then either fills the episode adapter or hands off to
 * updateChannelList; both paths end in updateHeaderView. Dependencies are set in injectFragment
 * from the application component through the private extension getters at the end.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import fm.welvilin.audiobook.radio.podcastz.R.id
import app.data.EpisodeDownloadController as DownloadManager
import app.playback.event.StringTagHolder
import app.data.prefs.SyncStore as IWelvilinLocalDatabase
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.data.store.EpisodePlayer as PlayerHelper
import app.store.reducers.ReducerProvider as EpisodeListStoreHelper
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.download.`DownloadConstant$DownloadOrder` as DownloadOrder
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import app.download.DownloadSorter
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import app.tags.store.ChannelRecord as Tags
import app.data.helpers.EpisodeUtils
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils
import app.model.state.EpisodeListOptions
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle
import app.rater.AppRater
import app.ui.empty.EmptyView
import app.deeplink.AppUtils
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.util2.ValueChange as FieldTrack
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil as Throttler
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.WelviLinPlayer
import app.playback.player.PlayerListenerAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import app.download.callbacks.*
import unnamed.DownloadEpisodeComparator
import unnamed.ThrowableLogConsumer2

/**
 * The unchecked casts are the ones on the snackbar callback, the section title extractor and the
 * adapter data passed to the item decoration.
 */
@Suppress("UNCHECKED_CAST")
class DownloadedTagFragment : BaseFragment(){

    override fun layoutResId() = R.layout.fragment_downloaded_tag



    companion object {
        @JvmStatic
        fun handleDeleteDownloaded(downloadedTagFragment: DownloadedTagFragment, toDeleteEpisodes: MutableList<Episode>) {
            // A snackbar that is still showing is dismissed first, so only one undo snackbar is
            // visible at a time; dismissing it also fires its SnackbarUndoCallback for its own
            // batch.
            downloadedTagFragment.mDeleteSnackbar?.run {
                if (isShown)
                    dismiss()
                else
                    null
            }
            // Episodes are marked pending only when the adapter reports it removed them and the
            // fragment still has an activity; otherwise nothing changes.
            if (downloadedTagFragment.mDownloadEpisodeAdapter.removeEpisodes(toDeleteEpisodes) && downloadedTagFragment.activity != null) {
                // Pending episodes are keyed by eid, so updateEpisodeList keeps them hidden on
                // later redraws while undo is possible; a repeated eid overwrites the earlier
                // entry.
                toDeleteEpisodes.forEach { downloadedTagFragment.mDeleteEpisodes[it.eid] = it }
                downloadedTagFragment.activity?.let {
                    // The undo action and the dismiss callback both receive the same
                    // toDeleteEpisodes list, so either path handles exactly this batch.
                    downloadedTagFragment.mDeleteSnackbar = Snackbar.make(it.findViewById(android.R.id.content), R.string.deleted, Snackbar.LENGTH_LONG)
                        .setAction(R.string.undo, DeleteEpisodesClickListener(downloadedTagFragment, toDeleteEpisodes))
                        .addCallback(SnackbarUndoCallback(downloadedTagFragment, toDeleteEpisodes) as com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback<Snackbar>)
                        .setActionTextColor(ContextCompat.getColor(downloadedTagFragment.context!!, R.color.snackbar_action)).apply { show() }
                    // Section headers are rebuilt from the adapter's remaining rows, so date
                    // sections stay aligned after rows are removed.
                    downloadedTagFragment.mItemDecoration?.setItems(downloadedTagFragment.mDownloadEpisodeAdapter.getData() as List<DownloadEpisode>)
                }
            }
        }

         @JvmStatic
         fun markEpisodesPlayedStatus(downloadedTagFragment: DownloadedTagFragment, toMarkEpisodes: MutableList<Episode>, isPlayed: Boolean) {
            // Groups the episodes by channel and keeps the order in which channels first appear.
            // For example, a(c1), b(c2), c(c1) becomes {c1:[a,c], c2:[b]}.
            val map = LinkedHashMap<String, MutableList<Episode>>()
            toMarkEpisodes.forEach {
                map.getOrPut(it.cid) {
                    mutableListOf()
                }.add(it)
            }
            // Each channel is mapped to its (eid, releaseDate) pairs and saved in one call with
            // the played flag. An empty input still makes the call with an empty map.
            downloadedTagFragment.mWelvilinLocalDatabase
                .saveEpisodeDates(map.map {
                    it.key to it.value.map { episode ->  episode.eid to episode.releaseDate } }
                .toMap(), isPlayed)
            // The toast is shown right after the save call returns; nothing here checks the save's
            // outcome.
            if (isPlayed)
                ToastUtils.showToastResource(R.string.marked_as_played)
            else
                ToastUtils.showToastResource(R.string.marked_as_unplayed)
        }

         @JvmStatic
         fun updateDataUI(downloadedTagFragment: DownloadedTagFragment, channelRecord: Tags, downloadEpisode: DownloadEpisodes, loadedEpisode: LoadedEpisodes) {

            // An empty mTag means no tag filter, so in that case tagCids is not used below.
            val tagCids = channelRecord.getCidsForTag(downloadedTagFragment.mTag)
            val originDownloadList = downloadEpisode.getData(listOf(1))
            val cidSet: MutableSet<String> = HashSet()
            // With a tag set, a download is kept only if its cid is in tagCids. cidSet collects
            // the channels of the kept episodes. Example: tagCids {c1}, downloads e1(c1) and
            // e2(c2) give [e1] and cidSet {c1}.
            val downloadList = originDownloadList.filter {
                if (downloadedTagFragment.mTag.isNotEmpty() && !tagCids.contains(it.cid)) {
                    false
                } else {
                    cidSet.add(it.cid)
                    true
                }
            }.map {
                DownloadEpisode(it)
            }
            downloadedTagFragment.mAllEpisodeList = downloadList
            downloadedTagFragment.mCidList = cidSet
            // The final list replaces each entry with the loaded episode for the same eid when
            // that entry is a DownloadEpisode; otherwise the wrapped download is kept.
            downloadedTagFragment.mAllEpisodeList = downloadList.map {
                loadedEpisode[it.eid] as? DownloadEpisode ?: it
            }
            // The episode adapter receives the full, unfiltered download state, not only the
            // tag-filtered list.
            downloadedTagFragment.mDownloadEpisodeAdapter.updateDownloadEpisodesChanged(downloadEpisode)
            // The redraw uses the channel map already stored in mChannelMap; a newer map is only
            // used on a later call.
            downloadedTagFragment.updateEpisodeList(downloadedTagFragment.mAllEpisodeList, downloadedTagFragment.mChannelMap)
        }
    }

    @Inject
    lateinit var mEpisodeListStore: EpisodeListStoreHelper

    @Inject
    lateinit var mEpisodeOptionSubject: BehaviorSubject<FieldTrack<EpisodeListOptions>>

    @Inject
    lateinit var mDownloadedFileSizeSubject: BehaviorSubject<Map<String, Long>>

    @Inject
    lateinit var mRootStore: RootStore

    @Inject
    lateinit var mPlayerHelper: PlayerHelper

    @Inject
    lateinit var mPlayer: WelviLinPlayer

    @Inject
    lateinit var mAppRater: AppRater

    @Inject
    lateinit var mDownloadManager: DownloadManager

    @Inject
    lateinit var mWelvilinLocalDatabase: IWelvilinLocalDatabase

    @Inject
    lateinit var mDownloadEpisodeAdapter: DownloadEpisodeAdapter

    @Inject
    lateinit var mDownloadChannelAdapter: DownloadChannelAdapter

    @Inject
    lateinit var mEpisodeDetailUtils: EpisodeDetailUtils

    @Inject
    lateinit var mRxEventBus: RxEventBus

    var mEpisodeLoadingView: View? = null
    var mChannelEmptyView: View? = null
    var mChannelLoadingView: View? = null
    var mEpisodeLayoutManager: WrapLinearLayoutManager? = null
    var mChannelLayoutManager: WrapGridLayoutManager? = null
    var mItemDecoration: SectionItemDecoration<DownloadEpisode>? = null

    /**
     * Bit flags from EpisodeListOptions.filter. Only flag 1 is read, in filterEpisodes.
     */
    @JvmField
    var mFilter = 0
    var mDeleteSnackbar: Snackbar? = null
    @JvmField
    var mSnackBarDismissed = false
    var mEpisodeHeaderView: View? = null
    var mChannelHeaderView: View? = null
    var mEpisodeEmptyView: View? = null
    /**
     * Empty means every download is shown; it is set from the "tag" argument in onViewCreated.
     */
    @JvmField
    var mTag = ""
    @JvmField
    var mUIStyle = EpisodesListUIStyle.LIST
    @JvmField
    var mDownloadOrder = DownloadOrder.RELEASE_TIME_ACS
    @JvmField
    var mAllEpisodeList = emptyList<DownloadEpisode>()
    @JvmField
    var mChannelMap: Map<String, @JvmSuppressWildcards Channel> = emptyMap()
    @JvmField
    var mCidList = setOf<String>()
    /**
     * Episodes removed under an undo snackbar, keyed by eid; updateEpisodeList skips them.
     */
    @JvmField
    var mDeleteEpisodes = HashMap<String, Episode>()


    /**
     * The same RecyclerView hosts both adapters, so this returns it whichever style is active.
     */
    override fun getMainScrollableView(): View {
        return requireView().findViewById(R.id.recyclerView)
    }

    fun getDownloadEpisodeAdapter() = mDownloadEpisodeAdapter

    /**
     * Always returns a new list, even for empty input or mFilter 0. Example: with mFilter 1,
     * [finished f, unfinished u] gives [u]. With mFilter 2 nothing is skipped, because bit 1 is
     * clear.
     */
    fun filterEpisodes(data: List<DownloadEpisode>): List<DownloadEpisode> {
        return if (data.isEmpty() || mFilter == 0) {
            ArrayList(data)
        } else {
            val dataList: MutableList<DownloadEpisode> = ArrayList()
            for (episode in data) {
                // flag 1 leaves out finished episodes
                if (mFilter and 1 != 0 && EpisodeUtils.isFinished(episode)) {
                    continue
                }
                dataList.add(episode)
            }
            dataList
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives "", which means no tag filter.
        mTag = arguments?.getString("tag") ?: ""
        val inflater = layoutInflater
        // Each adapter gets its own header view because a view can have only one parent. Headers
        // are inflated against the list's parent without being attached.
        mEpisodeHeaderView =
            inflater.inflate(R.layout.download_list_header, (requireView().findViewById<View>(R.id.recyclerView).parent as ViewGroup), false)
        mDownloadEpisodeAdapter.setHeaderView(mEpisodeHeaderView)
        mChannelHeaderView =
            inflater.inflate(R.layout.download_list_header, (requireView().findViewById<View>(R.id.recyclerView).parent as ViewGroup), false)
        mDownloadChannelAdapter.setHeaderView(mChannelHeaderView)
        // Both adapters start with loading views (set below). updateEpisodeList and
        // updateChannelList swap in the empty views only when a filtered result is empty.
        val emptyView = EmptyView(context!!)
        mEpisodeLoadingView =
            emptyView.emptyLoading((requireView().findViewById<View>(R.id.recyclerView).parent as ViewGroup))
        mEpisodeEmptyView = emptyView.empty((requireView().findViewById<View>(R.id.recyclerView).parent as ViewGroup),
            R.string.downloaded_empty, R.drawable.ic_downloaded_empty, 0)
        mChannelLoadingView =
            emptyView.emptyLoading((requireView().findViewById<View>(R.id.recyclerView).parent as ViewGroup))
        mChannelEmptyView = emptyView.empty((requireView().findViewById<View>(R.id.recyclerView).parent as ViewGroup),
            R.string.downloaded_empty, R.drawable.ic_downloaded_empty, 0)

        val secondaryBackground = AppUtils.getThemeResourceId(context, R.attr.section_background_color)
        val secondaryColor = AppUtils.getThemeResourceId(context, R.attr.section_text_color)
        // Date section headers are drawn by this decoration. Titles come from
        // DownloadDateSectionMapper, and colors come from theme attributes resolved just above.
        mItemDecoration = SectionItemDecoration(SectionItemDecoration.Config<DownloadEpisode>().apply {
            titleExtractor = DownloadDateSectionMapper(this@DownloadedTagFragment) as SectionItemDecoration.TitleExtractor<DownloadEpisode>
            backgroundColor = ContextCompat.getColor(context!!, secondaryBackground)
            textMargin = resources.getDimension(R.dimen.section_text_margin).toInt()
            textColor = ContextCompat.getColor(context!!, secondaryColor)
            textSize = resources.getDimension(R.dimen.section_text_size).toInt()
        })
        mItemDecoration?.offset = 1
        // These listeners are cleared in onDestroyView, so the adapter keeps no reference to them
        // after the view is destroyed.
        mDownloadEpisodeAdapter.itemListener = DownloadedTagClickListener(this)
        mDownloadEpisodeAdapter.onLongClickListener = DownloadedTagLongClickListener(this)
        mDownloadEpisodeAdapter.actionModeHandler = DownloadedTagEpisodeListener(this)
        mDownloadEpisodeAdapter.deleteEpisodeListener = DownloadedTagEpisodeClickListener(this)
        mDownloadEpisodeAdapter.episodeTitleClickListener = DownloadedTagDetailListener(this)
        mDownloadChannelAdapter.setOnItemClickListener(DownloadedTagChannelClickListener(this))

        // Paired with removePlayerListener in onDestroyView.
        mPlayer.addPlayerListener(mPlayerListener)
        mDownloadEpisodeAdapter.setEmptyView(mEpisodeLoadingView)
        mDownloadChannelAdapter.setEmptyView(mChannelLoadingView)

        // The layout manager is created for each new view and dropped in onDestroyView.
        if (mEpisodeLayoutManager == null) {
            mEpisodeLayoutManager = WrapLinearLayoutManager(context)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mEpisodeLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mDownloadEpisodeAdapter

        // Added once per view. updateChannelList removes it for the grid, and updateEpisodeList
        // adds it back when no decoration is present.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(mItemDecoration!!)

        // Every subscription is bound to the lifecycle and delivered on the main thread, so the
        // consumers can touch views. Errors go to the logging consumers.
        mEpisodeOptionSubject
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TagFilterConsumer(this), ThrowableLogConsumer2.LOG_A0)

        mRxEventBus.toObservable(StringTagHolder::class.java)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TagChangeConsumer(this), ThrowableLogConsumer2.LOG_A1)

        // combineLatest emits nothing until all three streams have emitted. After that, it emits
        // on any change, using the latest value of the other two.
        Observable.combineLatest(
            mRootStore.observeRecordState(),
            mRootStore.observeDownloadEpisodes(),
            mEpisodeListStore.store.episodesStream(),
          DownloadTripleZipper.INSTANCE
           )
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DownloadTripleConsumer(this), ThrowableLogConsumer2.LOG_A2)

        // Channel emissions reach the consumer only if InitializedChannelsFilter passes them.
        mEpisodeListStore.store.channelsStream()
            .compose(bindToLifecycle())
            .filter(InitializedChannelsFilter.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChannelsLoadedConsumer(this), ThrowableLogConsumer2.LOG_A3)

        mRootStore.observeEpisodes()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EpisodeSelectedConsumer(this), ThrowableLogConsumer2.LOG_A4)

        mRootStore.observeDownloadState()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EpisodeAdapterConsumer(this), ThrowableLogConsumer2.LOG_A5)

        // The BehaviorSubject also keeps its latest map, which updateHeaderView reads directly
        // through value.
        mDownloadedFileSizeSubject
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TagMapConsumer(this), ThrowableLogConsumer2.LOG_A6)
    }

    val mPlayerListener: PlayerListenerAdapter = object : PlayerListenerAdapter() {
        override fun onWindowChanged(playWhenReady: Int, reason: Int) {
            // The adapter's play state is true only when the first argument equals 1.
            mDownloadEpisodeAdapter.setPlayState(playWhenReady == 1)
        }
    }

    override fun injectFragment(component: FragmentComponent?) {
        // Any component other than AdapterSubcomponentImpl throws ClassCastException, and a null
        // component throws through !!.
        val applicationComponent = component!! as AppComponentImpl.AdapterSubcomponentImpl
        val mainComponent = applicationComponent.appComponent
        val dataComponent = mainComponent.dependencies
        // Each getter result is checked, and a null result throws NullPointerException before any
        // later field is set.
        pageTracker = dataComponent.welviLinEventLogger()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        contentEventLogger = dataComponent.contentEventLogger()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        dataComponent.playerStateStore()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        // These three providers resolve from AppGraph at the moment get() is called, by class or
        // by full generic type.
        mEpisodeListStore = mainComponent.requestProvider.get()
        mEpisodeOptionSubject = mainComponent.subjectProvider.get()
        mDownloadedFileSizeSubject = mainComponent.timestampMapProvider.get()
        mRootStore = dataComponent.rootStore()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        mPlayerHelper = dataComponent.episodePlayer()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        mPlayer = dataComponent.welviLinPlayer()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        mAppRater = dataComponent.appRater()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        mDownloadManager = dataComponent.downloadController()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        mWelvilinLocalDatabase = dataComponent.syncStore()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")

        // The adapters are created here rather than looked up, so each fragment instance gets its
        // own adapters and click throttler.
        mDownloadEpisodeAdapter = DownloadEpisodeAdapter()
        mDownloadEpisodeAdapter.singleClickUtil = Throttler()
        mDownloadEpisodeAdapter.dataManager = dataComponent.appPreferences()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        mDownloadEpisodeAdapter.preferencesManager = dataComponent.preferencesManager()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        mDownloadChannelAdapter = DownloadChannelAdapter()
        mEpisodeDetailUtils = dataComponent.episodeDetailUtils()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        mRxEventBus = dataComponent.rxEventBus()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
    }

    fun updateEpisodeList(dataList: List<DownloadEpisode>, channelMap: Map<String, Channel>) {
        var dataList = dataList
        val sortList: MutableList<DownloadEpisode> = ArrayList()
        for (episode in dataList) {
            // Pending deletions stay hidden on every redraw until undo or dismissal clears them
            // from mDeleteEpisodes.
            if (mDeleteEpisodes.containsKey(episode.eid)) continue
            sortList.add(episode)
        }
        dataList = sortList
        when (mUIStyle) {
            EpisodesListUIStyle.GRID -> updateChannelList(dataList, channelMap)
            else -> {
                // The layout manager, decoration and adapter are reset only when switching back
                // from the grid. This avoids resetting them on every emission.
                if (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter !is DownloadEpisodeAdapter) {
                    if (mEpisodeLayoutManager == null) {
                        mEpisodeLayoutManager = WrapLinearLayoutManager(context)
                    }
                    if (requireView().findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount <= 0) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(mItemDecoration!!)
                    }
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mEpisodeLayoutManager
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mDownloadEpisodeAdapter
                }
                var episodeList: List<DownloadEpisode> = filterEpisodes(dataList)
                // An empty filtered result clears the rows and replaces the loading view with the
                // empty view.
                if (episodeList.isEmpty()) {
                    mDownloadEpisodeAdapter.setNewData(ArrayList())
                    mDownloadEpisodeAdapter.emptyView = mEpisodeEmptyView
                } else {
                    if (mUIStyle == EpisodesListUIStyle.GROUP_LIST) {
                        // groupAndSort returns (cid, episodes) pairs; flattening them lists the
                        // episodes channel by channel in the order it returns.
                        val map = DownloadSorter.groupAndSort(episodeList, mDownloadOrder)
                        episodeList = map.map { it.second }.flatten()
                    } else {
                        // The comparator is chosen by the enum's ordinal, so reordering the
                        // DownloadOrder constants silently changes the sort. Ordinal 1 gives
                        // download-asc, 2 gives update-desc, 3 gives update-asc, and any other
                        // gives download-desc.
                        val comparator = when (mDownloadOrder.ordinal) {
                            1 -> DownloadEpisodeComparator.BY_DOWNLOAD_ASC
                            2 -> DownloadEpisodeComparator.BY_UPDATE_DESC
                            3 -> DownloadEpisodeComparator.BY_UPDATE_ASC
                            else -> DownloadEpisodeComparator.BY_DOWNLOAD_DESC
                        }
                        episodeList = episodeList.sortedWith(comparator)
                    }
                    // The decoration gets the same ordered list as the adapter, so section titles
                    // line up with row positions.
                    mItemDecoration!!.setItems(episodeList)
                    mDownloadEpisodeAdapter.setEpisodes(episodeList)
                    updateHeaderView(episodeList)
                }
            }
        }
    }

    fun updateChannelList(dataList: List<DownloadEpisode>, channelMap: Map<String, Channel>) {
        if (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter !is DownloadChannelAdapter) {
            // The grid has no date sections, so the decoration is removed on switching to it.
            if (requireView().findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount > 0) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).removeItemDecoration(mItemDecoration!!)
            }
            if (mChannelLayoutManager == null) {
                // The column count comes from resources, and the manager is created once per view.
                val column = resources.getInteger(R.integer.channel_grid_columns)
                mChannelLayoutManager = WrapGridLayoutManager(context, column)
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mChannelLayoutManager
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mDownloadChannelAdapter
        }
        val episodeList: List<DownloadEpisode> = filterEpisodes(dataList)
        val channelList: List<Pair<Channel, List<DownloadEpisode>>> = if (episodeList.isNotEmpty()) {
            // A cid with no entry in channelMap is shown with a Channel built from the cid alone.
            DownloadSorter.groupAndSort(episodeList, mDownloadOrder).map {
                (channelMap[it.first] ?: Channel(it.first)) to it.second
            }
        } else {
            emptyList()
        }
        if (channelList.isEmpty()) {
            mDownloadChannelAdapter.setNewData(ArrayList())
            mDownloadChannelAdapter.emptyView = mChannelEmptyView
        } else {
            mDownloadChannelAdapter.setNewData(channelList)
        }
        // The count covers every episode in the channel groups, which is the same set as the
        // filtered list.
        updateHeaderView(channelList.map { it.second }.flatten())
    }

    @SuppressLint("CheckResult")
    fun updateHeaderView(episodeList: List<DownloadEpisode>) {
        // The same count text goes to both headers, whichever adapter is active.
        val s = resources.getQuantityString(R.plurals.episodes_downloaded, episodeList.size, episodeList.size)
        mEpisodeHeaderView?.findViewById<TextView>(R.id.text_playlist_count)?.text = s
        mChannelHeaderView?.findViewById<TextView>(R.id.text_playlist_count)?.text = s
        // An eid with no size, or no map emitted yet, counts as 0. Example: sizes {e1:100, e2:50}
        // with episodes e1, e2, e3 give 150.
        val fileSizeMap = mDownloadedFileSizeSubject.value
        val sum = episodeList.map {
            fileSizeMap?.get(it.eid) ?: 0L
        }.sum()
        val size = getString(R.string.downloaded_size, AppUtils.formatSize(sum, 2))
        mEpisodeHeaderView?.findViewById<TextView>(R.id.download_size)?.text = size
        mChannelHeaderView?.findViewById<TextView>(R.id.download_size)?.text = size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A review is requested on each onCreate; whether a prompt appears is decided by AppRater.
        mAppRater.requestInAppReview(context)
    }

    override fun onDestroyView() {
        mPlayer.removePlayerListener(mPlayerListener)
        mDownloadEpisodeAdapter.itemListener = null
        mDownloadEpisodeAdapter.onLongClickListener = null
        mDownloadEpisodeAdapter.actionModeHandler = null
        mDownloadEpisodeAdapter.deleteEpisodeListener = null
        mDownloadEpisodeAdapter.episodeTitleClickListener = null
        // A LayoutManager cannot be attached to a second RecyclerView, so both managers are
        // released along with the view.
        mEpisodeLayoutManager = null
        mChannelLayoutManager = null
        super.onDestroyView()
    }

    /** Picks the list style (list, grouped by show, grid); the other options are kept. */
    fun showStyleDialog() {
        val options = mEpisodeOptionSubject.value?.newValue ?: return
        // The index in EpisodesListUIStyle.values() is used both for the initial check and to map
        // the pick back. R.array.download_styles must therefore list the styles in enum order.
        val styles = EpisodesListUIStyle.values()
        com.afollestad.materialdialogs.MaterialDialog(requireContext()).show {
            title(R.string.download_style_title)
            listItemsSingleChoice(R.array.download_styles, initialSelection = styles.indexOf(options.uiStyle)) { _, index, _ ->
                changeOptions(options, EpisodeListOptions(options.filter, options.order, styles[index]))
            }
        }
    }

    /** Picks newest or oldest first; the sort key (release or download time) is kept. */
    fun shoWOrderDialog() {
        val options = mEpisodeOptionSubject.value?.newValue ?: return
        // A stored order matching no DownloadOrder value is treated as RELEASE_TIME_ACS.
        val order = DownloadOrder.values().firstOrNull { it.value == options.order } ?: DownloadOrder.RELEASE_TIME_ACS
        val descending = order == DownloadOrder.DOWNLOAD_TIME_DESC || order == DownloadOrder.RELEASE_TIME_DESC
        com.afollestad.materialdialogs.MaterialDialog(requireContext()).show {
            title(R.string.download_order_title)
            // Row 0 means descending and row 1 means ascending.
            listItemsSingleChoice(R.array.download_orders, initialSelection = if (descending) 0 else 1) { _, index, _ ->
                if ((index == 0) != descending) {
                    changeOptions(options, EpisodeListOptions(options.filter, order.next().value, options.uiStyle))
                }
            }
        }
    }

    /** Picks all downloads or only the unfinished ones (filter flag 1). */
    fun showFilterDialog() {
        val options = mEpisodeOptionSubject.value?.newValue ?: return
        com.afollestad.materialdialogs.MaterialDialog(requireContext()).show {
            title(R.string.download_filter_title)
            // Choosing a row sets filter to exactly 1 or 0, so any other bits in the old filter
            // are cleared.
            listItemsSingleChoice(R.array.download_filters, initialSelection = if (options.filter and 1 != 0) 1 else 0) { _, index, _ ->
                changeOptions(options, EpisodeListOptions(if (index == 1) 1 else 0, options.order, options.uiStyle))
            }
        }
    }

    /** Emits the new options (the activity stores and shows them, TagFilterConsumer redraws the list). */
    private fun changeOptions(old: EpisodeListOptions, new: EpisodeListOptions) {
        // Equal options emit nothing. Otherwise subscribers receive the new and old values
        // together.
        if (old != new) {
            mEpisodeOptionSubject.onNext(FieldTrack(new, old))
        }
    }

    /** The content logger under the name the injector writes: BaseFragment's eventLogger. */
    var contentEventLogger: fm.welvilin.audio.radio.podcast.data.ContentEventLogger
        get() = eventLogger
        set(value) {
            // Writes go straight to BaseFragment's eventLogger, so the getter and setter share one
            // value.
            eventLogger = value
        }
}

// The AppComponent getters under the names this fragment's hand-written injector calls
// (`mainComponent.dependencies.rootStore()`, `mainComponent.requestProvider.get()`...):
// `dependencies` is the component itself, the providers read the application graph.
private val app.di.component.AppComponent.dependencies: app.di.component.AppComponent
    get() = this
private fun app.di.component.AppComponent.welviLinEventLogger() = analyticsLogger
private fun app.di.component.AppComponent.contentEventLogger() = eventLogger
/**
 * playerStateStore and rootStore below both read storeState.
 */
private fun app.di.component.AppComponent.playerStateStore() = storeState
private fun app.di.component.AppComponent.rootStore() = storeState
private fun app.di.component.AppComponent.episodePlayer() = getEpisodePlayer()
private fun app.di.component.AppComponent.welviLinPlayer() = getWelviLinPlayer()
private fun app.di.component.AppComponent.appRater() = getAppRater()
private fun app.di.component.AppComponent.downloadController() = episodeDownloadController
private fun app.di.component.AppComponent.syncStore() = getSyncStore()
private fun app.di.component.AppComponent.appPreferences() = getAppPreferences()
private fun app.di.component.AppComponent.preferencesManager() = prefs
private fun app.di.component.AppComponent.episodeDetailUtils() = getEpisodeDetailUtils()
private fun app.di.component.AppComponent.rxEventBus() = eventBus
private val app.di.component.AppComponent.requestProvider: javax.inject.Provider<app.store.reducers.ReducerProvider>
    get() = javax.inject.Provider { app.di.component.AppGraph.of(this).get(app.store.reducers.ReducerProvider::class.java) as app.store.reducers.ReducerProvider }
private val app.di.component.AppComponent.subjectProvider: javax.inject.Provider<BehaviorSubject<FieldTrack<EpisodeListOptions>>>
    get() = javax.inject.Provider {
        // The anonymous TypeToken keeps the full generic type, so the lookup is keyed on
        // BehaviorSubject<FieldTrack<EpisodeListOptions>> rather than the erased class.
        app.di.component.AppGraph.of(this).get(object : com.google.gson.reflect.TypeToken<BehaviorSubject<FieldTrack<EpisodeListOptions>>>() {}.type)
            as BehaviorSubject<FieldTrack<EpisodeListOptions>>
    }
private val app.di.component.AppComponent.timestampMapProvider: javax.inject.Provider<BehaviorSubject<Map<String, Long>>>
    get() = javax.inject.Provider {
        // Same TypeToken lookup, keyed on BehaviorSubject<Map<String, Long>>.
        app.di.component.AppGraph.of(this).get(object : com.google.gson.reflect.TypeToken<BehaviorSubject<Map<String, Long>>>() {}.type)
            as BehaviorSubject<Map<String, Long>>
    }

/**
 * A long press on a downloaded episode starts the selection action mode when nothing is selected
 * yet (as DownloadedChannelLongClickListener does on the channel's page); the press is consumed.
 */
class DownloadedTagLongClickListener(val fragment: DownloadedTagFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val adapter = fragment.mDownloadEpisodeAdapter
        val activity = fragment.activity as? androidx.appcompat.app.AppCompatActivity
        // When episodes are already selected, or the activity is not an AppCompatActivity, no mode
        // is started, but the press is still consumed.
        if (adapter.getSelectedEpisodeSize() == 0 && activity != null) {
            // The adapter stores whatever startSupportActionMode returns, which may be null if no
            // mode starts.
            adapter.actionMode = activity.startSupportActionMode(adapter.actionModeCallback)
        }
        return true
    }
}

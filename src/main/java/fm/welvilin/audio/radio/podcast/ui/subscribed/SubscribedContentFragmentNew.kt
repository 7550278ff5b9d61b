/*
 * Shows the subscribed channels in a RecyclerView as a list or grid, either all of them or only
 * those of one tag. onViewCreated reads the tag argument and the current options, sets up the
 * adapter, footer, loading and empty views, then subscribes four lifecycle-bound streams: tag
 * switches from the event bus, sort and style options, a combination of subscription status,
 * loaded channels and tag membership, and subscription changes that trigger channel loading. Lists
 * pass through getChannels and then updateChannels. updateChannels keeps mChannels and
 * mChannelsStatus as the last shown state and diffs the adapter against it. Until both stores
 * report initialized, the loading view is shown.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import app.channel.*
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import app.playback.event.TagHolder
import app.sync.state.ChannelStatus
import fm.welvilin.audio.radio.podcast.data.model.Channel
import app.store.reducers.ReducerProvider as EpisodeListStoreHelper
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import app.ui.empty.EmptyView
import app.deeplink.RouteLauncher
import app.meditation.ui.MeditationHelper
import fm.welvilin.audio.radio.podcast.ui.personal.DisplayType
import fm.welvilin.audio.radio.podcast.ui.personal.SortType
import app.model.state.SubscribedChannelsOptions
import fm.welvilin.audio.radio.podcast.ui.settings.opml.FirstGuideImportActivity
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class SubscribedContentFragmentNew : BaseFragment()  {

    @Inject
    lateinit var mAdapter: SubscribedContentAdapter

    @Inject
    lateinit var mObservableOptions: BehaviorSubject<SubscribedChannelsOptions>

    @Inject
    lateinit var mEpisodeListStore: EpisodeListStoreHelper

    @Inject
    lateinit var mRootStore: RootStore

    @Inject
    lateinit var mRxEventBus: RxEventBus

    /**
     * Set in the combining function from both stores' isInitialized flags; while false,
     * updateChannels clears the list and shows the loading view.
     */
    var initialized = false
    private lateinit var loadingView: View
    private lateinit var emptyView: View
    private lateinit var tagFooterView: View
    @JvmField
    var mChannels: Map<String, Channel> = mapOf()
    /**
     * Status per cid, limited to cids present in mChannels and shared with the adapter.
     */
    var mChannelsStatus: Map<String, ChannelStatus> = mapOf()

    /**
     * Empty means the untagged tab showing every subscription; otherwise only channels of this tag
     * are shown.
     */
    var mTabName = ""

    var mDisplayType = DisplayType.GRID4
    var mSortBy: SortType = SortType.UPDATE

    override fun layoutResId(): Int {
        return R.layout.gx
    }

    override fun getMainScrollableView(): View? {
        return view?.findViewById<RecyclerView?>(fm.welvilin.audiobook.radio.podcastz.R.id.recyclerView)
    }

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    /**
     * Keeps the order of channelStatus.cids, and a tag tab drops cids outside cidsOfTag. Each cid
     * resolves to the store's loaded channel, else the previously shown one, else a Channel built
     * from the cid alone, so an unloaded channel still gets a row. Example: cids [a, b, c], tab
     * "news", tag cids {b, c} gives channels for b and c.
     */
    private fun getChannels(channelStatus: SubscribedChannelStatus, loadedChannels: LoadedChannels, cidsOfTag: Set<String>): List<Channel> {
        return channelStatus.cids
                .filter {
                    if (mTabName.isEmpty()) true else cidsOfTag.contains(it)
                }
                .map {
                    loadedChannels.get(it) ?: mChannels[it] ?: Channel(it)
                }
    }

    private fun updateChannels(list: List<Channel>, status: SubscribedChannelStatus) {
        if (initialized) {
            // A channel counts as changed when it is a different object from the one shown before
            // (reference, not equals) or its status differs; a cid not shown before has no old
            // entry, so it is always changed.
            val changedCids = list.filter { it !== mChannels[it.cid] || mChannelsStatus[it.cid] != status[it.cid] }.map { it.cid }
            "Tab $mTabName, update ${list.map { it.cid }}".toString()
            if (changedCids.isNotEmpty()) {
                "Tab $mTabName, **changed** $changedCids".toString()
            }
            // Rebuilt only after changedCids is computed, since that comparison needs the previous
            // maps.
            mChannels = list.associateBy { it.cid }
            // Only statuses of listed cids are kept, each wrapped in a new ChannelStatus and keyed
            // by its cid.
            mChannelsStatus = status
                    .filterKeys { mChannels.containsKey(it) }
                    .values
                    .map { ChannelStatus(it) }
                    .associateBy { it.cid }
            mAdapter.mChannelsStatus = mChannelsStatus
            // With no channels the empty view replaces the loading view.
            if (mChannels.isEmpty()) {
                mAdapter.setEmptyView(emptyView)
                mAdapter.setNewData(listOf())
            } else {
                // The list is sorted by mSortBy before diffing; areContentsTheSame is false for
                // changed cids, so only those rows rebind while unchanged cids keep their rows.
                mAdapter.setNewDiffData(object : BaseQuickDiffCallback<Channel>(
                        MeditationHelper
                                .sortChannels(list, mChannelsStatus, mSortBy)) {
                    override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
                        return oldItem.cid == newItem.cid
                    }

                    override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean {
                        return oldItem.cid == newItem.cid && !changedCids.contains(newItem.cid)
                    }
                })
            }
        } else {
            // Before both stores are initialized the cache is emptied, so the first initialized
            // update treats every channel as changed.
            mChannels = mapOf()
            mAdapter.setNewData(listOf())
            mAdapter.setEmptyView(loadingView)
        }
    }

    /**
     * Logs stream errors through Timber; the shared instances are passed as onError to each
     * subscription in onViewCreated, so an error ends that subscription instead of being thrown.
     */
    class ErrorLogConsumer(private val level: Int): Consumer<Throwable> {
        companion object {
            val ERROR_LOGGER_0: ErrorLogConsumer = ErrorLogConsumer(0)
            val ERROR_LOGGER_1: ErrorLogConsumer = ErrorLogConsumer(1)
            val ERROR_LOGGER_2: ErrorLogConsumer = ErrorLogConsumer(2)
        }

        override fun accept(t: Throwable) {
            timber.log.Timber.e(t)
        }
    }

    /**
     * LIST uses a linear layout; GRID4 and GRID3 use grids whose column counts come from integer
     * resources, which can vary by configuration. Returns without effect when there is no view
     * yet. Setting the adapter again makes the RecyclerView lay out with the new manager.
     */
    fun updateDisplayStyle(displayType: DisplayType) {

        val recyclerView = view?.findViewById<RecyclerView?>(fm.welvilin.audiobook.radio.podcastz.R.id.recyclerView) ?: return

        mAdapter.mDisplayType = mDisplayType

        when (displayType) {
            DisplayType.LIST -> recyclerView.layoutManager = WrapLinearLayoutManager(context)
            DisplayType.GRID4, DisplayType.GRID3 -> {
                val res = if (displayType == DisplayType.GRID4) {
                    R.integer.ci
                } else {
                    R.integer.cj
                }
                recyclerView.layoutManager = WrapGridLayoutManager(context, resources.getInteger(res))
            }
        }

        recyclerView.adapter = mAdapter
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout manager so the grid picks up the column count for the new
        // configuration.
        updateDisplayStyle(mDisplayType)
    }

    override fun onDestroyView() {
        // Detaches the injected adapter so it no longer references this fragment's RecyclerView
        // after the view is gone.
        view?.findViewById<RecyclerView?>(fm.welvilin.audiobook.radio.podcastz.R.id.recyclerView)?.adapter = null
        super.onDestroyView()
    }

    // The empty view fits the tab: the untagged tab offers the OPML import, a tag tab does not.
    private fun updateEmptyView(view: ViewGroup) {
        view.run {
            emptyView = if (mTabName.isEmpty()) {
                EmptyView(context).emptyButton(view,
                        R.string.k7,
                        R.drawable.sb,
                        R.string.k3,
                        R.string.a5h,
                        View.OnClickListener {
                            val intent = Intent(this@SubscribedContentFragmentNew.context, FirstGuideImportActivity::class.java)
                            startActivity(intent)
                        })
            } else {
                EmptyView(context).empty(view,
                        R.string.k7,
                        R.drawable.sb,
                        R.string.k3)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument gives the untagged tab.
        mTabName = arguments?.getString("tag").orEmpty()
        // The starting sort and style come from the current options, so the filter below drops the
        // value the BehaviorSubject replays on subscribe.
        mSortBy = mObservableOptions.value!!.sortBy
        mDisplayType = mObservableOptions.value!!.uiStyle
        view.run {

            // Lets the footer show together with the empty view, so a tag tab without channels
            // still offers its footer.
            mAdapter.setHeaderFooterEmpty(false, true)

            updateDisplayStyle(mDisplayType)

            loadingView = LayoutInflater.from(context).inflate(R.layout.o4, view as ViewGroup?, false)

            updateEmptyView(view)
            // The footer opens the channel selection for this tag, passing the cids currently
            // shown.
            tagFooterView = layoutInflater.inflate(R.layout.p0, view as ViewGroup?, false).apply {
                setOnClickListener {
                    // Leave action mode before opening the channel selection for this tag
                    if (::mAdapter.isInitialized && mAdapter.actionMode != null) {
                        mAdapter.exitActionMode()
                    }
                    RouteLauncher.openSubChannelSelect(mTabName, ArrayList(mChannels.keys))
                }
            }

            // A TagHolder event moves this fragment to another tag. It acts only when the tag
            // differs: it swaps footer and empty view, then rebuilds the list from the stores'
            // current state at once.
            mRxEventBus.toObservable(TagHolder::class.java)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        val wasInitialized = initialized
                        if (mTabName != it.tag) {
                            mTabName = it.tag
                            mAdapter.mTabName = mTabName
                            if (mTabName.isNotEmpty()) {
                                mAdapter.setFooterView(tagFooterView)
                            } else {
                                mAdapter.removeAllFooterView()
                            }
                            updateEmptyView(view)
                            val cidsOfTag = mRootStore.tags.getCidsFromTag(mTabName)
                            val channelStatus = mRootStore.subscribedChannelStatus
                            val loadedChannels = mEpisodeListStore.store.getLoadedChannels()
                            updateChannels(getChannels(channelStatus, loadedChannels, cidsOfTag), mRootStore.subscribedChannelStatus)
                        }
                    }, ErrorLogConsumer.ERROR_LOGGER_1)
            // Only a tag tab gets the footer; the loading view stays until the first initialized
            // update.
            if (mTabName.isNotEmpty()) {
                mAdapter.setFooterView(tagFooterView)
            }
            mAdapter.setEmptyView(loadingView)
            mAdapter.mTabName = mTabName

            // The filter passes an emission only if sort or style differs from what is shown, and
            // each part is applied on its own.
            mObservableOptions.compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter {
                        it.sortBy != mSortBy || it.uiStyle != mDisplayType
                    }
                    .subscribe(Consumer { val sortBy = it.sortBy; val uiStyle = it.uiStyle

                        if (uiStyle != mDisplayType) {
                            mDisplayType = uiStyle
                            updateDisplayStyle(uiStyle)
                        }

                        if (sortBy != mSortBy) {
                            mSortBy = sortBy
                            // A new sort refreshes the shown channels with setNewData, without
                            // diffing; with no channels nothing is set, so the empty view stays.
                            if (mChannels.isNotEmpty()){
                                mAdapter.setNewData(MeditationHelper
                                        .sortChannels(mChannels.values.toList(), mChannelsStatus, mSortBy))
                            }
                        }
                    }, ErrorLogConsumer.ERROR_LOGGER_2)

            // Emits once all three sources have emitted, then on any change. Tag membership is
            // looked up for the current mTabName on each tags emission, and unchanged sets are
            // dropped. The combining function reads the tag's cids again from mRootStore.tags and
            // updates initialized before the pair reaches updateChannels.
            Observable.combineLatest(
                    mRootStore.observeSubscribedChannelStatus(),
                    mEpisodeListStore.store.channelsStream(),
                    mRootStore.observeTags()
                        .map {
                            it.getCidsForTag(mTabName)
                        }
                        .distinctUntilChanged(SetEqualityPredicate),
                    Function3 { subscribedChannelStatus: SubscribedChannelStatus, loadedChannels: LoadedChannels, cidsOfTag: Set<String> ->
                        initialized = subscribedChannelStatus.isInitialized && loadedChannels.isInitialized

                        val channels = getChannels(subscribedChannelStatus, loadedChannels, mRootStore.tags.getCidsFromTag(mTabName))
                        (channels to subscribedChannelStatus)
                    }
            )
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        updateChannels(it.first, it.second)
                    }, ErrorLogConsumer.ERROR_LOGGER_0)

            // The subscribed channels are loaded into the data store whenever the subscriptions change
            // (as SubChannelSelectActivity loads them): the rows above show what it holds.
            mRootStore.observeSubscribedChannelStatus()
                    .map { it.cids.toSet() }
                    .distinctUntilChanged()
                    .compose(bindToLifecycle())
                    .subscribe(Consumer { mEpisodeListStore.createChannelReducer().loadChannels(it) }, ErrorLogConsumer.ERROR_LOGGER_0)
        }
    }

    /**
     * Compares tag sets by content, so the same cids in a new set object do not trigger a rebuild.
     */
    object SetEqualityPredicate: BiPredicate<Set<String>, Set<String>> {
        override fun test(t1: Set<String>, t2: Set<String>): Boolean {
            return t1 == t2
        }

    }
}

/** The adapter's selection mode, while one runs. */
private val SubscribedContentAdapter.actionMode: androidx.appcompat.view.ActionMode?
    get() = mActionMode

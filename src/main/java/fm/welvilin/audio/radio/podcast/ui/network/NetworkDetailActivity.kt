/*
 * Shows one network: a header with the publisher title and a three-column channel grid, above a
 * paged list of its recent episodes. onRefresh and loadNextPage only start loads on networkStore.
 * The results come back through the store streams subscribed in onCreate and are drawn by
 * renderViewState and renderPageState. pageOffset links the two halves: it is the offset of the
 * next page, and it moves only on results that are not cached. Download and episode events update
 * rows in place, and the download listener added in onCreate is removed in onDestroy.
 */
package fm.welvilin.audio.radio.podcast.ui.network

import app.channel.*
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import fm.welvilin.audiobook.radio.podcastz.R.id
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.data.store.EpisodePlayer
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.network.PublisherChannelBundle
import app.store.reducers.StateObservables
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import purchase.PurchaseListState as DownloadStateChange
import app.network.ui.ChannelItemClickListener
import app.network.ui.DetailAdapterHolder
import app.network.content.PublisherChannelLoader
import app.network.content.PublisherChannelBundleResult
import app.network.content.RecentEpisodeLoader
import app.network.content.RecentEpisodeResult
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity
import app.ui.empty.EmptyView as EmptyViewFactory
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager
import fm.welvilin.audio.radio.podcast.util.impression.ImpressionHelper
import fm.welvilin.audiobook.radio.podcastz.R
import download.db.ProgressCallback as ProgressListener
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * ARouter opens this screen by this path and fills networkId through the generated Autowired
 * injector.
 */
@Route(path = "/app/network/detail")
open class NetworkDetailActivity : EpisodeBaseActivity<NetworkDetailAdapter>() {

    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var networkStore: StateObservables
    @Inject
    lateinit var playbackHelper: EpisodePlayer

    /**
     * This is the offset for the next episode request. It is reset to 0 by onRefresh and set to
     * the adapter's row count after each fresh page.
     */
    var pageOffset = 0

    /**
     * This is the download listener registered in onCreate, kept so onDestroy can unregister the
     * same instance.
     */
    var disposable: ProgressListener? = null

    @BindView(fm.welvilin.audiobook.radio.podcastz.R.id.title_view)
    lateinit var titleView: TextView

    /**
     * The value comes from the "networkId" intent extra and stays null if the extra is missing. It
     * is sent with every load and used in every log source.
     */
    @Autowired
    @JvmField
    var networkId: String? = null

    /**
     * If the component is null, no fields are injected, but the adapter listeners are still
     * attached.
     */
    override fun injectActivity(component: ActivityComponent?) {
        // The component fills the @Inject fields, the adapter (EpisodeBaseActivity's) included.
        component?.inject(this)
        adapter.listener = DetailAdapterHolder(this)
        adapter.mChannelGridAdapter.setOnItemClickListener(ChannelItemClickListener(adapter))
    }

    override fun getBarView()= mRecyclerView

    override fun getLayoutResId()= R.layout.activity_network_detail

    override fun loadData() {
        loadNextPage()
    }

    /**
     * With a null networkId the result is "net_rec_null", because string concatenation prints
     * null.
     */
    override fun getSourceName() = "net_rec_" + networkId

    override fun getFromSource() = "net"


    /**
     * The handlers and store subscriptions are set up before onRefresh, so the loads it starts
     * already have listeners. Each stream is bound to the lifecycle and observed on the main
     * thread because its handler touches views.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mImpression.visiblePercent = 100
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        initHead()
        mAdapter.mItemClickListener = { view: View, episode: Episode, position: Int ->
            playRecommendedEpisode(view, episode, position)
        }
        mAdapter.mEpisodeLogListener = { episode: Episode ->
            contentEventLogger.logEpisodeEvent("net_rec_$networkId", episode.eid, episode.title)
        }
        mAdapter.mChannelGridAdapter.mEventLogListener = { channel: Channel -> onChannelClick(channel) }
        mAdapter.mCoverClickListener = { episode: Episode -> onCoverClick(episode) }
        val f = ProgressListener { code, status, progress, size -> onDownloadProgress(code, status, progress, size) }
        disposable = f
        episodeManager.addDownloadListener(f)

        networkStore.observeNetworkChannelsState().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ renderViewState(it) }, { reportError(it) })
        networkStore.observeNetworkEpisodesState().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ renderPageState(it) }, { logError(it) })
        mRootStore.observeDownloadEpisodes().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onEpisodesDownloaded(it) }, { reportThrowable(it) })

        mRootStore.observeDownloadState().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onDownloadStateChanged(it) }, { logThrowableMessage(it) })

        mRootStore.observeEpisodeChanges().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onCoverClick(it) }, { reportThrowableMessage(it) })

        onRefresh()
    }

    /**
     * The header is inflated only once and cached in mAdapter.mHeaderView. Later calls just attach
     * the same view again.
     */
    private fun initHead() {
        if (mAdapter.mHeaderView == null) {
            val emptyView = LayoutInflater.from(this).inflate(R.layout.network_detail_header, mRecyclerView, false)
            mAdapter.mHeaderView = emptyView
            val manager = WrapGridLayoutManager(emptyView.context, 3)
            val channelRecyclerView = mAdapter.mHeaderView!!.findViewById<RecyclerView>(id.channel_recyclerView)
            channelRecyclerView.layoutManager = manager
            channelRecyclerView.adapter = mAdapter.mChannelGridAdapter
            (channelRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val link = mAdapter.mHeaderView!!.findViewById<TextView>(id.network_link)
            val paint: TextPaint? = link.paint
            // Assigning the flags replaces all the paint's other flags, so anti-aliasing is set
            // again on the next line.
            paint?.flags = Paint.UNDERLINE_TEXT_FLAG
            paint?.isAntiAlias = true
        }
        mAdapter.setHeaderView(mAdapter.mHeaderView)
    }

    override fun hasFooter(): Boolean {
        return false
    }

    /**
     * This empty view is used when the channel result has no publisher or no data at all.
     */
    fun createEmptyView(): View {
        return EmptyViewFactory(mRecyclerView.context).empty(mRecyclerView.parent as ViewGroup, R.string.empty_title, R.drawable.ic_empty, R.string.empty_message)
    }

    /**
     * A refresh starts over from offset 0. It reloads the header channels (0 and 6 are the last
     * arguments) and the first episode page.
     */
    override fun onRefresh() {
        pageOffset = 0
        networkStore.transform(PublisherChannelLoader.PublisherChannelSource(dataManager, mRootStore.country.code, networkId, 0, 6)).subscribe()
        loadNextPage()
    }

    /**
     * Loading more is always on. renderPageState ends it when a fresh page brings fewer than 20
     * episodes.
     */
    override fun hasLoadMore(): Boolean {
        return true
    }

    fun loadNextPage() {
        // The returned stream is subscribed only to start the load. Its result reaches
        // renderPageState through observeNetworkEpisodesState.
        networkStore.transform(RecentEpisodeLoader.RecentEpisodeSource(dataManager, networkId, pageOffset, 20)).subscribe()
    }

    fun onDownloadStateChanged(state: DownloadStateChange) {
        mAdapter.updateDownloadState(state)
    }

    /**
     * Only the code and the status reach the adapter.
     */
    fun onDownloadProgress(code: String?, status: Int, progress: Long, size: Long) {
        mAdapter.updateDownloadProgress(code, status)
    }

    fun onEpisodesDownloaded(ended: DownloadEpisodes) {
        mAdapter.updateDownloadEpisodes(ended)
    }

    /**
     * The tapped episode and its source are always recorded. Playback starts at once only while
     * the player bar is visible, as a one-item list starting at index 0.
     */
    fun playRecommendedEpisode(view: View, episode: Episode, position: Int) {
        val fromSource =  "net_rec_$networkId"
        mPendingEpisode = episode
        mPendingSource = fromSource
        if (isPlayerBarVisible) {
            playbackHelper.play(arrayListOf(episode), 0, -1L, true, fromSource, "net_rec", 0)
        }
    }


    /**
     * The first matching branch wins: loading, then error, then data. Data without a publisher,
     * like no data at all, falls back to the plain empty view.
     */
    fun renderViewState(viewState: PublisherChannelBundleResult) {
        when {
            viewState.loading -> {
                mAdapter.setEmptyView(LayoutInflater.from(mRecyclerView.context).inflate(R.layout.empty_loading, mRecyclerView.parent as ViewGroup, false))
            }
            viewState.error -> {
                // Retry runs onRefresh, which reloads both the channels and the first episode
                // page.
                mAdapter.setEmptyView(EmptyViewFactory(mRecyclerView.context).emptyButton(mRecyclerView.parent as ViewGroup, R.string.empty_title, R.drawable.ic_empty, R.string.empty_message, R.string.retry, { view -> onRetryClick(view) }))
            }
            viewState.data != null ->{
                (viewState.data as PublisherChannelBundle?)?.let {
                    if (it.publisher != null) {
                        titleView.text = it.publisher!!.title
                        // The comparison uses equals, so an equal bundle delivered again does not
                        // rebind header row 0.
                        if (it != mAdapter.mPublisherBundle) {
                            mAdapter.mPublisherBundle = it
                            mAdapter.notifyItemChanged(0)
                        }
                    } else {
                        mAdapter.setEmptyView(createEmptyView())
                    }
                }
            } else->{
                mAdapter.setEmptyView(createEmptyView())
            }

        }
    }


    /**
     * A loading state draws nothing. An error matters only after the first page: a failed first
     * page leaves the list as it is.
     */
    @Suppress("UNCHECKED_CAST")
    fun renderPageState(pageState: RecentEpisodeResult) {
        if (pageState.loading) {
            // Nothing to render while a page is loading.
        } else if (pageState.error) {
            if (pageOffset > 0) {
                mAdapter.loadMoreFail()
            }
        } else {
            (pageState.data as List<Episode>?)?.let {
                // The first page replaces the list. An empty first page keeps the header visible
                // and clears the empty view.
                if (pageOffset == 0 && pageState.offset == 0) {
                    if (it.size <= 0) {
                        mAdapter.setHeaderAndEmpty(true)
                        mAdapter.setEmptyView(null)
                    }
                    mAdapter.setNewEpisodes(it)
                } else if (pageOffset == pageState.offset) {
                    mAdapter.addData(it)
                }
                // Only fresh results decide whether more pages follow. For example, 7 episodes end
                // paging, while 20 allow another request.
                if (!pageState.fromCache) {
                    if (it.size < 20) {
                        mAdapter.loadMoreEnd(true)
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                }
            }
            if (!pageState.fromCache) {
                // This counts all rows after the merge. For example, 20 rows and then 7 more gives
                // an offset of 27 for the next request.
                pageOffset = mAdapter.data.size
            }
        }
    }

    fun onChannelClick(channel: Channel){
        contentEventLogger.logChannelEvent("net_pop_$networkId", channel.cid, channel.title)
    }

    /**
     * This also handles the episode-change stream. It marks the player's current episode, then
     * refreshes the given episode's row.
     */
    fun onCoverClick(episode: Episode) {
        mAdapter.setCurrentEpisode(mPlayer.getCurrentEpisode())
        mAdapter.updateEpisode(episode)
    }

    fun onRetryClick(view: View){
        onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If onCreate stopped before registering the listener, disposable is null and nothing is
        // removed.
        disposable?.let { episodeManager.removeDownloadListener(it) }
    }

    /** The list's adapter, the player and the row waiting for playback, by the names this screen uses. */
    val mAdapter: NetworkDetailAdapter
        get() = adapter

    /**
     * This is the adapter's own impression helper, so the visiblePercent set in onCreate applies
     * to the adapter.
     */
    val mImpression: ImpressionHelper
        get() = adapter.mImpression

    /**
     * This holds the last episode tapped in the list, even when playback did not start.
     */
    var mPendingEpisode: Episode? = null

    var mPendingSource: String? = null

    companion object {
        /**
         * Java callers see this method as logThrowable.
         */
        @JvmStatic
        @JvmName("logThrowable")
        fun logError(e: Throwable) {
            e.message
        }
        @JvmStatic
        fun reportError(e: Throwable) {
            // The channel stream's errors are logged with Timber under the stream's name, with an
            // empty argument array.
            timber.log.Timber.e(e, "observeNetworkChannelsState", *arrayOfNulls<Any>(0))
        }
        @JvmStatic
        fun reportThrowable(e: Throwable) {
            // Errors of this stream are ignored.
        }
        @JvmStatic
        fun logThrowableMessage(e: Throwable) {
            e.message
        }
        @JvmStatic
        fun reportThrowableMessage(e: Throwable) {
            e.message
        }
    }

}

/* The stores' results and the channel grid's impression listener under the names this screen reads. */
private val PublisherChannelBundleResult.data: PublisherChannelBundle?
    get() = state

/**
 * A null state means no list, so renderPageState skips the rows and the load-more state.
 */
private val RecentEpisodeResult.data: List<Episode>?
    get() = state

/** The offset the page was asked from. */
private val RecentEpisodeResult.offset: Int
    get() = page

/**
 * A cached result may fill rows, but it never moves pageOffset or ends paging.
 */
private val RecentEpisodeResult.fromCache: Boolean
    get() = cached

/** The playing episode as it changes. */
private fun app.store.reducers.RootStore.observeEpisodeChanges(): io.reactivex.Observable<Episode> = observeEpisodes()

/** A header channel seen for the first time. */
private var NetworkChannelGridAdapter.mEventLogListener: ((Channel) -> Unit)?
    get() = listener?.let { callback -> { channel: Channel -> callback.onChannelClicked(channel) } }
    set(value) {
        // Assigning null removes the callback. Any other value is wrapped, so reading the property
        // back gives a new function, not the one assigned.
        listener = if (value == null) null else app.tracking.ChannelCallback { value(it) }
    }

/** The episode playing now (null for a radio station or nothing). */
private fun fm.welvilin.player.WelviLinPlayer.getCurrentEpisode(): Episode? = currentEpisode as? Episode

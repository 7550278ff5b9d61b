/*
 * Shows a paged, pull-to-refresh list of community posts and leaves the actual page loading to
 * subclasses. onViewCreated wires up the RecyclerView, the loading, empty and error views,
 * load-more, and a listener for every post action. It then registers a player listener and calls
 * initStore last, because the store and event-bus subscriptions touch the adapter and emptyView as
 * soon as they emit. loadData forwards to reload, and onDeletePostSummarySucceeded forwards to
 * deletePost, so a subclass can override either name. The player listener added in onViewCreated
 * is removed in onDestroyView.
 */
package fm.welvilin.audio.radio.podcast.ui.community

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.trello.rxlifecycle3.android.FragmentEvent
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.playback.event.PostEvent
import app.data.prefs.SyncStore as IWelvilinLocalDatabase
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.Report
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.Topic
import app.data.store.EpisodePlayer as PlayerHelper
import app.store.reducers.StateObservables as DataStore
import app.store.reducers.RootStore
import app.data.store.post.FollowedTopicState
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils
import app.ui.empty.EmptyView
import app.deeplink.RouteLauncher
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.share.ShareHelper
import app.toast.ToastUtils
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import app.util2.TimeFormatter
import fm.welvilin.audiobook.radio.podcastz.R
import app.live.room.setup.broadcaster.CollectionUtils
import app.playback.player.Episode2
import app.playback.player.PlayerListenerAdapter
import fm.welvilin.player.WelviLinPlayer
import javax.inject.Inject
import javax.inject.Named
import app.community.callback.DeletePostConsumer
import app.community.callback.PostActionListener
import app.community.callback.ReasonTextMapper
import app.community.callback.ToastErrorConsumer
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * T is the concrete post adapter; it is injected, and this class drives its rows, empty view and
 * load-more.
 */
abstract class BasePostSummaryFragment<T : PostSummaryAdapter> : BaseFragment() {

    /**
     * Fixed page size of 20, exposed as a plain Java field for subclasses.
     */
    @JvmField val pageLimit = 20

    /**
     * When set, the next load-more call loads the first page with force, and the flag is then
     * cleared, so only one load-more call sees it.
     */
    @JvmField var needReloadFirstPage = false
    @Inject
    lateinit var rootStore: RootStore
    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    internal lateinit var welvilinDatabase: IWelvilinLocalDatabase

    @Inject
    internal lateinit var schemePathFilter: SchemePathFilter

    @Inject
    internal lateinit var playerHelper: PlayerHelper

    @Inject
    internal lateinit var welviLinPlayer: WelviLinPlayer

    @Inject
    internal lateinit var followTopicUtil: FollowTopicUtil

    /**
     * Passed unchanged to the post share sheet.
     */
    @Inject
    @field:Named
    @JvmField
    internal var debug: Boolean = false

    @Inject
    lateinit var adapter: T

    @Inject
    internal lateinit var episodeDetailUtils: EpisodeDetailUtils

    @Inject
    internal lateinit var mRxEventBus: RxEventBus

    /**
     * The error, loading and empty views are built in onViewCreated and stay null until then.
     * emptyView is handed to the adapter when deletions leave the list empty.
     */
    @JvmField var errorView: View? = null
    @JvmField var loadingView: View? = null
    @JvmField var emptyView: View? = null

    /**
     * The most recently built report dialog, kept so a dialog still showing can be dismissed
     * before a new one replaces it.
     */
    private var reportDialog: MaterialDialog? = null

    /**
     * Forwards both flags unchanged to reload. A subclass that overrides loadData bypasses reload
     * entirely.
     */
    open fun loadData(reload: Boolean, force: Boolean) = reload(reload, force)

    open fun getCategoryName(): String? = null

    abstract fun getFrom(): String

    /**
     * The safe calls make this a no-op when the view is gone or the layout has no
     * SwipeRefreshLayout.
     */
    protected fun hideSwipeRefresh() {
        view?.findViewById<SwipeRefreshLayout>(PodcastR.id.swipeRefreshLayout)?.run {
            isRefreshing = false
        }
    }

    /**
     * Sets up three subscriptions, each bound to the fragment lifecycle and delivered on the main
     * thread: followed-topic state, player state, and post events from the bus.
     */
    @SuppressLint("CheckResult")
    open fun initStore() {
        rootStore.observeHotTopicState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    val followedTopicList = it.getFollowedTopicList()
                    // Clears and refills the adapter's existing list instead of replacing it, so
                    // every holder of that list sees the update.
                    adapter.followedTopicList.clear()
                    adapter.followedTopicList.addAll(followedTopicList)
                    // Keys of recommendTopicAdapterArray are adapter positions that include
                    // headers. The loop runs from the highest index down, so removing entry i and
                    // re-keying the entries after it never disturbs entries still to be visited.
                    // Example: with headerLayoutCount 1 and keys 5, 8, 12, emptying the adapter at
                    // key 5 removes data row 4, and keys 8 and 12 become 7 and 11.
                    for (i in adapter.recommendTopicAdapterArray.size() - 1 downTo 0) {
                        val recommendTopicAdapter = adapter.recommendTopicAdapterArray.valueAt(i)
                        recommendTopicAdapter.updateFollowedTopicList(followedTopicList)
                        if (recommendTopicAdapter.data.isEmpty()) {
                            adapter.remove(
                                    adapter.recommendTopicAdapterArray.keyAt(i) - adapter.headerLayoutCount)
                            val array = adapter.recommendTopicAdapterArray
                            array.removeAt(i)
                            // Rows after the removed one move up by one position.
                            val moved = (i until array.size()).map { array.keyAt(it) to array.valueAt(it) }
                            // All moved entries are taken out before any are re-put. With adjacent
                            // keys 7 and 8, putting 8 at key 7 while 7 is still present would
                            // overwrite it.
                            for (j in array.size() - 1 downTo i) {
                                array.removeAt(j)
                            }
                            moved.forEach { (key, value) -> array.put(key - 1, value) }
                        }
                    }
                    // Subclass hook, called after the adapter's topic state is up to date.
                    onFollowedTopicRecordsLoaded(it)
                }, { throwable ->
                    Timber.e("observeFollowedTopicState error:" + throwable.message)
                })

        // skip(1L) drops the first emission, so only later player-state changes force a reload of
        // the first page.
        rootStore.observePlayerState()
                .compose(bindToLifecycle())
                .skip(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadData(true, true)
                }, { throwable ->
                    Timber.e("observeCountry error : " + throwable.message)
                })
        mRxEventBus.toObservable(PostEvent::class.java)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // deletePostSummary reports whether the post was in the list, so posts from
                    // other pages are ignored. When the last row goes, the empty view is shown.
                    if (adapter.deletePostSummary(it.post)) {
                        onDeletePostSummarySucceeded(it.post)
                        if (adapter.data.isEmpty()) {
                            adapter.emptyView = this.emptyView
                        }
                    }
                }, { w ->
                    Timber.e(w)
                })
    }

    protected open fun onFollowedTopicRecordsLoaded(state: FollowedTopicState) {

    }

    /**
     * By default this forwards to deletePost, which does nothing unless a subclass overrides it.
     */
    open fun onDeletePostSummarySucceeded(post: Post?) = deletePost(post)

    open fun onViewStateChange() {

    }

    /**
     * Keeps post rows in step with playback by redrawing the whole list.
     */
    private val playerListener = object : PlayerListenerAdapter() {
        override fun onWindowChanged(oldWindow: Int, newWindow: Int) {
            // A full redraw happens only when the previous window value is 1 or 2; other
            // transitions leave the rows as they are.
            if (oldWindow == 2 || oldWindow == 1) {
                adapter.notifyDataSetChanged()
            }
        }

        override fun onEpisodeSwitched(oldEpisode: Episode2?, newEpisode: Episode2?) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Unregisters before the view is torn down, pairing with the registration in onViewCreated.
     * Without this, the player would keep calling into an adapter whose views are gone.
     */
    override fun onDestroyView() {
        welviLinPlayer.removePlayerListener(playerListener)
        super.onDestroyView()
    }

    /**
     * requireView throws if called before the view exists or after it is destroyed.
     */
    override fun getContentView(): View {
        return requireView().findViewById<RecyclerView>(PodcastR.id.recyclerView)
    }

    override fun getLayoutId(): Int {
        return R.layout.h1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(PodcastR.id.swipeRefreshLayout)?.run {
            setColorSchemeResources(R.color.kb)
        }
        // Pull-to-refresh always reloads the first page with force.
        requireView().findViewById<SwipeRefreshLayout>(PodcastR.id.swipeRefreshLayout)?.run {
            setOnRefreshListener {
                loadData(true, true)
            }
        }
        // Makes sure the spinner is off when the page first appears.
        hideSwipeRefresh()

        val recyclerView = requireView().findViewById<RecyclerView>(PodcastR.id.recyclerView)

        recyclerView.layoutManager = WrapLinearLayoutManager(context)
        recyclerView.adapter = adapter

        // context!! throws if the fragment is detached. All three state views are built against
        // the same RecyclerView.
        val emptyView = EmptyView(context!!)
        loadingView = emptyView.emptyLoading(recyclerView)
        this.emptyView = emptyView.empty(recyclerView, R.string.a4g,
                0, R.string.a4f
                )
        // The error view's button retries by forcing a first-page reload.
        errorView = emptyView.emptyButton(
                recyclerView, R.string.k6, R.drawable.sc, R.string.k5,
                R.string.a_m,object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        loadData(true, true)
                    }
                }
                )

        adapter.setLoadMoreView(CustomLoadMoreView())
        // The flag is read before the call and cleared after loadData returns. Example: with
        // needReloadFirstPage true, the first scroll calls loadData(true, true), and later scrolls
        // call loadData(false, false).
        adapter.setOnLoadMoreListener({
            loadData(needReloadFirstPage, needReloadFirstPage).apply {
                needReloadFirstPage = false
            }
        }, recyclerView)

        adapter.listener = object : PostActionListener {
            // Plays a one-item list starting at index 0. A null getEpisodePlayFrom becomes an
            // empty string.
            override fun onClickEpisodePlayPause(episode: Episode) {
                playerHelper.playStringList(
                        context,
                        CollectionUtils.newArrayList(
                                episode.eid),
                        0,
                        "",
                        getEpisodePlayFrom() ?: "")
            }

            override fun onClickPostLike(post: Post) {
                // The like toggles based on hasFavoured at click time, and the post is not changed
                // here. Success is ignored, failures are only logged, and the analytics event is
                // sent at once without waiting for the request.
                if (post.hasFavoured) {
                    dataManager.unfavourPost(post.cmtId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                            }, {
                                Timber.e(it)
                            })
                    pageTracker.analytics.logEvent("user_action", "comment_unlike", getFrom())
                } else {
                    dataManager.favourPost(post.cmtId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                            }, {
                                Timber.e(it)
                            })
                    pageTracker.analytics.logEvent("user_action", "comment_like", getFrom())

                }
            }

            override fun onClickPostDelete(item: Post) {
                // Bound until DESTROY_VIEW. Success goes to DeletePostConsumer with this fragment,
                // and failures go to ToastErrorConsumer.
                dataManager.deletePost(item)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeletePostConsumer<Any>(this@BasePostSummaryFragment), ToastErrorConsumer.INSTANCE)
                pageTracker.analytics.logEvent("user_action", "comment_del", getFrom())

            }

            override fun onClickPostShare(post: Post) {
                ShareHelper.showPostShareSheet(activity, null, post, debug)
            }

            override fun onClickEpisode(episode: Episode) {
                episodeDetailUtils.showEpisodeDetail(
                        childFragmentManager,
                        requireView().findViewById<RecyclerView>(PodcastR.id.recyclerView),
                        CollectionUtils.newArrayList(
                                episode), 0, "", "post")
            }

            override fun onClickChannel(channel: Channel) {
                RouteLauncher.openChannelDetail(channel, "", "", getCategoryName())
            }

            // getReportDialog can return null, in which case nothing is shown, but the report
            // event is still logged.
            override fun onClickPostReport(post: Post) {
                getReportDialog(post.cmtId)?.show()
                pageTracker.analytics.logEvent("user_action", "comment_report", getFrom())

            }

            override fun onTopicFollow(topicTag: String) {
                followTopicUtil.followTopic(topicTag, "recom", true)
            }

            override fun onTopicTagLongClick(view: View, url: String) {
                schemePathFilter.handleUrl(url, "", "post", "dl")
            }

            override fun onTopicTagClickWithExtra(view: View, time: String, eid: String) {
                // Does nothing for an empty episode id. Otherwise it plays that single episode
                // starting from the position parsed out of the time text.
                if (eid.isNotEmpty()) {
                    val episodeIdsUrl = ArrayList<String>().apply {
                        add(eid)
                    }
                    val second = TimeFormatter.parseTime(time)
                    playerHelper.playEpisodesAt(
                            episodeIdsUrl, 0, second, true, "post", getEpisodePlayFrom()?: "")
                    pageTracker.analytics.logEvent("user_action", "ep_cmt_time", eid)
                }
            }

            override fun onTopicTagClick(view: View, topicTag: String) {
                val topic = Topic().apply {
                    // Drops the first character of the tag text before building the Topic.
                    this.topicTag = topicTag.substring(1)
                }
                topic.topicTag?.let {
                    pageTracker.trackDailyUsageLimit("hashtag_clk")
                    pageTracker.analytics.logEvent("hashtag_clk", null,
                            it)
                }
                RouteLauncher.openTopicDetail(topic)

            }

            override fun onClickPostReply(view: View, post: Post) {
                RouteLauncher.openPostReply(post, getFrom())
                pageTracker.analytics.logEvent("user_action", "comment_reply", getFrom())

            }

        }

        // initStore runs last because its subscriptions use the adapter and emptyView set up
        // above.
        welviLinPlayer.addPlayerListener(playerListener)
        initStore()
    }

    /**
     * Subclasses supply the play source label; null is turned into an empty string at each call
     * site.
     */
    protected open fun getEpisodePlayFrom(): String? = null

    /** The event bus under the name the Java pages read it by. */
    fun getRxEventBus(): RxEventBus = mRxEventBus

    /** A view of this page's layout by id, or null before the view exists or when it has none. */
    @Suppress("UNCHECKED_CAST")
    open fun <V : View> findChildView(id: Int): V? = view?.findViewById<View>(id) as V?

    private fun getReportDialog(cmtId: String?): MaterialDialog? {
        // Returns null when cmtId is null or blank, when there is no context, or when the store
        // holds no report reasons, so callers must handle null.
        var dialog: MaterialDialog? = null
        if (!cmtId.isNullOrBlank() && context != null) {
            val report = rootStore.getReport()
            val reasonDict = (report?.state as Report?)?.reasonDict
            val comments = reasonDict?.comments
            if (comments != null && comments.isNotEmpty()) {
                // Maps each reason with ReasonTextMapper. blockingGet returns synchronously
                // because the source is an in-memory list.
                val reasons = Observable.fromIterable(comments).map(ReasonTextMapper.INSTANCE).toList().blockingGet() as List<String>
                // Only one report dialog is kept on screen: a previous one still showing is
                // dismissed first.
                if (reportDialog != null
                        && (reportDialog?.isShowing ?: false)) {
                    reportDialog?.dismiss()
                }
                dialog = MaterialDialog(context!!).apply {
                    title(R.string.a9x)
                    // the trailing numbers select the library's default arguments
                    listItemsSingleChoice(items = reasons) { _: MaterialDialog, index: Int, text: CharSequence ->
                        if (index >= 0 && index < comments.size) {
                            val comment = comments[index]
                            if (comment != null && text == comment.reasonText) {
                                dataManager
                                        .submitPostReport(cmtId, comment.reasonId)
                                        .compose(bindToLifecycle<Any>())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({
                                            ToastUtils.showToastText(this@BasePostSummaryFragment.getString(R.string.a9z))
                                        }, { throwable ->
                                            throwable.message
                                            // The error detail is discarded and the user sees a
                                            // generic failure toast.
                                            ToastUtils.showToastText(this@BasePostSummaryFragment.getString(R.string.a9y))
                                        })
                            }
                        }
                    }
                    negativeButton(R.string.cx)
                    positiveButton(R.string.a9x)
                    this.cancelable(true)
                }
                // Stored only when a dialog was actually built, so a null return leaves the
                // previous reference in place.
                reportDialog = dialog
            }
        }
        return dialog
    }

    /** Loads a page (the Kotlin pages' name for [loadData]): the first page when [reload]. */
    open fun reload(reload: Boolean, force: Boolean) {
    }

    /** A post of this list was deleted (the Kotlin pages' name for [onDeletePostSummarySucceeded]). */
    open fun deletePost(post: Post?) {
    }

    /** The Java pages' names of [playerHelper] and [rootStore] (HotPostSummaryFragment). */
    fun getEpisodePlayer(): PlayerHelper = playerHelper

    /**
     * Returns the injected store itself, not a snapshot of its state.
     */
    fun getStoreState(): RootStore = rootStore
}

/*
 * Shows paged search results of community posts for one keyword, using a search view model shared
 * at activity level and the injected data manager. onViewCreated reads the arguments, registers
 * the layout, scroll and player listeners, wires the adapter with its empty, loading and error
 * views, then calls onRefresh. onRefresh resets skip to 0 and calls loadData, and
 * onSearchNetworkLoaded either replaces or appends rows and moves skip to the adapter's row count
 * for the next load-more request. A keyword event that changes the keyword or queryType starts a
 * new refresh. The companion's static helpers let the listener classes reach private behaviour.
 */
package fm.welvilin.audio.radio.podcast.ui.search.post

import app.channel.*
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.trello.rxlifecycle3.android.FragmentEvent
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.data.ResultToCursorMapper
import app.playback.event.KeywordClickEvent
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.Report
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.PostList
import fm.welvilin.audio.radio.podcast.data.model.post.Topic
import app.data.store.EpisodePlayer
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil
import fm.welvilin.audio.radio.podcast.ui.community.PostListAdapter
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.search.SearchResultFragmentInterface
import fm.welvilin.audio.radio.podcast.ui.search.SearchViewModel
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.ui.WindowUtils
import fm.welvilin.player.WelviLinPlayer
import app.playback.player.Episode2 as PlayableItem
import app.playback.player.PlayerListenerAdapter
import app.search.listener.post.*
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Named

/**
 * The global layout and scroll callbacks both only trigger impression reporting in the adapter,
 * and load-more requests go straight to loadData.
 */
class SearchPostsFragment : BaseFragment(),
    BaseQuickAdapter.RequestLoadMoreListener,
    SearchResultFragmentInterface,
    ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnScrollChangedListener {

    @Inject
    internal lateinit var rootStore: RootStore

    @Inject
    internal lateinit var dataManager: DataManager

    @Inject
    internal lateinit var postListAdapter: PostListAdapter

    @Inject
    internal lateinit var playerHelper: EpisodePlayer

    @Inject
    internal lateinit var schemePathFilter: SchemePathFilter

    @Inject
    internal lateinit var welviLinPlayer: WelviLinPlayer

    @Inject
    internal lateinit var followTopicUtil: FollowTopicUtil

    @Inject
    @field:Named
    @JvmField
    internal var debug: Boolean = false

    @Inject
    internal lateinit var episodeDetailUtils: EpisodeDetailUtils

    @Inject
    internal lateinit var searchViewModelFactory: SearchViewModel.Factory

    /**
     * Obtained from the activity's provider, so other fragments of the same activity share this
     * instance; it stays null until onCreate.
     */
    private var searchViewModel: SearchViewModel? = null

    /**
     * loadData sends no request while this is null or empty.
     */
    private var keyword: String? = ""

    /**
     * Compared with each keyword event's queryType, so a change in it alone also triggers a
     * refresh.
     */
    var queryType: String? = null

    private var showResultHeader = false

    private var searchResultHeader: View? = null

    /**
     * Offset of the next page. At 0 the response replaces the adapter's rows, otherwise it is
     * appended. After every successful load it equals the adapter's data size: a first page of 30
     * posts sets it to 30, and a second page of 12 sets it to 42.
     */
    @JvmField
    var skip = 0

    /**
     * Page size, and a page returning fewer posts than this is treated as the last one.
     */
    private val limit = 30

    /**
     * Inflated only while null, so the same header instance is reused when the view is recreated;
     * its tag holds the Topic it currently shows, or null.
     */
    private var headerView: View? = null

    private var errorView: View? = null
    private var loadingView: View? = null
    @JvmField
    var emptyView: View? = null

    /**
     * Holds the last dialog built by getReportDialog, so a still-showing one can be dismissed
     * before a new one replaces it.
     */
    private var reportDialog: MaterialDialog? = null

    /**
     * Redraws every row when the player window or episode changes; registered in onViewCreated and
     * removed in onDestroyView.
     */
    private val playerListener = object : PlayerListenerAdapter() {
        override fun onWindowChanged(showFloating: Int, showSnackbar: Int) {
            postListAdapter.notifyDataSetChanged()
        }

        override fun onEpisodeChanged(entity: PlayableItem?) {
            if (entity is Episode) {
                postListAdapter.notifyDataSetChanged()
            }
        }

        // Redraws only when the episode being switched away from is an Episode.
        override fun onEpisodeSwitched(fromEpisode: PlayableItem?, toEpisode: PlayableItem?) {
            if (fromEpisode is Episode) {
                postListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun injectFragment(component: FragmentComponent?) {
        component?.inject(this)
    }

    override fun layoutResId(): Int = R.layout.gv

    override fun getMainScrollableView(): View? {
        return view?.findViewById<RecyclerView>(R.id.recyclerView)
    }

    override fun resetScrollView() {
        getView()?.findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollToPosition(0)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireActivity rather than this fragment is what makes the view model
        // shared.
        searchViewModel = ViewModelProvider(requireActivity(), searchViewModelFactory).get(SearchViewModel::class.java)
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view, so it is detached here and its setView is
        // cleared.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        postListAdapter.setView.clear()

        welviLinPlayer.removePlayerListener(playerListener)
        // Must mirror the registration in onViewCreated, with this passed for both the scroll and
        // layout roles.
        WindowUtils.removeScrollAndLayoutListeners(requireView().findViewById<FrameLayout>(R.id.rootView), this, this)

        super.onDestroyView()
    }

    override fun onGlobalLayout() {
        postListAdapter.reportImpressions()
    }

    override fun onScrollChanged() {
        postListAdapter.reportImpressions()
    }

    /**
     * Invoked by the adapter near the list's end; loadData fetches from the current skip.
     */
    override fun onLoadMoreRequested() {
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing keyword argument becomes an empty string.
        keyword = arguments?.getString("keyword") ?: ""
        queryType = arguments?.getString("queryType")
        showResultHeader = arguments?.getBoolean("showResultHeader") ?: false

        WindowUtils.addScrollAndLayoutListeners(requireView().findViewById<FrameLayout>(R.id.rootView), this, this)

        welviLinPlayer.addPlayerListener(playerListener)

        // Events are handled only while this page is visible to the user; setUserVisibleHint
        // replays the current event once it becomes visible.
        searchViewModel?.keywordEvent?.lifecycleObserve {
            if (userVisibleHint) {
                dispatchSearchKeywordEvent(this, it)
            }
        }

        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter shows it as its empty view.
        emptyView = LayoutInflater.from(context)
            .inflate(
                R.layout.ow, requireView().findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false
            )

        loadingView = LayoutInflater.from(context)
            .inflate(
                R.layout.oa, requireView().findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false
            )

        errorView = LayoutInflater.from(context)
            .inflate(
                R.layout.nc,
                requireView().findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup,
                false
            )
        // The retry button refreshes from the first page through a listener holding this fragment.
        errorView?.findViewById<View>(R.id.button)?.setOnClickListener(SearchPostsRefreshClickListener(this))

        val layoutManager = WrapLinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = postListAdapter
        (requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        postListAdapter.setLoadMoreView(CustomLoadMoreView())
        postListAdapter.setOnLoadMoreListener(this)
        postListAdapter.setOnItemClickListener(PostClickListener(this))
        postListAdapter.listener = PostActionListener(this)

        // This header is added before any topic header from ensureHeaderView.
        if (showResultHeader) {
            searchResultHeader = layoutInflater.inflate(R.layout.pj,
                requireView().findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false)
            searchResultHeader?.findViewById<TextView>(R.id.search_result_textview)?.text = getString(R.string.aai, keyword)
            postListAdapter.addHeaderView(searchResultHeader)
        }

        // Kept across view recreation, so the header is not inflated again.
        if (headerView == null) {
            headerView = LayoutInflater.from(context)
                .inflate(R.layout.kj, requireView().findViewById<RecyclerView>(R.id.recyclerView), false)
        }
        // Each hot topic state emission reaches a consumer holding this fragment on the main
        // thread; bindToLifecycle ends the subscription with the lifecycle.
        rootStore.observeHotTopicState()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FragmentRefreshConsumer(this), TopicStateErrorConsumer.instance)

        onRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded is checked because the hint can arrive before the fragment is attached.
        if (isVisibleToUser && isAdded) {
            searchViewModel?.currentKeywordEvent()?.let(::onEventSearchKeywordEvent)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        // On the first page the old rows are cleared and the loading view stays until the response
        // arrives.
        if (skip == 0) {
            postListAdapter.setNewData(arrayListOf())
            postListAdapter.setEmptyView(loadingView)
        }
        if (!TextUtils.isEmpty(keyword)) {
            // Results are dropped if the view is destroyed first; any error is passed on as a null
            // list, so onSearchNetworkLoaded shows the failure state.
            dataManager.welvilinApi.searchPosts(keyword, skip, limit)
                .map { fm.welvilin.audio.radio.podcast.data.DataManager.postListData(it) }
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onSearchNetworkLoaded(it) },
                    { onSearchNetworkLoaded(null) }
                )
        }
    }

    private fun onRefresh() {
        val recyclerView = getView()?.findViewById<RecyclerView>(R.id.recyclerView)
        // Does nothing while there is no view to scroll or fill.
        if (!isDetached && recyclerView != null) {
            skip = 0
            recyclerView.smoothScrollToPosition(0)
            if (keyword != null && !TextUtils.isEmpty(keyword)) {
                // The adapter's keyword is left unchanged when the new one is empty.
                postListAdapter.keyword = keyword!!
            }
            loadData()
        }
    }

    private fun onSearchNetworkLoaded(postList: PostList?) {
        ensureHeaderView(postList)
        if (postList != null) {
            if (postList.postList!!.isNotEmpty()) {
                if (skip == 0) {
                    postListAdapter.setNewData(postList.postList)
                } else {
                    postListAdapter.addData(postList.postList)
                }
            } else if (skip == 0) {
                postListAdapter.setNewData(arrayListOf())
                postListAdapter.setEmptyView(emptyView)
            }
            // A full page means more may follow; otherwise load-more ends and its footer is
            // hidden.
            if (postList.postList!!.size >= limit) {
                postListAdapter.loadMoreComplete()
            } else {
                postListAdapter.loadMoreEnd(true)
            }
            skip = postListAdapter.data.size
        } else {
            // On failure only the first page swaps in the error view; rows from earlier pages
            // stay.
            postListAdapter.loadMoreFail()
            if (skip == 0) {
                postListAdapter.setNewData(arrayListOf())
                postListAdapter.setEmptyView(errorView)
            }
        }
    }

    // On the first page, shows the topic header only for a tagged topic that is not followed yet.
    private fun ensureHeaderView(postList: PostList?) {
        // Only the first page decides the topic header; later pages leave it as it is.
        if (skip == 0) {
            val topic = postList?.topic
            val topStore = rootStore.getHotTopicState()
            if (topic?.topicTag.isNullOrBlank() || topStore.contains(topic!!)) {
                postListAdapter.removeHeaderView(headerView)
                // Clearing the tag makes updateHeaderViewFollowView a no-op until a topic is shown
                // again.
                headerView?.tag = null
            } else {
                headerView?.findViewById<TextView>(R.id.topicTagTextView)?.text = topic?.name
                updateHeaderViewFollowView()
                headerView?.findViewById<FrameLayout>(R.id.followView)
                    ?.setOnClickListener(TopicFollowClickListener(this, topStore, topic))
                headerView?.setOnClickListener(TopicClickListener(topic))
                // The tag lets refreshHeaderFollow later update the follow buttons for this topic.
                headerView?.tag = topic
                postListAdapter.addHeaderView(headerView)
            }
        }
    }

    /**
     * Shows the text button when the tagged topic is absent from the hot topic state and the icon
     * when present; INVISIBLE keeps both buttons' space in the layout.
     */
    private fun updateHeaderViewFollowView() {
        val tag = headerView?.tag
        if (tag is Topic) {
            val topState = rootStore.getHotTopicState()
            if (topState.contains(tag)) {
                headerView?.findViewById<TextView>(R.id.followTextButton)?.visibility = View.INVISIBLE
                headerView?.findViewById<TypefaceIconView>(R.id.followIconButton)?.visibility = View.VISIBLE
            } else {
                headerView?.findViewById<TextView>(R.id.followTextButton)?.visibility = View.VISIBLE
                headerView?.findViewById<TypefaceIconView>(R.id.followIconButton)?.visibility = View.INVISIBLE
            }
        }
    }

    companion object {

        @JvmStatic
        fun getReportDialog(fragment: SearchPostsFragment, cmtId: String?): MaterialDialog? {
            if (cmtId.isNullOrBlank() || fragment.context == null) {
                return null
            }

            val reportReasons = fragment.rootStore.getReport()?.state as? Report
            val comments = reportReasons?.reasonDict?.comments
            if (comments == null || comments.size <= 0) {
                return null
            }
            // Runs synchronously over the in-memory list, mapping each reason to its display item.
            val reasons = Observable.fromIterable(comments).map(ReportReasonMapper.instance).toList().blockingGet()

            fragment.reportDialog?.apply {
                if (isShowing) {
                    dismiss()
                }
            }

            val reportDialog = MaterialDialog(fragment.context!!).apply {
                title(R.string.a9x)
                listItemsSingleChoice(items = reasons, initialSelection = -1, selection = { _, index, text ->
                    if (index in comments.indices) {
                        val comment = comments[index]
                        if (comment != null && text == comment.reasonText) {
                            // The request ends with the view, and the outcome is reported by a
                            // success or failure toast on the main thread.
                            fragment.dataManager.submitPostReport(cmtId, comment.reasonId)
                                .compose(fragment.bindUntilEvent<Any>(FragmentEvent.DESTROY_VIEW))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    ToastUtils.showToastText(fragment.getString(R.string.a9z))
                                }) {
                                    it.message
                                    ToastUtils.showToastText(fragment.getString(R.string.a9y))
                                }
                        }
                    }
                })
                positiveButton(R.string.cx)
                negativeButton(R.string.a9x)
            }
            fragment.reportDialog = reportDialog
            return reportDialog
        }

        @JvmStatic
        fun refreshResults(fragment: SearchPostsFragment) {
            // Exposes the private onRefresh to the listener classes.
            fragment.onRefresh()
        }

        @JvmStatic
        fun deletePost(fragment: SearchPostsFragment, postToDelete: Post?) {
            if (postToDelete != null) {
                // A null post is ignored; the deletion result goes to DeletePostConsumer, which
                // holds this fragment.
                fragment.dataManager.deletePost(postToDelete)
                    .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DeletePostConsumer(fragment), DeletePostErrorConsumer.instance)
            }
        }

        @JvmStatic
        fun refreshHeaderFollow(fragment: SearchPostsFragment) {
            // Re-reads the hot topic state for the tagged topic, typically after a follow action.
            fragment.updateHeaderViewFollowView()
        }

        @JvmStatic
        fun dispatchSearchKeywordEvent(fragment: SearchPostsFragment, event: KeywordClickEvent) {
            fragment.onEventSearchKeywordEvent(event)
        }
    }

    /**
     * Returns without refreshing when the fragment is not attached, the event asks to skip the
     * search, or the keyword is a web URL. A refresh happens only when the keyword or queryType
     * differs from the current one, so repeating the same keyword and type does not reload.
     */
    private fun onEventSearchKeywordEvent(event: KeywordClickEvent) {
        if (!isAdded || isDetached) {
            return
        }

        if (event.skipSearch) {
            return
        }

        // A URL typed as keyword is not searched as posts.
        if (Patterns.WEB_URL.matcher(event.keyword).matches()) {
            return
        }

        if (keyword != event.keyword || queryType != event.queryType) {
            keyword = event.keyword
            queryType = event.queryType
            onRefresh()
        }
    }

    /** Observes the live data while this fragment lives (RxLifecycleFragment.lifecycleObserve). */
    @JvmName("lifecycleObserveLiveData") // the base's lifecycleObserve(liveData, onChanged) has this JVM signature
    fun <T> androidx.lifecycle.LiveData<T>.lifecycleObserve(onChanged: (T) -> Unit) =
            this@SearchPostsFragment.lifecycleObserve(this, onChanged)

    // Read by the Java listeners of app.search.listener.post (an internal property's getter has a module-mangled name).
    fun getPostListAdapter(): PostListAdapter = postListAdapter

    /**
     * Exposed to the same listener package as the adapter getter above.
     */
    fun getDataManager(): DataManager = dataManager
}

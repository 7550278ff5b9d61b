/*
 * Shows audiobook search results for one keyword in the base fragment's paged channel list. It
 * reloads when the activity-wide SearchViewModel reports a different keyword, sort order or query
 * type while this page is visible. A reload goes through refreshData, which resets page to zero,
 * then fetchSearchResults. That method calls the search API off the main thread and passes the
 * response, or null on error, to applySearchChannelBundle on the main thread.
 * applySearchChannelBundle picks the list header, replaces or appends the channels, and stores the
 * loaded item count in page as the offset of the next request. A separate store subscription keeps
 * the adapter's subscribed-channel ids current.
 */
package fm.welvilin.audio.radio.podcast.ui.search.audiobook

import app.channel.*
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.ResultDataMapper
import app.playback.event.KeywordClickEvent
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelBundle
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import app.di.component.AdapterSubcomponent
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import com.trello.rxlifecycle3.android.FragmentEvent
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseAdapter
import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseFragment
import app.search.listener.Refreshable
import fm.welvilin.audio.radio.podcast.ui.search.SearchViewModel
import fm.welvilin.audio.radio.podcast.ui.util.image.getGlideRequestManager
import app.subscribe.ChannelSubscriptionManager
import app.toast.ToastUtils
import app.tracking.ChannelCallback
import fm.welvilin.audiobook.radio.podcastz.R as AppR

import javax.inject.Inject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchAudiobooksFragment : ChannelBaseFragment(), Refreshable {

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var rootStore: RootStore

    @Inject
    lateinit var subscribeUtil: ChannelSubscriptionManager

    @Inject
    lateinit var searchViewModelFactory: SearchViewModel.Factory

    /**
     * An empty keyword sends no request; fetchSearchResults shows the empty view instead.
     */
    var keyword: String = ""
    /**
     * Sent as the sort argument of the search call and replaced by the sortOrder of each keyword
     * event that triggers a reload.
     */
    private var sortType: String = "relevance"
    /**
     * Null until set from the arguments or an event. It is part of the logged action name, where
     * null is appended as the text "null".
     */
    private var queryType: String? = null
    /**
     * When true, every first page shows the keyword result header instead of any category header.
     */
    private var showResultHeader:Boolean = false

    private var searchViewModel: SearchViewModel? = null

    private lateinit var categoryHeader: View

    /**
     * Inflated again on each first page while showResultHeader is set.
     */
    private var searchResultHeader: View? = null

    /**
     * Holds the latest search request so that a new first-page load can dispose it before starting
     * another.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Log action example: queryType "title" and a channel near the top give "srch_ab_title_fp".
     */
    val searchLogPrefix = "srch_ab_"
    val firstPageSuffix = "_fp"
    val notFirstPageSuffix = "_nfp"

    /**
     * Passed as the error callback of the subscribed-status subscription so RxJava has an error
     * handler; it only reads the message.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(ex: Throwable) {
            ex.message
        }
    }

    /**
     * Views looked up by id in the current view hierarchy. It is cleared when the view is
     * destroyed, so lookups after a recreate don't return views of the old hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Creates the map on first use and returns the cached view, or finds the view in the root and
     * caches it. It returns null without caching while no view exists. A stored null counts as
     * missing, so an id that was not found is looked up again next time.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache?.get(id)
        if (v == null) {
            val root = view ?: return null
            v = root.findViewById(id)
            viewCache!![id] = v
        }
        return v
    }

    override fun injectFragment(adapterSubcomponent: FragmentComponent) {
        if (adapterSubcomponent != null) {
            adapterSubcomponent.inject(this)
        }
    }

    override fun onViewDestroyed() {
        viewCache?.clear()
    }

    /**
     * Only scrolls the list back to the top and does not reload.
     */
    override fun refresh() {
        mRecyclerView?.smoothScrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory must already be injected here, because reading an unset lateinit property
        // throws. The provider is scoped to the activity, so sibling fragments share this view
        // model and its keyword events.
        searchViewModel = ViewModelProvider(requireActivity(), searchViewModelFactory).get(SearchViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to an empty keyword, a null query type and no result header.
        keyword = arguments?.getString("keyword") ?: ""
        queryType = arguments?.getString("queryType")
        showResultHeader = arguments?.getBoolean("showResultHeader") ?: false

        // Inflated against the list's parent only for layout parameters and not attached.
        // applySearchChannelBundle adds it as a header when a response carries a category.
        categoryHeader = layoutInflater.inflate(AppR.layout.kc, mRecyclerView.parent as ViewGroup, false)

        // Events that arrive while this page is not visible are ignored here; setUserVisibleHint
        // replays the current event once the page becomes visible.
        searchViewModel?.keywordEvent?.lifecycleObserve {
            if (userVisibleHint) {
                dispatchKeywordEvent(this, it)
            }
        }

        // Bound until DESTROY and delivered on the main thread because it updates the adapter.
        rootStore.observeSubscribedStatus()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<SubscribedChannelStatus> {
                    adapter.updateSubscribedIds(it.cids)
                }, ErrorLogger)

        // Runs for each viewed channel; the suffix records whether the adapter places that channel
        // near the top.
        adapter.channelViewTracker = ChannelCallback {
            val prefer = if (adapter.isNearTop(it)) firstPageSuffix else notFirstPageSuffix
            val action = StringBuilder().append(searchLogPrefix).append(queryType).append(prefer).toString()
            eventLogger.logChannelEvent(action, it.cid, it.title)
        }

        refreshData()
    }

    override fun refreshData() {
        // Stops calls made while detached or before the view exists, such as an event replayed by
        // setUserVisibleHint before onViewCreated. A reload needs the list that is looked up by
        // id.
        if (isDetached) {
            return
        }

        if (findCachedView(R.id.aek) == null) {
            return
        }

        // page is the offset of the next request, so zero starts from the first result.
        page = 0
        adapter.keyword = keyword
        (findCachedView(R.id.aek) as RecyclerView?)?.smoothScrollToPosition(0)
        fetchSearchResults()
    }

    fun fetchSearchResults() {
        // A first-page load disposes any pending request, so a late response for an old keyword,
        // or a pending load-more, cannot land in the new list. It then clears the list behind the
        // loading view.
        if (page == 0) {
            searchDisposable?.dispose()
            adapter.setNewData(ArrayList<Channel>())
            adapter.emptyView = loadingView
        }
        if (!TextUtils.isEmpty(keyword)) {
            // A failed request reaches applySearchChannelBundle with null, which shows the failure
            // state.
            searchDisposable =
                dataManager.welvilinApi.getSearchAudiobookByKeyword(dataManager.accountManager.currentAccount.userId, keyword, page, pageSize, sortType)
                    .map { it.data }
                    .compose<SearchChannelBundle>(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { applySearchChannelBundle(this, it) },
                            Consumer { applySearchChannelBundle(this, null) })
        } else if (page == 0) {
            // No request goes out for an empty keyword, so the empty view replaces loading.
            adapter.emptyView = emptyView
        }
    }

    /**
     * Events flagged skipSearch are dropped before any comparison. A reload happens only when the
     * keyword, sort order or query type differs. TextUtils.equals treats two nulls as equal, so a
     * repeated event sends no request.
     */
    private fun onEventSearchKeywordEvent(event: KeywordClickEvent) {
        val newKeyword = event.keyword
        if (event.skipSearch) {
            return
        }
        if (!TextUtils.equals(keyword, newKeyword) ||
                !TextUtils.equals(sortType, event.sortOrder) ||
                !TextUtils.equals(queryType, event.queryType)) {

            keyword = event.keyword
            sortType = event.sortOrder
            queryType = event.queryType
            refreshData()
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded keeps replays off a fragment that is not attached yet. Before onCreate the view
        // model is null, so nothing is replayed.
        if (isVisibleToUser && isAdded) {
            searchViewModel?.currentKeywordEvent()?.let {
                onEventSearchKeywordEvent(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getChannelAdapter(fragment: SearchAudiobooksFragment): ChannelBaseAdapter = fragment.adapter

        @JvmStatic
        fun applySearchChannelBundle(fragment: SearchAudiobooksFragment, bundle: SearchChannelBundle?) {
            if (bundle != null) {
                if (fragment.page == 0) {
                    val category = bundle.category
                    if (fragment.showResultHeader) {
                        // The freshly inflated header gets the keyword formatted into its result
                        // text, and setHeaderView puts it in place of the current header.
                        fragment.searchResultHeader = fragment.layoutInflater.inflate(AppR.layout.pj, fragment.mRecyclerView.parent as ViewGroup, false).apply {
                            findViewById<TextView>(R.id.search_result_textview)?.text = fragment.getString(AppR.string.aai, fragment.keyword)
                        }
                        fragment.adapter.setHeaderView(fragment.searchResultHeader)
                    } else if (category != null) {
                        fragment.adapter.removeAllHeaderView()
                        fragment.adapter.addHeaderView(fragment.categoryHeader)
                        // The cover image loads only while a context is available; the title and
                        // the click handler are set either way.
                        fragment.context?.let {
                            fragment.categoryHeader.findViewById<ImageView>(R.id.image_view_cover).apply {
                                val request = it.getGlideRequestManager().loadUrl(category.imageUrl)
                                request.applyThemePlaceholder(it)
                                request.fitCenter().into(this)
                            }
                        }

                        fragment.categoryHeader.findViewById<TextView>(R.id.text_view_title).apply {
                            text = category.name
                        }

                        fragment.categoryHeader.setOnClickListener(CategoryHeaderClickListener(fragment, category))
                    } else {
                        fragment.adapter.removeAllHeaderView()
                    }
                }

                val data = bundle.channelList
                if (data != null && data.size > 0) {
                    if (fragment.page == 0) {
                        // The tracked views are cleared whenever the list is replaced, so entries
                        // from the previous results don't carry over.
                        fragment.adapter.trackedChannels.clear()
                        fragment.adapter.setNewData(data)
                    } else {
                        // Later pages are appended as a copy of the response list.
                        fragment.adapter.appendChannels(ArrayList<Channel>(data))
                    }
                } else {
                    // An empty later page leaves the list as it is; only an empty first page shows
                    // the empty view.
                    if (fragment.page == 0) {
                        fragment.adapter.trackedChannels.clear()
                        fragment.adapter.setNewData(ArrayList<Channel>())
                        fragment.adapter.emptyView = fragment.emptyView
                    }
                }

                // A full page means more results may exist, while a short or missing list ends
                // load-more. For example, with pageSize 20, a first page of 20 items sets page to
                // 20 and keeps loading. A following page of 7 items raises it to 27 and ends
                // loading.
                if (data != null && data.size >= fragment.pageSize) {
                    fragment.adapter.loadMoreComplete()
                } else {
                    fragment.adapter.loadMoreEnd(true)
                }

                // the next request starts after the items already loaded
                fragment.page = fragment.adapter.data.size

            } else {
                // A failed later page only marks load-more as failed and keeps the loaded items,
                // so page is unchanged. A failed first page shows the error view and a toast.
                fragment.adapter.loadMoreFail()
                if (fragment.page == 0) {
                    fragment.adapter.trackedChannels.clear()
                    fragment.adapter.setNewData(ArrayList<Channel>())
                    fragment.adapter.emptyView = fragment.errorView
                    ToastUtils.showToastResource(AppR.string.k5)
                }
            }
        }

        @JvmStatic
        fun dispatchKeywordEvent(fragment: SearchAudiobooksFragment, event: KeywordClickEvent) {
            fragment.onEventSearchKeywordEvent(event)
        }

    }

    /** Observes the live data while this fragment lives (RxLifecycleFragment.lifecycleObserve). */
    @JvmName("lifecycleObserveLiveData") // the base's lifecycleObserve(liveData, onChanged) has this JVM signature
    fun <T> androidx.lifecycle.LiveData<T>.lifecycleObserve(onChanged: (T) -> Unit) =
            this@SearchAudiobooksFragment.lifecycleObserve(this, onChanged)
}

/* The channel list adapter's members and the signed-in account under the names this screen reads. */
private var ChannelBaseAdapter.channelViewTracker: ChannelCallback?
    get() = tracker
    set(value) { tracker = value }

/**
 * Exposes the adapter's impressionViews set, which applySearchChannelBundle clears whenever it
 * replaces the list.
 */
private val ChannelBaseAdapter.trackedChannels: HashSet<android.view.View>
    get() = impressionViews

private val app.store.reducers.RootStore.currentAccount: fm.welvilin.audio.radio.podcast.data.model.account.Account
    get() = account

/**
 * Reads the account's uid, which may be null.
 */
private val fm.welvilin.audio.radio.podcast.data.model.account.Account.userId: String?
    get() = uid

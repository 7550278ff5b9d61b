/*
 * Shows paged search results of publishers for a keyword in a RecyclerView, requesting 30 at a
 * time through the data manager's API. The keyword and query type come first from the fragment
 * arguments and later from keyword events of a SearchViewModel shared with the activity, and
 * events are handled only while the fragment is visible. onRefresh resets the offset and calls
 * loadData, which sends the request; onSearchNetworkLoaded then replaces or extends the adapter
 * data, chooses the empty, loading or error view and moves skip to the loaded count. Views are
 * found through a map cache that is cleared when the view goes away.
 */
package fm.welvilin.audio.radio.podcast.ui.search.network

import app.channel.*
import k.a.a.a.a.a.c.networksearch.NetworkItemClickListener
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import dagger.internal.Preconditions
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.ResultDataMapper
import app.playback.event.KeywordClickEvent
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.network.NetworkListAdapter
import fm.welvilin.audio.radio.podcast.ui.search.SearchResultFragmentInterface
import fm.welvilin.audio.radio.podcast.ui.search.SearchViewModel
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Acts as the adapter's load-more listener, so scrolling to the end of the list asks for the next
 * page at the current skip.
 */
class SearchNetworksFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener,
    SearchResultFragmentInterface {

    @Inject
    internal lateinit var dataManager: DataManager

    @Inject
    internal lateinit var networkListAdapter: NetworkListAdapter

    @Inject
    internal lateinit var searchViewModelFactory: SearchViewModel.Factory

    private var searchViewModel: SearchViewModel? = null

    private var queryType: String? = null

    private var showResultHeader: Boolean = false

    private var searchResultHeader: View? = null

    /**
     * Ignores events while not attached, when the event says to skip searching, or when the
     * keyword is a web URL.
     */
    private fun onEventSearchKeywordEvent(event: KeywordClickEvent) {
        val eventKeyword = event.keyword
        if (isAdded && !isDetached) {

            if (event.skipSearch) {
                return
            }

            // URLs typed into the search box are not searched as networks
            if (Patterns.WEB_URL.matcher(eventKeyword).matches()) {
                return
            }

            // Refreshes only on a real change, so the same event replayed, for example "jazz" with
            // the same query type, does not restart paging.
            if (keyword != event.keyword || queryType != event.queryType) {
                keyword = event.keyword
                queryType = event.queryType
                onRefresh()
            }
        }
    }

    /**
     * The component must be the adapter subcomponent type or the cast throws. With a null
     * component the lateinit fields stay unset, and reading them later throws.
     */
    override fun injectFragment(component: FragmentComponent?) {
        if (component != null) {
            (component as AppComponentImpl.AdapterSubcomponentImpl).run {
                pageTracker = Preconditions.checkNotNull(
                    appComponent.getAnalyticsLogger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                eventLogger = Preconditions.checkNotNull(
                    appComponent.getEventLogger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                Preconditions.checkNotNull(
                    appComponent.getAnalyticsLogger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                dataManager = Preconditions.checkNotNull(
                    appComponent.getDataManager(),
                    "Cannot return null from a non-@Nullable component method"
                )
                Preconditions.checkNotNull(
                    appComponent.getEventBus(),
                    "Cannot return null from a non-@Nullable component method"
                )
                // The adapter is built here rather than taken from the component.
                networkListAdapter = NetworkListAdapter()
                searchViewModelFactory =
                    SearchViewModel.Factory(
                        Preconditions.checkNotNull(
                            appComponent.getContext(),
                            "Cannot return null from a non-@Nullable component method"
                        ),
                        Preconditions.checkNotNull(
                            appComponent.getEventBus(),
                            "Cannot return null from a non-@Nullable component method"
                        )
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity means this fragment receives the same SearchViewModel, and the
        // same keyword events, as other fragments of that activity.
        searchViewModel = ViewModelProvider(requireActivity(), searchViewModelFactory).get(
            SearchViewModel::class.java
        )
    }

    /**
     * The adapter field outlives the view, so it is detached from the old RecyclerView before the
     * view is torn down.
     */
    override fun onDestroyView() {
        (findCachedView(R.id.recyclerView) as RecyclerView).adapter = null
        super.onDestroyView()
        // Clearing the cache keeps a recreated view from being served references into the
        // destroyed one.
        viewCache?.clear()
    }

    override fun onLoadMoreRequested() {
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give an empty keyword, which loadData treats as nothing to search.
        keyword = arguments?.getString("keyword") ?: ""
        queryType = arguments?.getString("queryType")
        showResultHeader = arguments?.getBoolean("showResultHeader") ?: false

        // Events that arrive while hidden are dropped here; setUserVisibleHint picks up the latest
        // one when the page is shown.
        searchViewModel?.keywordEvent?.lifecycleObserve { event ->
            if (userVisibleHint) {
                this.onEventSearchKeywordEvent(event)
            }
        }

        // The state views get the RecyclerView's parent only for layout parameters and are not
        // attached; the adapter shows them as its empty view.
        emptyView = LayoutInflater.from(context)
            .inflate(
                fm.welvilin.audiobook.radio.podcastz.R.layout.ow,
                findCachedView(R.id.recyclerView)!!.parent as ViewGroup,
                false
            )

        loadingView = LayoutInflater.from(context)
            .inflate(
                fm.welvilin.audiobook.radio.podcastz.R.layout.oa,
                findCachedView(R.id.recyclerView)!!.parent as ViewGroup,
                false
            )

        errorView =
            LayoutInflater.from(context).inflate(
                fm.welvilin.audiobook.radio.podcastz.R.layout.nc,
                findCachedView(R.id.recyclerView)!!.parent as ViewGroup,
                false
            )
        // The error view's button retries from the first page.
        errorView?.findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.button)?.setOnClickListener {
            onRefresh()
        }

        (findCachedView(R.id.recyclerView) as RecyclerView).layoutManager = WrapLinearLayoutManager(
            context)
        (findCachedView(R.id.recyclerView) as RecyclerView).adapter = networkListAdapter
        ((findCachedView(R.id.recyclerView) as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        networkListAdapter.setLoadMoreView(CustomLoadMoreView())
        networkListAdapter.setOnLoadMoreListener(this)
        networkListAdapter.setOnItemClickListener(NetworkItemClickListener(this))
        // The header text uses the keyword known at this point and is not rewritten by later
        // keyword events.
        if (showResultHeader) {
            searchResultHeader = layoutInflater.inflate(
                fm.welvilin.audiobook.radio.podcastz.R.layout.pj,
                findCachedView(R.id.recyclerView)!!.parent as ViewGroup,
                false
            )
            searchResultHeader?.run {
                findViewById<TextView>(R.id.search_result_textview)?.text =
                    getString(fm.welvilin.audiobook.radio.podcastz.R.string.aai, keyword)
            }
            networkListAdapter.setHeaderView(searchResultHeader)
        }

        // Starts the first page load once the views exist.
        onRefresh()
    }

    /**
     * Looks a view up once and caches it by id. Returns null without caching while the fragment
     * has no view, so a later call can still find it.
     */
    private fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache?.get(i)
        if (view == null) {
            view =
                getView()?.findViewById(i) ?: return null
            viewCache?.put(i, view)
        }
        return view
    }

    /**
     * At skip 0 the list is emptied and the loading view shown before the request.
     */
    private fun loadData() {
        if (skip == 0) {
            networkListAdapter.setNewData(ArrayList())
            networkListAdapter.setEmptyView(loadingView)
        }
        // The keyword and offset are captured so the filter below can tell whether the reply still
        // matches the current search.
        if (!TextUtils.isEmpty(keyword)) {
            val requestKeyword = keyword
            val requestSkip = skip
            dataManager.welvilinApi
                .getSearchNetworkByKeyword(keyword, skip, limit)
                .map(ResultDataMapper)
                .compose(unSubscribeOnDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // A reply for an earlier keyword or offset is dropped, so it neither replaces nor
                // extends the current list.
                .filter { requestKeyword == keyword && requestSkip == skip }
                .subscribe(Consumer<Any> { networks ->
                    onSearchNetworkLoaded(networks as List<Publisher>?)
                }, Consumer<Throwable> { onSearchNetworkLoaded(null) })
        } else if (skip == 0) {
            // An empty keyword shows the empty view at once without a request; a load-more with an
            // empty keyword does nothing.
            onSearchNetworkLoaded(ArrayList())
        }
    }

    /**
     * Scrolls the list back to the top if the view exists.
     */
    override fun resetScrollView() {
        val recycler = findCachedView(R.id.recyclerView) as RecyclerView?
        recycler?.smoothScrollToPosition(0)
    }

    /**
     * Drops cached views so none from a destroyed view are reused.
     */
    override fun onViewDestroyed() {
        viewCache?.clear()
    }

    /**
     * Does nothing when detached or before the RecyclerView exists, so early keyword events do not
     * start requests.
     */
    private fun onRefresh() {
        if (isDetached) {
            return
        }

        if (findCachedView(R.id.recyclerView) == null) {
            return
        }

        skip = 0
        // The adapter receives the keyword for its own use with the items.
        networkListAdapter.keyword = keyword
        (findCachedView(R.id.recyclerView) as RecyclerView?)?.smoothScrollToPosition(0)
        loadData()
    }

    /**
     * A null list means the request failed. Example with limit 30: a first page of 30 replaces the
     * data, keeps load-more open and sets skip to 30; a next page of 12 is appended, ends
     * load-more and sets skip to 42.
     */
    private fun onSearchNetworkLoaded(networkList: List<Publisher>?) {
        if (networkList != null) {
            if (networkList.isNotEmpty()) {
                if (skip == 0) {
                    networkListAdapter.setNewData(networkList)
                } else if (networkList.isNotEmpty()) {
                    networkListAdapter.addData(networkList)
                }
            } else {
                // An empty first page shows the empty view; an empty later page keeps the list and
                // just ends load-more.
                if (skip == 0) {
                    networkListAdapter.setNewData(ArrayList())
                    networkListAdapter.setEmptyView(emptyView)
                }
            }
            // a short page means there is nothing more to load
            if (networkList.size >= limit) {
                networkListAdapter.loadMoreComplete()
            } else {
                networkListAdapter.loadMoreEnd(true)
            }
            // skip follows the adapter's data list size rather than a sum of page sizes.
            skip = networkListAdapter.data.size
        } else {
            // A failed later page marks load-more as failed; only a failed first page replaces the
            // list with the error view.
            networkListAdapter.loadMoreFail()
            if (skip == 0) {
                networkListAdapter.setNewData(ArrayList())
                networkListAdapter.setEmptyView(errorView)
            }
        }
    }

    /**
     * Offset of the next request, equal to the number of items loaded; 0 means the next load is a
     * fresh first page.
     */
    private var skip = 0

    private var emptyView: View? = null

    private var errorView: View? = null

    private var loadingView: View? = null

    /**
     * Page size sent with each request and the threshold that decides whether more pages may
     * exist.
     */
    private val limit = 30

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Current search term; loadData sends no request while it is empty.
     */
    private var keyword = ""

    override fun layoutResId(): Int {
        return fm.welvilin.audiobook.radio.podcastz.R.layout.gv
    }

    /**
     * The RecyclerView is the scrollable view, or null before the view exists.
     */
    override fun getMainScrollableView(): View? {
        return findCachedView(R.id.recyclerView) as RecyclerView?
    }

    /**
     * On becoming visible, replays the view model's current keyword event so a page that was
     * hidden catches up; an unchanged keyword causes no reload.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible && this.isAdded) {
            searchViewModel?.currentKeywordEvent()?.let { event ->
                this.onEventSearchKeywordEvent(event)
            }
        }
    }

    /** Observes the live data while this fragment lives (RxLifecycleFragment.lifecycleObserve). */
    @JvmName("lifecycleObserveLiveData") // the base's lifecycleObserve(liveData, onChanged) has this JVM signature
    fun <T> androidx.lifecycle.LiveData<T>.lifecycleObserve(onChanged: (T) -> Unit) =
            this@SearchNetworksFragment.lifecycleObserve(this, onChanged)

    /** Ends a request stream when this fragment is destroyed. */
    fun <T> unSubscribeOnDestroy(): com.trello.rxlifecycle3.LifecycleTransformer<T> =
            bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY)
}

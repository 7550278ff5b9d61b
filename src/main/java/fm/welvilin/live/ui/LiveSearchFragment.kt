/*
 * Shows paged user-search results for one keyword in a RecyclerView. The keyword comes from the
 * fragment arguments in onViewCreated, or later from a SearchKeywordEvent on the event bus that is
 * not a URL. onRefresh resets the offset and calls loadData, which asks the live API for one page.
 * onSearchLoaded either replaces or appends the adapter's rows and then moves skip forward, and
 * the adapter's load-more callback calls loadData again for the next page. injectFragment must run
 * before onViewCreated, because it builds the adapter and sets dataManager and eventBus.
 */
package fm.welvilin.live.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.trello.rxlifecycle3.android.FragmentEvent
import fm.welvilin.audiobook.radio.podcastz.R.id
import app.playback.event.KeywordClickEvent as SearchKeywordEvent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.search.SearchResultFragmentInterface
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import app.ui.Throttler
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.follow.FollowUser
import app.live.ui.LiveSearchClickListener
import app.live.ui.SearchClickListener
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.gv.*
import javax.inject.Inject

class LiveSearchFragment : BaseFragment(),
                           BaseQuickAdapter.RequestLoadMoreListener,
                           SearchResultFragmentInterface {

    @Inject
    internal lateinit var dataManager: LiveDataManager

    @Inject
    internal lateinit var eventBus: RxEventBus

    /**
     * Page size sent with every request; a reply with fewer users than this stops paging.
     */
    private val limit = 30

    /**
     * Offset of the next page, where 0 means the next reply replaces the list instead of adding to
     * it; after a full page it becomes 30.
     */
    private var skip = 0

    /**
     * Only the latest request is kept here, and onRefresh disposes it before starting over.
     */
    private var searchDisposable: Disposable? = null

    @Inject
    internal lateinit var mLiveSearchListAdapter: LiveSearchListAdapter

    private var emptyView: View? = null

    private var errorView: View? = null

    var loadingView: View? = null

    /**
     * When this is null or empty, loadData shows the loading view and sends no request.
     */
    var keyword: String? = ""

    private var searchResultHeader: View? = null

    /**
     * whether a header with the searched keyword is shown above the results
     */
    private var showResultHeader = false

    /**
     * Restarts the search from the first page; it does nothing once the fragment is detached or
     * the list view is gone.
     */
    fun onRefresh() {

        if (isDetached || recyclerView == null) {
            return
        }
        // Disposing first stops an older reply from arriving after skip is reset and mixing into
        // the new results.
        searchDisposable?.dispose()
        skip = 0
        mLiveSearchListAdapter.keyword = keyword
        recyclerView?.smoothScrollToPosition(0)
        loadData()
    }

    override fun layoutResId(): Int {
        return R.layout.gv
    }

    override fun onLoadMoreRequested() {
        loadData()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {

        // For the first page the rows are cleared, so the adapter shows loadingView as its empty
        // view until a reply arrives.
        if (skip == 0) {
            mLiveSearchListAdapter.setNewData(ArrayList())
            mLiveSearchListAdapter.emptyView = loadingView
        }

        if (TextUtils.isEmpty(keyword)) {
            return
        }

        // bindUntilEvent drops the request when the view is destroyed, so no reply reaches an
        // adapter whose RecyclerView is gone.
        dataManager.welvilinApi.getUserSearch(keyword!!, skip, limit, System.currentTimeMillis())
            .map { it.data }
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Kept so a new search can cancel this request before its answer lands.
            .doOnSubscribe { searchDisposable = it }
            .subscribe({ searchUserList ->
                onSearchLoaded(searchUserList.list)
            }, { e ->
                e.printStackTrace()
                // A failure is passed on as null, which onSearchLoaded treats as an error, unlike
                // an empty list.
                onSearchLoaded(null)
            })
    }

    override fun onDestroyView() {
        // The adapter field lives longer than the view, so it is unbound here before the view is
        // torn down.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Handles three outcomes: rows (replace or append), an empty list (empty view on the first
     * page), and null (error view on the first page).
     */
    private fun onSearchLoaded(searchUserList: List<FollowUser>?) {

        if (searchUserList != null) {
            if (searchUserList.isNotEmpty()) {
                if (skip == 0) {
                    mLiveSearchListAdapter.setNewData(searchUserList)
                } else {
                    if (searchUserList.isNotEmpty()) {
                        mLiveSearchListAdapter.addData(searchUserList)
                    }
                }
            } else {
                if (skip == 0) {
                    mLiveSearchListAdapter.setNewData(ArrayList())
                    mLiveSearchListAdapter.emptyView = emptyView
                }
            }

            // A full page, such as 30 of 30, lets the adapter ask for more; a short one, such as
            // 12, calls loadMoreEnd(true) and paging stops.
            if (searchUserList.size >= limit) {
                mLiveSearchListAdapter.loadMoreComplete()
            } else {
                mLiveSearchListAdapter.loadMoreEnd(true)
            }
            // The offset comes from the adapter's row count rather than the reply size, so 30 and
            // then 12 rows give skip 42.
            skip = mLiveSearchListAdapter.data.size
        } else {
            // After a failure on a later page the rows already loaded stay; only a first-page
            // failure shows errorView with its retry button.
            mLiveSearchListAdapter.loadMoreFail()
            if (skip == 0) {
                mLiveSearchListAdapter.setNewData(ArrayList())
                mLiveSearchListAdapter.emptyView = errorView
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bindToLifecycle ends this subscription with the fragment, and events are handled on the
        // main thread.
        eventBus
            .toObservable(SearchKeywordEvent::class.java)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                onEventSearchKeywordEvent(event)
            }, { throwable ->
                throwable.printStackTrace()
            })
    }

    private fun onEventSearchKeywordEvent(event: SearchKeywordEvent) {
        // Events that arrive while the fragment is not attached are dropped, and the current
        // results stay.
        if (!isAdded || isDetached) {
            return
        }
        //if keyword is not url , set the keyword.
        if (!Patterns.WEB_URL.matcher(event.keyword).matches()) {
            keyword = event.keyword
        } else {
            return //do not handle url
        }
        onRefresh()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty keyword, and the first load then sends no request.
        keyword = arguments?.getString("keyword") ?: ""
        arguments?.getString("queryType")
        showResultHeader = arguments?.getBoolean("showResultHeader") ?: false

        // These views are inflated against the list's parent for layout params but not attached;
        // the adapter shows them as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.ow, recyclerView.parent as ViewGroup, false)
        loadingView = LayoutInflater.from(context).inflate(R.layout.oa, recyclerView.parent as ViewGroup, false)
        errorView = LayoutInflater.from(context).inflate(R.layout.nc, recyclerView.parent as ViewGroup, false)
        errorView?.findViewById<View>(R.id.button)?.setOnClickListener(SearchClickListener(this))

        val layoutManager = WrapLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mLiveSearchListAdapter
        mLiveSearchListAdapter.setLoadMoreView(CustomLoadMoreView())
        // After this call the adapter calls onLoadMoreRequested when the user scrolls to the end
        // of the list.
        mLiveSearchListAdapter.setOnLoadMoreListener(this, recyclerView)
        mLiveSearchListAdapter.onItemClickListener = LiveSearchClickListener(this)
        // The header text uses the keyword from the arguments; later keyword events do not change
        // it.
        if (showResultHeader) {
            searchResultHeader = layoutInflater.inflate(R.layout.pj, recyclerView.parent as ViewGroup, false)
            searchResultHeader?.findViewById<TextView>(R.id.search_result_textview)
                ?.text = getString(R.string.aai, keyword)
            mLiveSearchListAdapter.setHeaderView(searchResultHeader)
        }
        onRefresh()
    }

    /**
     * Builds the dependencies by hand from the app component, and any provision that returns null
     * throws a NullPointerException with nullMessage.
     */
    override fun injectFragment(component: FragmentComponent) {
        val nullMessage = "Cannot return null from a non-@Nullable component method"
        // provisions come from the app component the fragment component depends on
        with((component as AppComponentImpl.AdapterSubcomponentImpl).appComponent) {
            pageTracker = getAnalyticsLogger() ?: throw NullPointerException(nullMessage)
            this@LiveSearchFragment.dataManager = getLiveData() ?: throw NullPointerException(nullMessage)
            this@LiveSearchFragment.eventBus = getEventBus() ?: throw NullPointerException(nullMessage)
            // Each call creates a new adapter and fills its fields before it replaces
            // mLiveSearchListAdapter.
            val adapter = LiveSearchListAdapter()
            adapter.mRootStore = getStoreState() ?: throw NullPointerException(nullMessage)
            adapter.mClickUtil = SingleClickUtil()
            adapter.mLiveDataManager = getLiveData() ?: throw NullPointerException(nullMessage)
            adapter.mEventLogger = getAnalyticsLogger() ?: throw NullPointerException(nullMessage)
            adapter.mThemeUtils = getThemeManager() ?: throw NullPointerException(nullMessage)
            mLiveSearchListAdapter = adapter
        }
    }

    override fun resetScrollView() {
        // Scrolls back to the first row; a null list view is skipped.
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun getMainScrollableView(): RecyclerView? {
        return recyclerView
    }

    companion object {
        /** loadData as SearchClickListener (Java) calls it: the retry view loads the page again. */
        @JvmStatic
        fun reloadData(fragment: LiveSearchFragment) = fragment.loadData()
    }
}

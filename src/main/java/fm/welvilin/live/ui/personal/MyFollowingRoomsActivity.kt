/*
 * Shows the live rooms the user follows as a paged list, with pull-to-refresh, load-more, and
 * loading, error and empty screens. onCreate sets up the views and the adapter, subscribes
 * updateMyFollowing to the LiveMyFollowingState stream from dbHelper.observeFeedNotices for the
 * activity's lifecycle, then starts the first fetch. loadData dispatches a FetchAction with a skip
 * and a page size of limit. The list changes only when a new state reaches updateMyFollowing,
 * which appends rows when skip is non-zero and replaces them when it is zero. Layout and scroll
 * changes make the adapter report impressions.
 */
package fm.welvilin.live.ui.personal

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R
import app.deeplink.RouteLauncher
import app.view.CustomLoadMoreView
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.live.state.LiveMyFollowingState
import app.live.state.LiveMyFollowingStateReducer
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audio.radio.podcast.util.ui.addScrollAndLayoutListeners
import fm.welvilin.audio.radio.podcast.util.ui.removeScrollAndLayoutListeners
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.ui.rooms.LiveRoomsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Reached through the router path below; the activity itself implements the click, global-layout
 * and scroll listeners so it can pass this to the listener helpers.
 */
@Route(path = "/live/follow/mine")
class MyFollowingRoomsActivity : BaseSwipeActivity(), View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener {


    @Inject
    lateinit var  mDataManager: DataManager
    @Inject
    lateinit var  mLiveManager: LiveManager
    @Inject
    lateinit var  mLiveDataManager: LiveDataManager
    @Inject
    lateinit var  mClickUtil: SingleClickUtil
    /**
     * Page size for every fetch; any page shorter than this is treated as the last one.
     */
    private val limit = 20
    @Inject
    lateinit var  mAdapter: LiveRoomsAdapter
    @Inject
    @get:JvmName("getFollowingEventLogger") // BaseActivity.getMEventLogger() has this JVM signature
    lateinit var  mEventLogger: WelviLinEventLogger


    // A non-zero skip means the state holds a load-more page
    private fun updateMyFollowing(state: LiveMyFollowingState) {
        // A loading state (the store's first value, or a fetch just started) holds no rows yet.
        if (state.loading) return
        // Example: with 40 rows shown, load-more fetches skip 40; a 13-row result is appended and,
        // being under 20, ends paging, while a failed page only resets the footer and keeps the
        // rows already shown.
        if (state.skip != 0) {
            if (state.error) {
                mAdapter.loadMoreComplete()
            } else {
                mAdapter.addData(state.data)
                if (state.data.size < limit) {
                    mAdapter.loadMoreEnd(true)
                } else {
                    mAdapter.loadMoreComplete()
                }
            }

        } else {
            // A failed first load or refresh replaces the whole screen with the error view, whose
            // retry button returns to LOADING and fetches again from skip 0.
            if (state.error) {
                findViewById<MultiStateView>(R.id.multiStateView)?.viewState = MultiStateView.ViewState.ERROR
            } else {
                mAdapter.setNewData(state.data)
                // A first page under 20 rows turns load-more off at once; a full page of 20 leaves
                // it on, so reaching the end fetches skip 20.
                if (state.data.size < limit) {
                    mAdapter.loadMoreEnd(true)
                }
                // Checked after setNewData, so an empty result shows the empty view, which links
                // to the live rooms list.
                if (mAdapter.data.isEmpty()) {
                    findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.ViewState.EMPTY
                } else {
                    findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.ViewState.CONTENT
                }
            }
        }
    }

    override fun injectActivity(component: ActivityComponent) {
        // Fills the @Inject fields of this activity and of its base classes
        component.inject(this)
    }

    override fun getMainScrollableView(): RecyclerView {
        return findViewById(R.id.recyclerView)
    }

    override fun onClick(v: View?) {
        // Clicks refused by the single-click gate are dropped before the view id is looked at.
        if (!mClickUtil.tryAcquire()) {
            return
        }
        v ?: return
        when (v.id) {

        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_my_following_rooms
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = this.getString(R.string.my_following_rooms_title)

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeResources(R.color.swipe_refresh_color)
        // Pull-to-refresh reloads from skip 0, so it replaces the list rather than appending.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { loadData() }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false

        // The !! requires the layout's error view to exist and hold a TextView with id button.
        findViewById<MultiStateView>(R.id.multiStateView).getView(MultiStateView.ViewState.ERROR)!!.findViewById<TextView>(R.id.button).setOnClickListener {
            findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.ViewState.LOADING
            loadData(false)
        }
        // Restyles the shared empty view for this screen: its own icon and text, a button that
        // opens the live rooms list, and errorMsg hidden.
        findViewById<MultiStateView>(R.id.multiStateView).getView(MultiStateView.ViewState.EMPTY)!!.apply {
            findViewById<TextView>(R.id.button).setOnClickListener {
                RouteLauncher.openLiveRooms()
            }
            findViewById<TextView>(R.id.button).setText(R.string.open_live_rooms)
            findViewById<TextView>(R.id.textView).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_following_rooms_empty, 0, 0)
            findViewById<TextView>(R.id.textView).setText(R.string.my_following_rooms_empty)
            findViewById<TextView>(R.id.errorMsg).visibility = View.GONE
        }
        findViewById<MultiStateView>(R.id.multiStateView).viewState = MultiStateView.ViewState.LOADING

        mAdapter.mReportCategory ="lv_my_following"
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Each load-more passes the adapter's current row count as skip, so every page continues
        // from what is already shown.
        mAdapter.setOnLoadMoreListener({
            loadData(true)
        }, findViewById(R.id.recyclerView))
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = WrapLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        // Global-layout and scroll callbacks on the swipe layout's tree drive impression reports;
        // onDestroy removes them with the same arguments.
        addScrollAndLayoutListeners(findViewById(R.id.swipeRefreshLayout), this, this)
        // bindToLifecycle ends the subscription along with the activity. States are handled on the
        // main thread because updateMyFollowing touches views, and errors in the stream are only
        // printed.
        dbHelper.observeFeedNotices().compose(bindToLifecycle<LiveMyFollowingState>()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer(::updateMyFollowing), Consumer<Throwable> {
                    it.printStackTrace()
                })
        loadData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeScrollAndLayoutListeners(findViewById(R.id.swipeRefreshLayout), this, this)
        mAdapter.mSetView.clear()
    }


    /**
     * Runs on every layout pass of the tree, so impressions are also reported when rows appear
     * without any scrolling.
     */
    override fun onGlobalLayout() {
        mAdapter.reportImpressions()
    }

    override fun onScrollChanged() {
        mAdapter.reportImpressions()
    }

    private fun loadData(isLoadMore: Boolean = false) {
        // skip is the number of rows already held; a first load or refresh uses 0.
        val skip: Int = if (isLoadMore) mAdapter.data.size else 0
        if (isLoadMore) {
            dbHelper.transform(LiveMyFollowingStateReducer.FetchAction(mLiveDataManager, skip, limit)).subscribe()
        } else {
            // On a non-load-more call the spinner is hidden after 2000 ms whatever the fetch does.
            // Neither branch reads the result here; rows arrive only through updateMyFollowing.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).postDelayed({
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
            }, 2000L)
            dbHelper.transform(LiveMyFollowingStateReducer.FetchAction(mLiveDataManager, skip, limit)).subscribe()
        }
    }
}

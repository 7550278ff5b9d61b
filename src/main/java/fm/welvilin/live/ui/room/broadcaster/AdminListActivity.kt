/*
 * Shows a paged list of users fetched through the live data manager for the room passed in by the
 * router, inside a swipe-refresh list wrapped in a multi-state view. onCreate wires the error
 * page's retry button, the customized empty page, pull-to-refresh and load-more to loadData, then
 * starts the first load. loadData asks for pages of 20 keyed by a time cursor. A full reload goes
 * to ListLoadConsumer and ErrorConsumer with index 1, which replace the adapter data and pick the
 * view state. Load-more uses index 0, which appends rows and drives the adapter's load-more
 * footer. Both consumers write to the activity's adapter and views on the main thread.
 */
package fm.welvilin.live.ui.room.broadcaster

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.trello.rxlifecycle3.android.ActivityEvent
import app.toast.ToastUtils
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.info.SocialUserList
import fm.welvilin.live.model.data.room.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.b8.*

/*** Route defined ***/
@Route(path = "/live/room/admin_list")
class AdminListActivity : BaseActivity() {


    // Holds the rows shown; the op_time of its last item is the cursor for the next load-more
    // request, so the order of the returned rows decides the paging.
    @Inject
    lateinit var mAdminListAdapter: AdminListAdapter

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    /*** Auto inject params defined ***/
    @Autowired(name = "room")
    @JvmField
    var room: Room?=null


    override fun injectActivity(component: ActivityComponent) {
        // Dagger provides the adapter, the data manager and the base activity's dependencies
        component.inject(this)
    }

    override fun layoutResId() = R.layout.b8
    override fun getMainScrollableView(): View? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title =getString(R.string.pc)

        swipeRefreshLayout.setColorSchemeResources(R.color.kb)
        swipeRefreshLayout.setOnRefreshListener(
                SwipeRefreshLayout.OnRefreshListener { loadData() }
        )
        // Starts without the spinner, because the first load shows the LOADING page instead.
        swipeRefreshLayout.isRefreshing = false

        // The ERROR page's button acts as a retry: it returns to LOADING and runs a full reload;
        // the !! expects the layout to supply an error view.
        multiStateView.getView(MultiStateView.ViewState.ERROR)!!.let {
            it.findViewById<TextView>(R.id.button).setOnClickListener {
                multiStateView.viewState = MultiStateView.ViewState.LOADING
                loadData()
            }
        }

        // The EMPTY page reuses the shared state layout, hiding its button and one text and
        // setting its own icon and message.
        multiStateView.getView(MultiStateView.ViewState.EMPTY)!!.let {
            it.findViewById<TextView>(R.id.button).visibility = View.GONE
            it.findViewById<TextView>(R.id.sg).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a0c, 0, 0)
            it.findViewById<TextView>(R.id.sg).setText(R.string.pd)
            it.findViewById<TextView>(R.id.sf).visibility = View.GONE
        }

        multiStateView.viewState = MultiStateView.ViewState.LOADING

        // room must be non-null by this point, or the !! throws before the list is set up.
        mAdminListAdapter.room = room!!
        mAdminListAdapter.setLoadMoreView(CustomLoadMoreView())
        // Reaching the end of the list calls loadData(true), which appends the next page.
        mAdminListAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadData(true) }, recyclerView)
        recyclerView.layoutManager = WrapLinearLayoutManager(this)
        recyclerView.adapter = this.mAdminListAdapter
        loadData()

    }

    private fun loadData(isLoadMore: Boolean = false) {
        // For load-more, the cursor is the op_time of the last loaded row, or 0 if the list is
        // empty; for a full reload it is the current time. For example, if the last row has
        // op_time 1500, the next request asks for 20 items at time 1500.
        val time =if (isLoadMore) mAdminListAdapter.data.lastOrNull()?.op_time ?: 0L else System.currentTimeMillis()
        if (isLoadMore) {
            // The load-more path makes no network check and sends its results to the index 0
            // consumers.
            mLiveDataManager.getAdminList(time, 20)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ListLoadConsumer(0, 20,this), ErrorConsumer(0,this))
        } else{
            // The reload runs only when both views resolve; otherwise this call does nothing.
            if (multiStateView!=null && swipeRefreshLayout!=null ){
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // With no connected or connecting network, the code shows a toast and the ERROR
                // page and makes no request.
                if (!(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting)) {
                    ToastUtils.showToastResource(R.string.k5)
                    multiStateView.setViewState(MultiStateView.ViewState.ERROR)
                    swipeRefreshLayout.isRefreshing = false
                } else {
                    // Clears the pull-to-refresh spinner after 2 seconds, whether or not the
                    // request has finished; the ?. skips this if the view is null by then.
                    swipeRefreshLayout.postDelayed({
                        swipeRefreshLayout?.isRefreshing = false
                    }, 2000L)
                    // The subscription lasts until DESTROY, so a result that arrives while the
                    // activity is stopped still updates the views.
                    mLiveDataManager.getAdminList(time, 20)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ListLoadConsumer(1, 20,this), ErrorConsumer(1, this))
                }
            }
        }

    }


    // pageSize lets the consumer judge whether more pages may exist, since a page shorter than it
    // ends load-more.
    class ListLoadConsumer<T>(private val index: Int, private val pageSize: Int,private val activity: AdminListActivity) : Consumer<T> {


        override fun accept(t: T) {
            // Index 0 handles a load-more page and index 1 a full reload; any other value throws.
            when (index) {
                0 -> {
                    (t as SocialUserList).also {
                        activity.mAdminListAdapter.data.addAll(it.list)
                        activity.mAdminListAdapter.notifyDataSetChanged()
                        // With pageSize 20, a page of 20 keeps load-more enabled, while a page of
                        // 7 calls loadMoreEnd(true).
                        if (it.list.size >= pageSize) {
                            activity.mAdminListAdapter.loadMoreComplete()
                        } else {
                            activity.mAdminListAdapter.loadMoreEnd(true)
                        }
                    }
                }
                1 -> {
                    (t as SocialUserList).also {
                        // An empty reload shows the EMPTY page and leaves the earlier adapter data
                        // in place.
                        if (it.list.isEmpty()) {
                            activity.multiStateView.viewState = MultiStateView.ViewState.EMPTY
                        } else {
                            activity.multiStateView.viewState = MultiStateView.ViewState.CONTENT
                            // Rows are replaced rather than appended, so a pull-to-refresh does
                            // not duplicate them.
                            activity.mAdminListAdapter.data.clear()
                            activity.mAdminListAdapter.data.addAll(it.list)
                            activity.mAdminListAdapter.notifyDataSetChanged()
                            if (it.list.size < pageSize) {
                                activity.mAdminListAdapter.loadMoreEnd(true)
                            }
                        }
                    }
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    class ErrorConsumer<T>(private val index: Int,private val activity: AdminListActivity) : Consumer<T> {

        override fun accept(e: T) {
            when (index) {
                // A failed load-more only resets the footer, so the next scroll to the end can try
                // again.
                0 -> { (e as Throwable).printStackTrace()
                    activity.mAdminListAdapter.loadMoreComplete()
                }
                1 -> {(e as Throwable).printStackTrace()
                    // A failed full reload switches to the ERROR page, whose button retries.
                    activity.multiStateView.viewState = MultiStateView.ViewState.ERROR
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}

/*
 * Shows a paged list fetched through LiveDataManager.getBlockList for the given room, with
 * pull-to-refresh, a retry button on the error view, and load-more at the list's end. onCreate
 * sets up the multi-state view and the adapter, then calls loadData for the first page. loadData
 * asks for 20 entries from a time offset and passes the result to RequestSuccessConsumer or
 * RequestErrorConsumer. Those consumers update the adapter and view state through this activity's
 * public members. Mode 1 means refresh and mode 0 means load-more.
 */
package fm.welvilin.live.ui.room.broadcaster

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import com.trello.rxlifecycle3.android.ActivityEvent

import app.toast.ToastUtils
import app.view.CustomLoadMoreView

import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.data.info.SocialUser
import fm.welvilin.live.model.data.room.Room

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@Route(path = "/live/room/block_list")
class BlockListActivity : BaseActivity() {

    /**
     * ARouter injects this field from the "room" extra, and onCreate dereferences it with !!, so
     * opening the activity without it throws.
     */
    @Autowired(name = "room")
    @JvmField
    var room: Room? = null

    /**
     * This field is public so the consumer classes can read and change the adapter's data and
     * paging state.
     */
    @Inject
    lateinit var mBlockListAdapter: BlockListAdapter

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    // Views of the layout, looked up by their ids
    val multiStateView: MultiStateView?
        get() = findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.multiStateView)

    /**
     * Each getter calls findViewById on every access, so it returns null until the layout has been
     * set.
     */
    val swipeRefreshLayout: SwipeRefreshLayout?
        get() = findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.swipeRefreshLayout)

    val recyclerView: RecyclerView?
        get() = findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.recyclerView)

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun layoutResId(): Int {
        return R.layout.b8
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.pe)

        swipeRefreshLayout!!.setColorSchemeResources(R.color.kb)
        swipeRefreshLayout!!.setOnRefreshListener { loadData() }
        swipeRefreshLayout!!.isRefreshing = false
        // The retry button on the error view shows LOADING again and reloads the first page.
        multiStateView!!.getView(MultiStateView.ViewState.ERROR)!!.findViewById<TextView>(R.id.button).setOnClickListener {
            multiStateView!!.viewState = MultiStateView.ViewState.LOADING
            loadData()
        }
        val emptyView = multiStateView!!.getView(MultiStateView.ViewState.EMPTY)
        emptyView!!.findViewById<TextView>(R.id.button).visibility = View.GONE
        emptyView.findViewById<TextView>(R.id.sg).setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.a0c, 0, 0)
        emptyView.findViewById<TextView>(R.id.sg).setText(R.string.pb)
        emptyView.findViewById<TextView>(R.id.sf).visibility = View.GONE

        // The view stays LOADING until the first response sets it to CONTENT, EMPTY or ERROR.
        multiStateView!!.viewState = MultiStateView.ViewState.LOADING

        mBlockListAdapter.room = room!!
        mBlockListAdapter.setLoadMoreView(CustomLoadMoreView())
        // When the list reaches its end, the adapter asks for the page that follows the last
        // loaded row.
        mBlockListAdapter.setOnLoadMoreListener({ loadData(true) }, recyclerView)
        recyclerView!!.layoutManager = WrapLinearLayoutManager(this)
        recyclerView!!.adapter = mBlockListAdapter

        loadData()
    }

    /**
     * Load-more pages from the op_time of the last loaded row; for example, a last row with
     * op_time 5000 requests getBlockList(5000, 20), and an empty list gives 0. A refresh starts
     * from the current time in milliseconds.
     */
    private fun loadData(isLoadMore: Boolean = false) {
        val offset = if (isLoadMore) {
            val socialUser: SocialUser? = mBlockListAdapter.data.lastOrNull() as SocialUser?
            socialUser?.op_time ?: 0L
        } else {
            System.currentTimeMillis()
        }

        if (isLoadMore) {
            // Load-more skips the network check and the spinner handling, and its request is
            // disposed by bindToLifecycle.
            mLiveDataManager.getBlockList(offset, 20)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RequestSuccessConsumer(0, 20, this),
                            RequestErrorConsumer(0, this))
        } else {
            // Refresh needs both views, because the offline branch and the consumers use them with
            // !!.
            if (multiStateView == null || swipeRefreshLayout == null) {
                return
            }

            val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork?.isConnectedOrConnecting == true
            // When offline, it shows a toast and the error view and stops the spinner, and sends
            // no request.
            if (!isConnected) {
                ToastUtils.showToastResource(R.string.k5)
                multiStateView!!.viewState = MultiStateView.ViewState.ERROR
                swipeRefreshLayout!!.isRefreshing = false
                return
            }

            // Neither consumer touches the refresh spinner, so it is cleared here after 2 seconds,
            // whatever the response.
            swipeRefreshLayout!!.postDelayed({
                swipeRefreshLayout?.isRefreshing = false
            }, 2000)
            // The refresh request is disposed when the activity reaches DESTROY.
            mLiveDataManager.getBlockList(offset, 20)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RequestSuccessConsumer(1, 20, this),
                            RequestErrorConsumer(1, this))
        }
    }
}

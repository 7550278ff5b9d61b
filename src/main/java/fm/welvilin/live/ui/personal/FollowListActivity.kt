/*
 * Shows a paged list of social users, either the accounts a user follows or that user's followers,
 * and lets the signed-in account follow or unfollow entries. onCreate sets up the empty and error
 * views for the current mode, wires the adapter's follow callback and load-more listener, then
 * starts the first load. loadData fetches pages of 20 with lastOpTime as the cursor, and
 * handleLoadedPage merges each page into the adapter, advances the cursor and reports whether more
 * pages remain. Follow toggles go through onClickFollow, whose subscriptions collect in a
 * CompositeDisposable that onDestroy disposes along with any pending page load.
 */
package fm.welvilin.live.ui.personal

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import fm.welvilin.audiobook.radio.podcastz.R as PodcastR
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import app.deeplink.RouteLauncher
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import app.live.data.NonNullResultFilter
import app.live.data.NonNullResultFilterAlt
import app.live.data.SocialUserListMapper
import app.live.data.SocialUserListMapperAlt
import fm.welvilin.live.model.data.info.SocialUser
import fm.welvilin.live.model.data.info.SocialUserList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import unnamed.FollowListClickListener
import app.live.subscribe.FollowErrorLogger
import app.live.subscribe.FollowLoadMoreListener
import app.live.subscribe.FollowToggleConsumer

@Route(path = "/live/follow/list")
class FollowListActivity : BaseSwipeActivity(), View.OnClickListener {

    /**
     * Paging cursor sent with each request; it starts at 0 and moves to the op_time of the last
     * user of each page that reports more.
     */
    var lastOpTime = 0L
    /**
     * Holds only the newest page request; loadData disposes the previous one before subscribing,
     * so an older response is no longer delivered.
     */
    var loadDataDisposable: Disposable? = null
    /**
     * Holds the follow and unfollow subscriptions; onDestroy disposes it, and RxJava then disposes
     * anything added afterwards at once.
     */
    var disposable = CompositeDisposable()

    // 1: more pages to load, 2: no more pages
    var loadState = 1
    /**
     * These three fields are filled by injectActivity through the activity component and throw if
     * read before that.
     */
    @Inject
    lateinit var liveDataManager: LiveDataManager

    @Inject
    lateinit var followAdapter: FollowUserAdapter

    @Inject
    lateinit var eventLogger: WelviLinEventLogger

    /**
     * Selects the mode: true lists the accounts suid follows, false lists suid's followers; the
     * Autowired injector sets it from the intent extra, leaving false when it is absent.
     */
    @JvmField
    @Autowired(name = "isFollowingPage")
    var isFollowingPage: Boolean = false

    /**
     * The user whose list is shown, taken from the "suid" extra; it is compared with the signed-in
     * account to choose the empty-state message.
     */
    @JvmField
    @Autowired(name = "suid")
    var suid: Int = 0

    /**
     * With a null component nothing is injected, and the lateinit fields fail on first use.
     */
    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun onClick(v: View?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = if (isFollowingPage) resources.getText(R.string.vj) else resources.getText(R.string.vg)
        // The !! throws if the layout's MultiStateView has no error view.
        val errorView = findViewById<MultiStateView>(PodcastR.id.multiStateView).getView(MultiStateView.ViewState.ERROR)!!
        errorView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.button)
                .setOnClickListener(FollowListClickListener(1, this))

        val emptyView = findViewById<MultiStateView>(PodcastR.id.multiStateView).getView(MultiStateView.ViewState.EMPTY)!!
        val currentUid = mRootStore.account.suid
        // The empty-state message differs depending on whether the viewer is looking at their own
        // list.
        val isMyself = this.suid == currentUid
        // On the following page the empty view keeps its button and secondary text; on the fans
        // page both are hidden.
        if (isFollowingPage) {
            val followBtn = emptyView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.button)
            followBtn.setOnClickListener(FollowListClickListener(0, this))
            followBtn.setText(R.string.s0)
            val messageView = emptyView.findViewById<TextView>(R.id.sg)
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.zr, 0, 0)
            messageView.visibility = View.VISIBLE
            if (isMyself) {
                messageView.setText(R.string.un)
            } else {
                messageView.setText(R.string.sv)
            }

            emptyView.findViewById<TextView>(R.id.sf).setText(R.string.rj)
        } else {
            emptyView.findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.button).visibility = View.GONE
            val messageView = emptyView.findViewById<TextView>(R.id.sg)
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.zp, 0, 0)
            messageView.visibility = View.VISIBLE
            if (isMyself) {
                messageView.setText(R.string.um)
            } else {
                messageView.setText(R.string.su)
            }
            emptyView.findViewById<TextView>(R.id.sf).visibility = View.GONE
        }

        // Returns false only when the account is not really logged in, after opening the login
        // half page; otherwise true. A followed user needs confirmation in a dialog before
        // onClickFollow runs, while an unfollowed user is toggled at once.
        followAdapter.followCallback = followCallback@{ followUser ->
            val account = mRootStore.account
            if (!account.isRealLogin()) {
                RouteLauncher.openLoginHalfPage("live")
                return@followCallback false
            }

            if (followUser.followed) {
                // cancel
                MaterialDialog(this).show {
                    title(R.string.vn)
                    message(text = Html.fromHtml(resources.getString(R.string.vm, followUser.name)))
                    negativeButton(R.string.cx)
                    positiveButton(R.string.vl) {
                        onClickFollow(followUser)
                    }
                }
                return@followCallback true
            } else {
                onClickFollow(followUser)
            }
            return@followCallback true
        }
        // Load-more is bound to the same RecyclerView that receives this adapter below.
        followAdapter.setEnableLoadMore(true)
        followAdapter.setOnLoadMoreListener(
                FollowLoadMoreListener(this),
                findViewById<RecyclerView>(PodcastR.id.recyclerView))

        findViewById<RecyclerView>(PodcastR.id.recyclerView).layoutManager = WrapLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(PodcastR.id.recyclerView).adapter = followAdapter

        // LOADING stays until the first response switches to CONTENT, EMPTY or ERROR.
        findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.LOADING
        loadData(false)
    }

    private fun onClickFollow(followUser: SocialUser) {
        // followed is the state before the toggle: true leads to unfollow, false to follow, and
        // the same flag goes to FollowToggleConsumer.
        val toBeFollowed = followUser.followed
        val pageName = if (isFollowingPage) "following" else "fans"

        val observable = if (!toBeFollowed) {
            eventLogger.trackDailyUsageLimit("lv_follow")
            // The event records the page owner's suid, not the toggled user's.
            eventLogger.analytics.logEvent("lv_follow", pageName, suid.toString())
            liveDataManager.follow(followUser.suid)
        } else {
            eventLogger.trackDailyUsageLimit("lv_unfollow")
            eventLogger.analytics.logEvent("lv_unfollow", pageName, suid.toString())
            liveDataManager.unfollow(followUser.suid)
        }
        disposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        FollowToggleConsumer(this, followUser, toBeFollowed),
                        FollowErrorLogger.INSTANCE
                )
        )
    }

    fun loadData(isLoadMore: Boolean) {
        // A null activeNetworkInfo counts as offline; then a toast and the ERROR state are shown,
        // no request is made, and this happens even for a load-more.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
            ToastUtils.showToastResource(R.string.k5)
            findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.ERROR
            return
        }

        // Followers come from getFollowers and followings from getRelations("follow"), both with
        // the same cursor and page size 20, each filtered and mapped to SocialUserList by its own
        // helper pair.
        val observable = if (!isFollowingPage) {
            liveDataManager.welvilinApi.getFollowers(suid, lastOpTime, 20).filter(NonNullResultFilter.INSTANCE)
                    .map(SocialUserListMapper.INSTANCE)
        } else {
            liveDataManager.welvilinApi.getRelations("follow", suid, lastOpTime, 20).filter(NonNullResultFilterAlt.INSTANCE)
                    .map(SocialUserListMapperAlt.INSTANCE)
        }

        // Disposing first keeps at most one page request alive.
        loadDataDisposable?.dispose()
        // Errors pass through RetryWithBackoff first; only when it gives up does the error
        // consumer run, failing the load-more on a paging request or showing ERROR on the first
        // load.
        loadDataDisposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RetryWithBackoff<SocialUserList>())
                .subscribe(
                        Consumer<SocialUserList> { socialUserList ->
                            loadState = handleLoadedPage(socialUserList)
                            // State 1 lets the adapter request another page, and state 2 ends
                            // paging.
                            when (loadState) {
                                1 -> followAdapter.loadMoreComplete()
                                2 -> followAdapter.loadMoreEnd(true)
                                else -> {
                                    if (isLoadMore) followAdapter.loadMoreFail() else findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.ERROR
                                }
                            }
                        },
                        Consumer<Throwable> { throwable ->
                            Timber.e(throwable, "following error!")
                            if (isLoadMore) followAdapter.loadMoreFail() else findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.ERROR
                        }
                )
    }

    /**
     * Example: a first page of 20 with more=true fills the adapter, moves lastOpTime to the 20th
     * user's op_time and returns 1; a page with more=false returns 2, and EMPTY is shown only if
     * the adapter still holds no data.
     */
    private fun handleLoadedPage(followedUserList: SocialUserList): Int {
        // CONTENT is set first so any received rows are visible; it is switched to EMPTY below
        // only when nothing has loaded.
        findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.CONTENT
        // An empty adapter means this is the first page, so the data is replaced rather than
        // appended.
        if (followAdapter.data.isEmpty()) {
            followAdapter.setNewData(followedUserList.list)
        } else {
            followAdapter.addData(followedUserList.list)
        }
        val hasMore = followedUserList.more
        return if (hasMore) {
            // When a page has more=true but no users, the cursor is not moved, so the next request
            // sends the same cursor again.
            if (followedUserList.list.isNotEmpty()) {
                this.lastOpTime = followedUserList.list.last().op_time
            }
            1
        } else {
            if (followAdapter.data.isEmpty()) {
                findViewById<MultiStateView>(PodcastR.id.multiStateView).viewState = MultiStateView.ViewState.EMPTY
            }
            2
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both kinds of subscription are disposed so that no callback touches the views after
        // destruction.
        loadDataDisposable?.dispose()
        disposable.dispose()
        loadDataDisposable = null
    }

    override fun getLayoutResId(): Int {
        return R.layout.`as`
    }

    override fun getBarView(): View? {
        return null
    }


    override fun getActivityClassName(): String {
        val pageName = if (isFollowingPage) "following" else "fans"
        // Gives the two modes distinct names, e.g.
        // "fm.welvilin.live.ui.personal.FollowListActivity:fans".
        return this::class.java.name + ":" + pageName
    }

    /**
     * Besides returning true, it assigns mToolbar and mPlayerContainer from this layout's toolbar
     * and playbar views.
     */
    override fun isBindingDisabled(): Boolean {
        mToolbar = findViewById(PodcastR.id.toolbar)
        mPlayerContainer = findViewById(PodcastR.id.playbar)
        return true
    }

    companion object {
        /** The load-more listener's name for loadData. */
        @JvmStatic
        fun loadFollowList(activity: FollowListActivity, isLoadMore: Boolean) = activity.loadData(isLoadMore)
    }
}

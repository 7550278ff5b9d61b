/*
 * Shows one community post as a list header above its paged replies, and lets the user reply,
 * change the sort, report or delete. onCreate wires the recycler view, adapter, pull-to-refresh,
 * header and two event-bus streams, then calls reload, which clears the list and calls loadData.
 * loadData picks its request by the indexCmtId cursor: blank fetches the post detail with the
 * first page, otherwise it fetches the page after that cursor, and each success moves the cursor
 * to the last reply's cmtId. orderBy and indexCmtId are public fields that the listener classes
 * read and write, so a sort change has to go through reload to reset the cursor.
 */
package fm.welvilin.audio.radio.podcast.ui.community

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.trello.rxlifecycle3.android.ActivityEvent

import fm.welvilin.audiobook.radio.podcastz.R.id
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.PostBundleResultMapper
import fm.welvilin.audio.radio.podcast.data.PostListResultMapper
import app.playback.event.PostEvent
import app.playback.event.PostUriHolder
import app.core.ui.AppPreferences as PreferencesHelper
import fm.welvilin.audio.radio.podcast.data.model.Report
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.PostBundle
import fm.welvilin.audio.radio.podcast.data.model.post.PostList
import app.data.store.EpisodePlayer as PlayerHelper
import app.report.fetch.ReportFetcher
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.community.view.EpisodePostResourceView
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils
import app.deeplink.RouteLauncher
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.WelviLinPlayer
import app.playback.player.PlayerListenerAdapter as DefaultPlayerListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import unnamed.CrashReportConsumer
import unnamed.PostDetailClickListener
import unnamed.PostReplyClickListener
import app.community.callback.LoadMoreListener
import app.community.callback.PostAdapterHelper
import app.community.callback.PostDeleteConsumer
import app.community.callback.PostDeleteErrorConsumer
import app.community.callback.PostDetailListener
import app.community.callback.PostDetailObserver
import app.community.callback.PostEventHandler
import app.community.callback.RefreshListener
import app.community.callback.ReplyCountConsumer
import app.community.callback.ReplyCountConsumer2 as PostUriHolderConsumer
import app.community.callback.ReplyRootFilter
import app.community.callback.ReportReasonMapper
import app.community.callback.PostActionListener as PostListener

/**
 * Reached through this router path; the autowired injector copies the intent extras "post" and
 * "from" into the two autowired fields.
 */
@Route(path = "/app/post/detail")
class PostDetailActivity : BaseActivity() {

    @Inject
    lateinit var schemePathFilter: SchemePathFilter

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var welvilinPlayer: WelviLinPlayer

    @Inject
    lateinit var playerHelper: PlayerHelper

    @Inject
    lateinit var postReplyAdapter: PostDetailAdapter

    @Inject
    internal lateinit var episodeDetailUtils: EpisodeDetailUtils

    @Inject
    @field:Named
    @JvmField
    internal var debugMode: Boolean = false

    /**
     * The post being shown: it comes from the intent, is dropped in onCreate if it has no user,
     * and is replaced by onNewIntent and by updateHeaderView whenever a non-null detail is bound.
     */
    @JvmField
    @Autowired
    var post: Post? = null

    /**
     * Passed on unchanged to the reply screen by replyPost.
     */
    @JvmField
    @Autowired(name = "from")
    var from: String? = null

    /**
     * Id of the post whose replies are loaded; both requests send it, and onNewIntent reloads only
     * when it changes.
     */
    var cmtId: String? = null
    private var mHeaderView: View? = null
    private var mHeaderViewListener: PostListener? = null
    /**
     * Page size for both requests; a page with fewer items than this ends load-more.
     */
    private val LIMIT: Int = 20
    // Cursor of the last loaded reply; blank means the first page is loaded next.
    @JvmField var indexCmtId: String = ""

    /**
     * Kept so the same listener can be removed in onDestroy, and before a new one is added in
     * onCreate.
     */
    private var playerListener: DefaultPlayerListener? = null

    /**
     * Last report dialog built; if it is still showing, it is dismissed before a new one is built.
     */
    private var reportDialog: MaterialDialog? = null

    /**
     * Sort sent to the server, either "date_desc" or "date_asc"; it also picks the header title
     * text.
     */
    @JvmField var orderBy = "date_desc"
    /**
     * Placeholders swapped in as the adapter's empty view: loadingView during reload,
     * loadingViewTop while the first page loads, noDataView when the detail is null,
     * noDataViewReply when there are no replies, and errorView when the first request fails.
     */
    private var loadingView: View? = null
    private var loadingViewTop: View? = null
    private var noDataView: View? = null
    @JvmField var noDataViewReply: View? = null
    private var errorView: View? = null

    @JvmField var sortDialog: MaterialDialog? = null

    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    /**
     * Created lazily; maps a view id to the view found for it, so repeated findView calls skip
     * findViewById.
     */
    @SuppressLint("UseSparseArrays")
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A null lookup result is stored too, but the null check treats it as uncached, so an id
     * missing from the layout is searched again on every call.
     */
    fun findView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView = viewCache!![viewId]
        if(cacheView == null) {
            cacheView = findViewById(viewId)
            viewCache!![viewId] = cacheView
        }
        return cacheView
    }

    fun canScroll(): Boolean {
        return false
    }

    override fun getMainScrollableView(): View {
        return findView(id.recyclerView) as RecyclerView
    }

    override fun layoutResId(): Int = R.layout.bw

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.a3v)

        // Without a cmtId there is nothing to request, so the screen closes before anything is
        // wired.
        if(post?.cmtId.isNullOrBlank()) {
            finish()
            return
        }

        cmtId = post?.cmtId
        // cmtId is saved first so loading still works; a post without a user becomes null, and
        // reload then hides the header until the server detail arrives.
        post = post?.takeIf { it.user != null }

        // Removing any earlier listener before adding a new one keeps a single observer registered
        // on the player.
        playerListener?.let {
            welvilinPlayer.removePlayerListener(it)
        }
        val listener = PostDetailObserver(this)
        welvilinPlayer.addPlayerListener(listener)
        playerListener = listener

        updatePlayButton()

        // Each placeholder is inflated with the recycler view's parent for layout params but is
        // not attached; the adapter attaches whichever one is set as the empty view.
        loadingView = layoutInflater.inflate(R.layout.oa, (findView(id.recyclerView) as RecyclerView).parent as ViewGroup, false)
        loadingViewTop = layoutInflater.inflate(R.layout.oo, (findView(id.recyclerView) as RecyclerView).parent as ViewGroup, false)
        // Show as many placeholder items on top as there are replies, up to three.
        post?.takeIf { it.replyCount!! > 2 }?.let {
            // Example: replyCount 5 makes a0l and a0m visible; replyCount 2 fails the first test
            // and reaches the second branch, which shows a0l and hides a0m; 1 or 0 keeps the
            // inflated defaults.
            loadingViewTop!!.findViewById<View>(R.id.a0l).visibility = View.VISIBLE
            loadingViewTop!!.findViewById<View>(R.id.a0m).visibility = View.VISIBLE
        } ?: post?.takeIf { it.replyCount!! > 1L }?.let {
            loadingViewTop!!.findViewById<View>(R.id.a0l).visibility = View.VISIBLE
            loadingViewTop!!.findViewById<View>(R.id.a0m).visibility = View.GONE
        }
        noDataView = layoutInflater.inflate(R.layout.om, (findView(id.recyclerView) as RecyclerView).parent as ViewGroup, false)
        noDataViewReply = layoutInflater.inflate(R.layout.op, (findView(id.recyclerView) as RecyclerView).parent as ViewGroup, false)
        errorView = layoutInflater.inflate(R.layout.nc, (findView(id.recyclerView) as RecyclerView).parent as ViewGroup, false)
        errorView?.findViewById<View>(id.button)?.setOnClickListener(PostReplyClickListener(0, this))

        // Pull-to-refresh goes to RefreshListener; the spinner starts off and hideSwipeRefresh
        // clears it again when the first page answers or fails.
        findView(id.swipeRefreshLayout)?.let { v -> (v as SwipeRefreshLayout).setColorSchemeResources(R.color.kb) }
        findView(id.swipeRefreshLayout)?.let { v -> (v as SwipeRefreshLayout).setOnRefreshListener(RefreshListener(this)) }
        findView(id.swipeRefreshLayout)?.let { v -> (v as SwipeRefreshLayout).isRefreshing = false }


        postReplyAdapter.setHeaderAndEmpty(true)
        with((findView(id.recyclerView) as RecyclerView)) {
            layoutManager = WrapLinearLayoutManager(this@PostDetailActivity)
            adapter = postReplyAdapter
        }
        // Post may still be null here; loadData sets the parent again once the server detail has a
        // user.
        postReplyAdapter.setParentPost(post)
        postReplyAdapter.setLoadMoreView(CustomLoadMoreView())
        postReplyAdapter.setOnLoadMoreListener(LoadMoreListener(this), findView(id.recyclerView) as RecyclerView)
        postReplyAdapter.detailMode = true
        postReplyAdapter.listMode = false
        postReplyAdapter.listener = PostDetailListener(this)


        // The header is built only once and kept across reloads, so its click listeners and
        // mHeaderViewListener are not created twice; codes 0 and 1 tell the account icon from the
        // sort button.
        if (mHeaderView == null) {
            mHeaderView = layoutInflater.inflate(R.layout.k6, findView(id.recyclerView) as RecyclerView, false)
            mHeaderView?.findViewById<ImageView>(id.accountIcon)?.setOnClickListener(PostDetailClickListener(0, this))
            mHeaderView?.findViewById<TypefaceIconView>(id.orderByBtn)?.setOnClickListener(PostDetailClickListener(1, this))
            mHeaderViewListener = PostDetailListener(this)
        }



        // The header is attached first, because updateHeaderView and updateHeaderTitleView only
        // act on an existing mHeaderView.
        postReplyAdapter.setHeaderView(mHeaderView)
        updateHeaderView(post)
        updateHeaderTitleView()
        (findView(id.add_post_cardView) as CardView).setOnClickListener(PostReplyClickListener(1, this))

        // Called with mRootStore, the same store from which getReportDialog later reads the
        // comment report reasons.
        ReportFetcher.fetchIfStale(mRootStore, dataManager, preferencesHelper)

        // Both bus streams end with the activity's lifecycle, are filtered by helpers that receive
        // this activity, deliver on the main thread, and send errors to CrashReportConsumer.
        eventBus
                .toObservable(PostUriHolder::class.java)
                .compose(bindToLifecycle())
                .filter(ReplyRootFilter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostUriHolderConsumer(this), CrashReportConsumer.FIRST)

        eventBus
                .toObservable(PostEvent::class.java)
                .compose(bindToLifecycle())
                .filter(PostEventHandler(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplyCountConsumer(this), CrashReportConsumer.SECOND)

        // Runs last, so the adapter, header and placeholders that reload and loadData use all
        // exist.
        reload()
    }

    /**
     * The listener is unregistered before super so the player stops calling into this activity
     * once it is destroyed.
     */
    override fun onDestroy() {
        playerListener?.let {
            welvilinPlayer.removePlayerListener(it)
        }
        super.onDestroy()
    }

    /**
     * A new post with the same cmtId only replaces post; a different cmtId reloads from the first
     * page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.hasExtra("post")!!) {
            post = intent?.getParcelableExtra<Post>("post")
            if (cmtId != post?.cmtId) {
                cmtId = post?.cmtId
                reload()
            }
        }
    }

    /**
     * Both branches end their subscription on DESTROY and update the adapter on the main thread;
     * failures go to RequestErrorHandler with 0 for the first page and 1 for later pages.
     */
    @SuppressLint("CheckResult")
    fun loadData() {
        if (indexCmtId.isBlank()) {

            // loadingViewTop only shows if the list is empty, as it is right after reload.
            postReplyAdapter.setEmptyView(loadingViewTop)
            dataManager.welvilinApi.getPostDetail(cmtId, LIMIT, orderBy, System.currentTimeMillis())
                    .map(PostBundleResultMapper.INSTANCE)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<PostBundle> { postBundle ->
                        hideSwipeRefresh()
                        // A null detail means the post cannot be shown: the header and the reply
                        // bar are hidden and noDataView takes the list's place.
                        if (postBundle.detail == null) {
                            mHeaderView?.visibility = View.GONE
                            postReplyAdapter.setEmptyView(noDataView)
                            (findView(id.add_post_cardView_layout) as LinearLayout).visibility = View.GONE

                        } else {
                            (findView(id.add_post_cardView_layout) as LinearLayout).visibility = View.VISIBLE
                            updateHeaderView(postBundle.detail)
                            // The adapter's parent post is replaced only when the detail has a
                            // user, the same check onCreate applies to the intent's post.
                            postBundle.detail?.user?.let { postReplyAdapter.setParentPost(postBundle.detail) }
                            var size = 0
                            if (postBundle.replyList?.isEmpty() == false) {
                                size = postBundle.replyList?.size ?: 0
                                mHeaderView?.findViewById<LinearLayout>(id.allCommentView)?.visibility = View.VISIBLE
                                postReplyAdapter.setNewData(postBundle.replyList)

                                // The last reply's cmtId becomes the cursor; a null id turns into
                                // blank, so the next loadData would fetch the first page again.
                                indexCmtId = postBundle.replyList!![postBundle.replyList!!.size - 1].cmtId.orEmpty()
                            } else {
                                mHeaderView?.findViewById<LinearLayout>(id.allCommentView)?.visibility = View.GONE
                                postReplyAdapter.setNewData(ArrayList())
                            }

                            // Example: with LIMIT 20, a first page of 12 replies ends load-more,
                            // while exactly 20 leaves it open for another request.
                            if(size < LIMIT) {
                                postReplyAdapter.loadMoreEnd(false)
                            } else {
                                postReplyAdapter.loadMoreComplete()
                            }
                            // When no replies came back, noDataViewReply replaces the loading
                            // placeholder below the header.
                            if(postReplyAdapter.data.isEmpty()) {
                                postReplyAdapter.setNewData(ArrayList<Post>())
                                postReplyAdapter.setEmptyView(noDataViewReply)
                            }
                        }
                    },
                            RequestErrorHandler(this, 0))
        } else {
            // Later page: sends the current cursor with the same size and sort, and adds the
            // result below the loaded replies.
            dataManager.welvilinApi.getPostReplyList(cmtId, indexCmtId, LIMIT, orderBy)
                    .map(PostListResultMapper.INSTANCE)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<PostList> { postList ->
                        if (postList.postList?.isEmpty() == false) {
                            postReplyAdapter.addData(postList.postList)
                            // A page shorter than LIMIT ends paging; an empty page ends it too and
                            // leaves the cursor where it was.
                            if(postList.postList!!.size < LIMIT) {
                                postReplyAdapter.loadMoreEnd(false)
                            } else {
                                postReplyAdapter.loadMoreComplete()
                            }
                            indexCmtId = postList.postList!![postList.postList!!.size - 1].cmtId.orEmpty()
                        } else {
                            postReplyAdapter.loadMoreEnd(false)

                        }
                    }, RequestErrorHandler(this, 1))
        }

    }

    /**
     * Error consumer for loadData: 0 handles a failed first page by stopping the spinner, hiding
     * the comment heading and showing errorView; any other value marks the current load-more as
     * failed.
     */
    class RequestErrorHandler(private val activity: PostDetailActivity, private val i: Int) : Consumer<Any> {

        override fun accept(t: Any) {
            when(i) {
                0 -> {
                    activity.hideSwipeRefresh()
                    activity.mHeaderView?.findViewById<LinearLayout>(id.allCommentView)?.visibility = View.GONE
                    activity.postReplyAdapter.setEmptyView(activity.errorView)
                    (t as Throwable).message
                }
                else -> {
                    activity.postReplyAdapter.loadMoreFail()
                    (t as Throwable).message
                }
            }
        }
    }

    /**
     * Passes the url to the deep-link router with the fixed extra arguments shown.
     */
    fun postUrlClick(view: View, url: String) {
        schemePathFilter.handleUrl(url, "", "post", "dl")
    }

    /**
     * Returns null when cmtId is blank or no comment reasons are loaded; otherwise it builds and
     * stores a single-choice dialog and returns it without showing it.
     */
    fun getReportDialog(cmtId: String?): MaterialDialog? {
        var dialog: MaterialDialog? = null
        if (!cmtId.isNullOrBlank()) {
            val report = mRootStore.report
            val state = report?.state as Report?
            val reasonDict = state?.reasonDict
            val reasonList = if (report != null && state != null && reasonDict != null) reasonDict.comments else null
            if (reasonList != null && reasonList.size > 0) {
                // Maps each reason to its display text synchronously; the list keeps the order of
                // reasonList, so a chosen position indexes straight back into it.
                val strings = Observable.fromIterable(reasonList).map(ReportReasonMapper.INSTANCE).toList().blockingGet()
                if (reportDialog != null && reportDialog!!.isShowing)
                {
                    reportDialog?.dismiss()
                }
                dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
                dialog.title(R.string.a9x)
                // initialSelection -1 opens the dialog with nothing chosen.
                dialog.listItemsSingleChoice(items = strings, initialSelection = -1) { _, position, text ->
                    if (position >= 0 && position < reasonList.size) {
                        val comment = reasonList[position]
                        // The report is sent only if the chosen text equals that reason's
                        // reasonText; a toast reports success or failure.
                        if (comment != null && text == comment.reasonText) {
                            dataManager.submitPostReport(cmtId, comment.reasonId)
                                    .compose(bindUntilEvent<Any>(ActivityEvent.DESTROY))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(Action { ToastUtils.showToastText(getString(R.string.a9z)) }, Consumer<Throwable> { error ->
                                        error.message
                                        ToastUtils.showToastText(getString(R.string.a9y))
                                    })
                        }
                    }
                }
                dialog.negativeButton(R.string.cx, null, null)
                dialog.positiveButton(R.string.a9x, null, null)
                dialog.cancelable(true)
                // Stored so the next call can dismiss it if it is still showing.
                reportDialog = dialog
            }
        }
        return dialog
    }

    /**
     * A null post is ignored; the result goes to PostDeleteConsumer and errors go to
     * PostDeleteErrorConsumer.
     */
    fun deletePost(post: Post?) {
        post?.let {
            dataManager.deletePost(it)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PostDeleteConsumer(this), PostDeleteErrorConsumer.INSTANCE)
        }
    }

    fun hideSwipeRefresh() {
        findView(id.swipeRefreshLayout)?.let { (it as SwipeRefreshLayout).isRefreshing = false }
    }

    /**
     * A null post opens nothing.
     */
    fun replyPost(replyPost: Post?) {
        replyPost?.let {
            RouteLauncher.openPostReply(it, from)
        }
    }

    /**
     * Acts only when the header's first resource view is an EpisodePostResourceView and the post's
     * first resource has type "episode"; the card then reads its play state from the player.
     * Before the header exists it does nothing.
     */
    fun updatePlayButton() {
        val postResourceContainer: LinearLayout? = mHeaderView?.findViewById<LinearLayout>(id.postResourceContainer)
        postResourceContainer?.let {
            val postResourceCard = post?.postResourceList?.getOrNull(0)
            val childAt = it.getChildAt(0)
            if (childAt != null && postResourceCard != null && childAt is EpisodePostResourceView && postResourceCard.type == "episode") {
                childAt.updatePlayState(postResourceCard, welvilinPlayer)
            }
        }
    }

    /**
     * Resetting indexCmtId to blank makes loadData fetch the first page; the list is emptied and
     * shows loadingView until the response arrives.
     */
    fun reload() {
        if (post == null) {
            mHeaderView?.visibility = View.GONE
        }
        indexCmtId = ""
        postReplyAdapter.setNewData(ArrayList())
        postReplyAdapter.setEmptyView(loadingView)
        loadData()
    }

    /**
     * A null post leaves the header as it is; a non-null one is also stored as this.post, so later
     * readers such as updatePlayButton see the server copy.
     */
    private fun updateHeaderView(post: Post?) {
        mHeaderView?.let {headerViewA ->
            if(post != null) {
                this.post = post
                headerViewA.visibility = View.VISIBLE
                PostAdapterHelper.bindUserView(headerViewA, post)
                PostAdapterHelper.bindMessageView(headerViewA, post, null, mHeaderViewListener, null, 0)
                PostAdapterHelper.bindImagesView(headerViewA, post)
                // Only the first resource is bound; when there is none or binding returns false,
                // the container is emptied and hidden so no card from an earlier post remains.
                val resource = if (!post.postResourceList.isNullOrEmpty()) post.postResourceList!![0] else null
                val resourceBound = if (resource != null) {
                    PostAdapterHelper.bindPostResource(headerViewA, resource, mHeaderViewListener, mWelviLinPlayer, false)
                } else {
                    false
                }
                if (!resourceBound) {
                    headerViewA.findViewById<LinearLayout>(id.postResourceContainer).removeAllViews()
                    headerViewA.findViewById<LinearLayout>(id.postResourceContainer).visibility = View.GONE
                } else {
                    headerViewA.findViewById<LinearLayout>(id.postResourceContainer).visibility = View.VISIBLE
                }
                PostAdapterHelper.bindBottomOptionsView(headerViewA, post, mRootStore, mHeaderViewListener)
            }
        }
    }

    /**
     * Title follows orderBy: "date_desc" picks one string and any other value picks the other.
     */
    private fun updateHeaderTitleView() {
        mHeaderView?.let {headerViewA ->
            headerViewA.findViewById<TextView>(id.headerTitle)?.setText(if (orderBy == "date_desc") getString(R.string.zv) else getString(R.string.a0f))
        }
    }

    /**
     * Index 0 means "date_desc" and any other index "date_asc"; reload runs only when the pick
     * differs from the index the dialog opened with, so choosing the same order keeps the loaded
     * pages, and the title is refreshed in both cases.
     */
    class SortDialogListener(private val activity: PostDetailActivity, private val selectedIndex: Int) : Function3<MaterialDialog, Int, CharSequence, Unit> {

        override fun invoke(dialog: MaterialDialog, index: Int, objHashKey: CharSequence) {
            activity.orderBy = if(index == 0) {"date_desc"} else {"date_asc"}
            if (selectedIndex != index) {
                activity.reload()
            }
            activity.updateHeaderTitleView()
        }
    }

    /** Replies to the shown post (the reply bar of the page). */
    fun startReply() = replyPost(post)

    /** The post's header row (the Java listeners' name). */
    fun getHeaderView(): View? = mHeaderView

    /** The static forms the Java listeners call. */
    companion object {
        /** Opens the reply page for the post. */
        @JvmStatic
        fun logPostEvent(activity: PostDetailActivity, post: Post?) = activity.replyPost(post)

        /** Deletes the post. */
        @JvmStatic
        fun submitPost(activity: PostDetailActivity, post: Post?) = activity.deletePost(post)

        /**
         * Java-callable form of postUrlClick on the given activity.
         */
        @JvmStatic
        fun postUrlClick(activity: PostDetailActivity, view: View, url: String) = activity.postUrlClick(view, url)

        /**
         * Java-callable form of getReportDialog; returns null in the same cases.
         */
        @JvmStatic
        fun getReportDialog(activity: PostDetailActivity, cmtId: String?): MaterialDialog? = activity.getReportDialog(cmtId)

        /** The next page of replies (the list's load-more). */
        @JvmStatic
        fun refreshData(activity: PostDetailActivity) = activity.loadData()

        /** The player moved on: the header's episode card shows the new play state. */
        @JvmStatic
        fun onResourceReady(activity: PostDetailActivity) = activity.updatePlayButton()
    }
}

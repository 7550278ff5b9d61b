/*
 * Shows a paged list of one user's posts and handles the actions on each post: share, delete,
 * report, like, reply, hashtags and episodes. Injection fills the dependencies first. onCreate
 * then picks the user id, and onViewCreated builds the state views, wires the adapter callbacks
 * and starts the first load. loadData and onDataLoaded share the indexCmtId cursor: each response
 * either replaces or extends the list and moves the cursor to its last post. A player listener
 * redraws the list while the view exists and is removed when the view is destroyed.
 */
package fm.welvilin.live.ui.personal
import app.data.trackEvent
import app.live.subscribe.CommentReasonMapper
import app.live.subscribe.PostDeleteErrorConsumer
import app.live.subscribe.PersonalPostDeleteConsumer
import app.di.component.dependencies

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.trello.rxlifecycle3.android.FragmentEvent
import fm.welvilin.audiobook.radio.podcastz.R.id
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.data.ResultPlaylistMapper
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.PostList
import fm.welvilin.audio.radio.podcast.data.model.post.Topic
import app.data.store.EpisodePlayer as PlayerHelper
import app.store.reducers.RootStore
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import app.community.callback.PostActionListener
import fm.welvilin.audio.radio.podcast.ui.community.PostListAdapter
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils
import app.deeplink.RouteLauncher
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.share.ShareHelper
import app.toast.ToastUtils
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.util2.TimeFormatter
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.WelviLinPlayer
import app.playback.player.Episode2
import app.playback.player.PlayerListenerAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named

class PersonalPostListFragment : BaseFragment() {

    @Inject
    internal lateinit var rootStore: RootStore

    @Inject
    internal lateinit var dataManager: DataManager

    @Inject
    internal lateinit var playerHelper: PlayerHelper

    @Inject
    internal lateinit var welvilinPlayer: WelviLinPlayer

    @Inject
    internal lateinit var schemePathFilter: SchemePathFilter

    @Inject
    internal lateinit var postListAdapter: PostListAdapter

    @Inject
    internal lateinit var episodeDetailUtils: EpisodeDetailUtils

    /**
     * Filled from the component's isDebug in injectFragment and passed to the share sheet.
     */
    @JvmField
    @Inject
    @field:Named("debug")
    internal var debug = false

    /**
     * Set as the adapter's empty view while a reload is in flight.
     */
    private var loadingView: View? = null
    /**
     * Shown only when the first page comes back with no posts.
     */
    @JvmField var emptyView: View? = null
    /**
     * Shown when the first page fails; its button calls loadData(true).
     */
    private var errorView: View? = null
    /**
     * Paging cursor: null or blank means the next request fetches the first page; otherwise it
     * holds the cmtId of the last post already shown.
     */
    @JvmField var indexCmtId: String? = null
    /**
     * A value of 0 means no user was chosen, and onCreate replaces it with the signed-in account's
     * suid; set it before onCreate to list someone else's posts.
     */
    internal var suid = 0
    /**
     * Kept so that a report dialog still showing can be dismissed before a new one is built.
     */
    private var reportDialog: MaterialDialog? = null
    /**
     * Page size sent with every request; a page shorter than this ends paging.
     */
    private val LIMIT = 20
    override fun getMainScrollableView(): View {
        return requireView().findViewById<RecyclerView>(R.id.recyclerView)
    }

    /**
     * Runs after injection, so rootStore is already available here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (suid == 0) {
            suid = rootStore.account.suid
        }
    }

    /**
     * Removes the listener added in onViewCreated, so the player no longer redraws an adapter
     * whose view is gone.
     */
    override fun onDestroyView() {
        welvilinPlayer.removePlayerListener(playerListener)
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false
        // because the adapter attaches whichever state view it is given.
        loadingView = layoutInflater.inflate(R.layout.oa, requireView().findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false)
        emptyView = layoutInflater.inflate(R.layout.om, requireView().findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false)
        if (emptyView is LinearLayout) {
            (emptyView as LinearLayout).gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL;
        }
        // Pushes the empty message down by 150dp converted to pixels, placing it near the top
        // rather than centred.
        emptyView?.setPadding(0, WindowUtils.dipToPx(150), 0, 0);
        emptyView?.findViewById<TextView>(R.id.messageView)?.setText(R.string.a1q)
        errorView = layoutInflater.inflate(R.layout.nc, requireView().findViewById<RecyclerView>(R.id.recyclerView).parent as ViewGroup, false)
        errorView?.findViewById<TextView>(R.id.button)?.setOnClickListener { loadData(true) }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = WrapLinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = postListAdapter
        postListAdapter.setLoadMoreView(CustomLoadMoreView())
        // The adapter calls this when the user scrolls to the end; loadData(false) keeps the
        // cursor, so the next page is appended.
        postListAdapter.setOnLoadMoreListener({
            loadData(false)
        }, requireView().findViewById<RecyclerView>(R.id.recyclerView))

        // A null item at the position is ignored.
        postListAdapter.setOnItemClickListener { adapter, view, position ->
            postListAdapter.getItem(position)?.let {
                RouteLauncher.openPostDetail(it, "post")
            }
        }
        postListAdapter.listener = object : PostActionListener {
            override fun onClickPostShare(post: Post) {
                ShareHelper.showPostShareSheet(activity, null, post, debug)
            }

            // Sends the delete request; the list itself is updated by the delete consumer.
            override fun onClickPostDelete(post: Post) {
                deletePost(post)
                pageTracker.analytics.logEvent("user_action", "comment_del", "post")
            }

            override fun onClickPostReport(post: Post) {
                // getReportDialog returns null when there is no id, no context or no reasons, so
                // nothing is shown in those cases.
                getReportDialog(post.cmtId)?.show()
                pageTracker.analytics.logEvent("user_action", "comment_report", "post")
            }

            override fun onClickChannel(channel: Channel) {
                RouteLauncher.openChannelDetail(channel, "", "", "")
            }

            override fun onTopicTagClick(view: View, tag: String) {
                if (tag.isBlank()) {
                    return
                }
                // Only one leading '#' is removed, so "#news" opens the topic "news".
                val topicTag = Topic(tag.removePrefix("#"))
                RouteLauncher.openTopicDetail(topicTag)
                pageTracker.trackEvent("hashtag_clk")
                pageTracker.analytics.logEvent("hashtag_clk", null, topicTag.topicTag ?: "")
            }

            override fun onTopicTagLongClick(view: View, url: String) {
                if (url.isNotBlank()) {
                    schemePathFilter.handleUrl(url, "", "post", "dl")
                }
            }

            // Plays this single episode from the time parsed out of the text; a blank eid does
            // nothing.
            override fun onTopicTagClickWithExtra(view: View, time: String, eid: String) {
                if (!eid.isBlank()) {
                    playerHelper.playEpisodesAt(arrayListOf(eid), 0, TimeFormatter.parseTime(time), true, "post", "ps")

                    pageTracker.analytics.logEvent("user_action", "ep_cmt_time", eid)
                }
            }

            override fun onClickPostReply(view: View, post: Post) {
                RouteLauncher.openPostReply(post, "post")
                pageTracker.analytics.logEvent("user_action", "comment_reply", "post")
            }

            override fun onClickEpisode(episode: Episode) {
                // The list is passed along with a one-item episode list at index 0.
                episodeDetailUtils.showEpisodeDetail(
                    childFragmentManager,
                    this@PersonalPostListFragment.requireView().findViewById<RecyclerView>(R.id.recyclerView), arrayListOf(episode), 0,
                    "", "post"
                )
            }


            override fun onClickEpisodePlayPause(episode: Episode) {
                // Playback is not started directly: a play link is built from the episode id and
                // routed through the deep-link handler.
                val url = "http://podcast.example/ep/${episode.eid}/play/service"
                schemePathFilter.handleLink(url, "", "")
            }

            // The current hasFavoured flag decides between unfavour and favour; the call runs on
            // the IO scheduler and reports back on the main thread.
            override fun onClickPostLike(post: Post) {
                if (post.hasFavoured) {
                    dataManager.unfavourPost(post.cmtId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(ProcessedResultConsumer.UNLIKE, ErrorLogConsumer.UNLIKE)
                    pageTracker.analytics.logEvent("user_action", "comment_unlike", "post")

                } else {
                    dataManager.favourPost(post.cmtId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(ProcessedResultConsumer.LIKE, ErrorLogConsumer.LIKE)
                    pageTracker.analytics.logEvent("user_action", "comment_like", "post")
                }
            }


            override fun onTopicFollow(topicTag: String) {
            }


        }

        postListAdapter.eventLogListener = object : PostListAdapter.OnPostImpListener {
            override fun onPostImp(post: Post) {

            }

        }
        // Limits each post's text to six lines in this list.
        postListAdapter.messageViewMaxLines = 6

        welvilinPlayer.addPlayerListener(playerListener)
        // The first load is a reload, which shows the loading view and clears the cursor.
        loadData(true)
    }

    /**
     * A null post does nothing. The subscription is cut when the view is destroyed. Success goes
     * to PersonalPostDeleteConsumer, which receives this fragment and can reach the adapter
     * through getPostListAdapter.
     */
    private fun deletePost(post: Post?) {
        post?.let {
            dataManager.deletePost(it)
                .compose(bindUntilEvent<Post>(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PersonalPostDeleteConsumer(this@PersonalPostListFragment),
                    PostDeleteErrorConsumer.INSTANCE)
        }
    }

    /**
     * Builds a single-choice dialog of report reasons for one post. It returns null unless the id
     * is non-blank, the fragment has a context and the store holds at least one comment reason.
     */
    private fun getReportDialog(cmtId: String?): MaterialDialog? {
        if (cmtId != null && !cmtId.isBlank() && context != null) {
            val comments = rootStore.getReport()?.state?.reasonDict?.comments
            if (comments != null && comments.isNotEmpty()) {
                // Turns each reason into its display string synchronously on the calling thread,
                // so the items line up index for index with comments.
                val reasons = Observable.fromIterable(comments).map { CommentReasonMapper.INSTANCE.apply(it) as String }.toList().blockingGet()

                if (reportDialog != null && reportDialog!!.isShowing) {
                    reportDialog?.dismiss()
                }
                reportDialog = MaterialDialog(context!!).apply {
                    title(R.string.a9x, null)
                    // initialSelection -1 starts with nothing selected.
                    listItemsSingleChoice(items = reasons, initialSelection = -1) { _, index, text ->
                        if (index < 0 || index >= comments.size) {
                            return@listItemsSingleChoice
                        }
                        // The index is valid here, but the report is sent only if the chosen text
                        // still equals that reason's reasonText.
                        val commentReason = comments[index]
                        if (commentReason != null && text == commentReason.reasonText) {
                            // Tied to the fragment's lifecycle; a success or failure toast
                            // follows.
                            dataManager.submitPostReport(cmtId, commentReason.reasonId).compose(bindToLifecycle<Any>())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ ToastUtils.showToastText(this@PersonalPostListFragment.getString(R.string.a9z)) }
                                ) {
                                    it.message
                                    ToastUtils.showToastText(this@PersonalPostListFragment.getString(R.string.a9y))
                                }

                        }
                    }
                    negativeButton(res = R.string.cx)
                    positiveButton(res = R.string.a9x)
                    cancelable(true)
                }
                return reportDialog
            }
        }
        return null

    }

    /**
     * Fetches one page of the user's posts. With reload true it shows the loading view and clears
     * the cursor, so the request starts from the first page.
     */
    private fun loadData(reload: Boolean) {
        if (reload) {
            postListAdapter.setEmptyView(loadingView)
            indexCmtId = null
        }

        // Sends the user id, the cursor and the page size. The response is mapped and cast to
        // PostList, fetched on IO, handled on the main thread and dropped if the view is destroyed
        // first.
        dataManager.welvilinApi
            .getPostListBySuid(null, suid, indexCmtId, LIMIT)
            .map(ResultPlaylistMapper.INSTANCE).map { it as PostList }.subscribeOn(Schedulers.io())
            .compose(bindUntilEvent<PostList>(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onDataLoaded(it)
            }) {
                // If the first page fails, the error view and its retry button are shown; if a
                // later page fails, the load-more footer is marked as failed.
                if (indexCmtId.isNullOrBlank()) {
                    postListAdapter.setEmptyView(errorView)
                } else {
                    postListAdapter.loadMoreFail()
                }
                timber.log.Timber.e("getMyPostList error : ${it.message}")
            }
    }

    /**
     * Applies one page. Example: a first page of 20 posts replaces the data, calls
     * loadMoreComplete and moves the cursor to the 20th post's cmtId. A next page of 7 is appended
     * and calls loadMoreEnd because 7 is less than 20. An empty page after that ends paging
     * instead of showing the empty view.
     */
    private fun onDataLoaded(postList: PostList) {
        if (postList.postList.isNullOrEmpty()) {
            if (indexCmtId.isNullOrBlank()) {
                postListAdapter.setEmptyView(emptyView)
            } else {
                postListAdapter.loadMoreEnd(true)
            }
        } else {
            if (indexCmtId.isNullOrBlank()) {
                postListAdapter.setNewData(postList.postList)
            } else {
                postListAdapter.addData(postList.postList!!)
            }
            // A full page means there may be more, so load-more stays enabled.
            if (postList.postList!!.size < LIMIT) {
                postListAdapter.loadMoreEnd(true)
            } else {
                postListAdapter.loadMoreComplete()
            }
            // The cursor only moves after the data has been applied, so the branches above still
            // see whether this was the first page.
            indexCmtId = postList.postList!![postList.postList!!.lastIndex].cmtId
        }
    }

    override fun layoutResId(): Int {
        return R.layout.gm
    }

    /**
     * Fills every dependency from the app component. A component of another type fails the cast,
     * and a null from any provider throws. With a null component nothing is set, and the first
     * later use of a lateinit field throws.
     */
    override fun injectFragment(component: FragmentComponent?) {
        if (component != null) {
            val componentImpl = component as AppComponentImpl.AdapterSubcomponentImpl
            pageTracker = componentImpl.appComponent.dependencies.pageTracker()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            eventLogger = componentImpl.appComponent.dependencies.contentEventLogger()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            componentImpl.appComponent.dependencies.baseFragmentDependency()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            rootStore = componentImpl.appComponent.dependencies.rootStore()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            dataManager = componentImpl.appComponent.dependencies.dataManager()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            playerHelper = componentImpl.appComponent.dependencies.playerHelper()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            welvilinPlayer = componentImpl.appComponent.dependencies.welviLinPlayer()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            schemePathFilter = componentImpl.appComponent.dependencies.schemePathFilter()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            // The adapter is created here and injected by the subcomponent, so each fragment gets
            // its own.
            postListAdapter = PostListAdapter().apply(componentImpl::injectPostListAdapter)
            episodeDetailUtils = componentImpl.appComponent.dependencies.episodeDetailUtils()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            debug = componentImpl.appComponent.dependencies.isDebug()

        }
    }

    /**
     * The result handler for like and unlike. For both shared instances accept returns without
     * acting, so a successful request does not change the list here.
     */
    private class ProcessedResultConsumer(private val index: Int) : Consumer<ProcessedResult?> {
        @Throws(Exception::class)
        override fun accept(processedResult: ProcessedResult?) {
            when (index) {
                0, 1 -> return
                else -> throw NullPointerException()
            }
        }

        companion object {
            val UNLIKE = ProcessedResultConsumer(0)
            val LIKE = ProcessedResultConsumer(1)
        }
    }

    /**
     * Logs a failed like or unlike as a warning, using the error's own message.
     */
    private class ErrorLogConsumer(private val index: Int) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            when (index) {
                0, 1 -> timber.log.Timber.w(throwable, throwable.message, *arrayOfNulls<Any>(0))
                else -> throw NullPointerException()
            }
        }

        companion object {
            val UNLIKE = ErrorLogConsumer(0)
            val LIKE = ErrorLogConsumer(1)
        }
    }

    /**
     * Redraws every row on the player events below, so post rows can reflect the current playback.
     */
    private val playerListener = object : PlayerListenerAdapter() {
        override fun onWindowChanged(currentIndex: Int, prevIndex: Int) {
            // Only window indexes 1 and 2 cause a redraw.
            if (currentIndex == 2 || currentIndex == 1) {
                postListAdapter.notifyDataSetChanged()
            }
        }

        // Every episode switch, including one to or from null, redraws the whole list.
        override fun onEpisodeSwitched(current: Episode2?, prev: Episode2?) {
            postListAdapter.notifyDataSetChanged()
        }
    }

    /** The post list's adapter, for the Java delete consumer (PersonalPostDeleteConsumer). */
    fun getPostListAdapter(): PostListAdapter = postListAdapter
}

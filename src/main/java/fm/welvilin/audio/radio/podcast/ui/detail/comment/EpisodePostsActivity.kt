/*
 * Shows the posts for one episode under a header card that describes the episode and its channel.
 * onCreate checks the episode argument, builds the loading, empty and error placeholders and the
 * header, and wires the adapter for paging and reporting. It then subscribes to the episode store,
 * the comment count stream and the event bus, so the header, title and list refresh as data
 * arrives. Posts load page by page: loadComments sends the mLastCommentId cursor, LIMIT and
 * mOrderBy, and onPostLoaded either replaces or appends rows and moves the cursor forward.
 * onActivityResult handles share results and new comments, and may prompt the user to post a
 * comment on Twitter, limited by a remote-config interval.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.comment

import app.channel.*
import app.data.markEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.trello.rxlifecycle3.android.ActivityEvent
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import fm.welvilin.audio.radio.podcast.data.DataManager
import app.playback.event.PostEvent
import app.playback.event.PostUriHolder
import app.core.ui.AppPreferences
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle
import app.data.store.EpisodePlayer as PlayerHelper
import app.store.reducers.ReducerProvider as EpisodeStoreHelper
import fm.welvilin.audio.radio.podcast.data.store.episode.actions.LoadEpisodeAction
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseSwipeActivity
import fm.welvilin.audio.radio.podcast.ui.community.PostSummaryAdapter
import fm.welvilin.audio.radio.podcast.ui.community.episode.EpisodePostSummaryAdapter
import app.meditation.ui.MeditationHelper
import app.meditation.ui.StringSubscribe
import app.ui.empty.EmptyView
import fm.welvilin.audio.radio.podcast.ui.util.router.AppNavigation
import app.deeplink.AppUtils
import app.deeplink.DeepLinkRouter as SchemePathFilter
import app.share.ShareHelper
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.util2.DateTimeUtils
import app.image.glide.ImageLoader
import fm.welvilin.audiobook.radio.podcastz.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject
import javax.inject.Named

/**
 * ARouter route path for this screen.
 */
@Route(path = "/app/episode/comment")
class EpisodePostsActivity : KtBaseSwipeActivity() {

    /**
     * Supplies the store, episodeHelper and cacheHelper used to load the episode and to pick the
     * cache policy for post requests.
     */
    @Inject internal lateinit var mEpisodeStore: EpisodeStoreHelper

    @Inject internal lateinit var dataManager: DataManager

    @Inject internal lateinit var preferenceHelper: AppPreferences

    @Inject internal lateinit var mPlayerHelper: PlayerHelper

    @Inject internal lateinit var mSchemePathFilter: SchemePathFilter

    /**
     * Receives the header view, the load-more listener and the report listener in onCreate.
     */
    @Inject internal lateinit var postAdapter: EpisodePostSummaryAdapter

    @Inject @field:Named("debug")
    @JvmField
    internal var debug = false

    /**
     * Route argument "episode_data". onCreate finishes at once when it is null or has an empty
     * eid. The episodes stream later replaces it with the store's copy.
     */
    @Autowired(name = "episode_data")
    @JvmField
    var episode: Episode? = null

    /**
     * Stays null until the episodes stream emits this episode with a channel. It supplies the
     * header subtitle and the author Twitter handle.
     */
    var channel: Channel? = null
    /**
     * These three placeholders take turns in the adapter's empty slot: loading during a reload,
     * empty when the first page has no posts, and error when the first page fails.
     */
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    /**
     * Holds the last report dialog built, so a dialog that is still showing can be dismissed
     * before a new one replaces it.
     */
    private var reportDialog: MaterialDialog? = null

    /**
     * Paging cursor. Null means the next response replaces the list instead of appending to it;
     * after each non-empty page it becomes that page's last cmtId.
     */
    private var mLastCommentId: String? = null
    /**
     * Page size. A page with fewer rows than this ends paging.
     */
    private val LIMIT = 20
    /**
     * Either "hot" or "date". Sort dialog index 0 maps to "hot" and index 1 to "date"; the header
     * title follows the same value.
     */
    private var mOrderBy = "hot"
    /**
     * The count last shown in the title; -1 until the first update.
     */
    private var mCommentCount = -1
    private var mSortDialog: MaterialDialog? = null
    private var headerView: View? = null
    /**
     * Animation drawable taken from whichever indicator is visible, in the cover or the no-cover
     * header layout.
     */
    private var indicatorDrawable: AnimationDrawable? = null
    /**
     * Created lazily when the user accepts the share prompt without a session. It must receive
     * results for request 140 so its authorize callback can fire.
     */
    private var mTwitterAuthClient: TwitterAuthClient? = null

    override fun injectActivity(component: ActivityComponent?) {
        component!!.inject(this)
    }

    override fun getMainScrollableView() = findViewById<RecyclerView>(R.id.recyclerView)

    override fun layoutResId() = R.layout.af

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a share, logs "share_ret" with B set to "1" when ShareHelper reports a timeout and
        // "2" otherwise.
        if (requestCode == 1001) {
            val isShareTimeout = ShareHelper.isShareTimeout(dataManager.cacheManager)
            val eventLogger = contentEventLogger.analyticsLogger
            eventLogger.markEvent("share_ret")
            eventLogger.tracker.logEvent("share_ret", "B", if (isShareTimeout) "1" else "2")
        } else if (requestCode == 140 && mTwitterAuthClient != null) {
            mTwitterAuthClient!!.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 2001 && resultCode == Activity.RESULT_OK && data != null && episode != null) {
            val str = data.getStringExtra("result_data")
            if (!TextUtils.isEmpty(str)) {
                // The user already chose to share, so the post goes out without a prompt and the
                // stored dismissal time is reset to -1.
                if (data.getBooleanExtra("is_share_twitter", false)) {
                    // Prefixes the handle: "abc" becomes "@abc", "@abc" stays the same and an
                    // empty name stays empty.
                    var twitterName = channel?.authorTwitterName ?: ""
                    if (!TextUtils.isEmpty(twitterName) && !twitterName.startsWith("@")) {
                        twitterName = "@$twitterName"
                    }
                    val share = AppUtils.buildShareText(twitterName, str!!, ShareHelper.buildShareUri(episode?.eid, "").toString())
                    shareCommentOnTwitter(share)
                    preferenceHelper.setLong("last_ignore_share_twitter", -1L)
                    analyticsLogger.analytics.logEvent("user_action", "comment_tw_by_user_select", "episode")
                } else {
                    // Interval in minutes. A missing remote config gives 0, which prompts every
                    // time; a negative value turns the prompt off completely.
                    val interval = remoteConfig.remoteConfig?.getLong("share_comment_prompt_interval_minutes") ?: 0L
                    if (interval < 0) {
                        return
                    }

                    // Prompts when the interval is 0, when the minutes since the last dismissal
                    // exceed it, or when that elapsed value is negative. For example, with an
                    // interval of 60, a dismissal 30 minutes ago gives no prompt, but one 90
                    // minutes ago does.
                    val elapsed = DateTimeUtils.minutesAgo(preferenceHelper.getLong("last_ignore_share_twitter", -1L))
                    if (interval == 0L || (elapsed > interval) || elapsed < 0) {
                        // Non-cancelable, so the user must choose. Cancel stores the current time,
                        // which starts a new throttle window.
                        MaterialDialog(this).show {
                            message(R.string.ac_)
                            cancelable(false)
                            negativeButton(text = AppUtils.toUpperCaseLocale(getString(R.string.cx), this@EpisodePostsActivity)) {
                                preferenceHelper.setLong("last_ignore_share_twitter", System.currentTimeMillis())
                                analyticsLogger.analytics.logEvent("user_action", "comment_tw_prompt_cancel", "episode")
                            }
                            positiveButton(text = AppUtils.toUpperCaseLocale(getString(R.string.a0d), this@EpisodePostsActivity)) {
                                var name = channel?.authorTwitterName ?: ""
                                if (!TextUtils.isEmpty(name) && !name.startsWith("@")) {
                                    name = "@$name"
                                }
                                val share = AppUtils.buildShareText(name, str!!, ShareHelper.buildShareUri(episode?.eid, "").toString())
                                // With an existing session the comment posts at once. Otherwise
                                // authorization runs first and posting happens in its success
                                // callback; a failure only shows a toast.
                                if (MeditationHelper.hasSession()) {
                                    shareCommentOnTwitter(share)
                                } else {
                                    if (mTwitterAuthClient == null) {
                                        mTwitterAuthClient = TwitterAuthClient()
                                    }
                                    mTwitterAuthClient?.authorize(this@EpisodePostsActivity, object : Callback<TwitterSession>() {
                                        override fun success(result: Result<TwitterSession>) {
                                            shareCommentOnTwitter(share)
                                        }

                                        override fun failure(exception: TwitterException) {
                                            ToastUtils.showToastResource(R.string.ag2)
                                        }
                                    })
                                }
                                // Accepting resets the stored time to -1, the same value used
                                // after a direct share.
                                preferenceHelper.setLong("last_ignore_share_twitter", -1L)
                                analyticsLogger.analytics.logEvent("user_action", "comment_tw_prompt_ok", "episode")
                            }
                        }
                        // Logged when the prompt appears, whichever button is pressed later.
                        analyticsLogger.analytics.logEvent("user_action", "comment_tw_prompt_show", "episode")
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The check runs before anything is inflated, so later code can use episode!! without
        // failing.
        if (episode == null || TextUtils.isEmpty(episode!!.eid)) {
            finish()
            return
        }

        setTitle(R.string.gf)

        // Inflated against main_content only for layout params and not attached (attachToRoot is
        // false); the adapter shows them as its empty view.
        loadingView = LayoutInflater.from(baseContext).inflate(R.layout.o4, findViewById<CoordinatorLayout>(R.id.main_content), false)
        emptyView = EmptyView(baseContext).empty(findViewById<CoordinatorLayout>(R.id.main_content),
                R.string.g5, R.drawable.s8,
                R.string.g4)

        errorView = EmptyView(baseContext).emptyButton(findViewById<CoordinatorLayout>(R.id.main_content),
                R.string.k6, R.drawable.sc,
                R.string.k5, R.string.a_m) {
            // Retry reloads the first page with the cache-refresh flag set.
            reloadComments(true)
        }

        // Inflated without a parent, because the adapter adds it as a header row. Tapping the card
        // opens episode detail and the sort button opens the sort dialog.
        headerView = LayoutInflater.from(this).inflate(R.layout.i6, null, false)
        headerView!!.findViewById<CardView>(R.id.episodeContainer).setOnClickListener {
            episode?.let { episodeHelper.gotoEpisodeDetail(this, it) }
        }
        headerView!!.findViewById<TypefaceIconView>(R.id.orderByBtn).setOnClickListener {
            showSortDialog()
        }
        updateHeaderTitleView()

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = WrapLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = postAdapter

        postAdapter.from = "episode"
        postAdapter.setHeaderView(headerView)
        // Keeps the header visible while a loading, empty or error placeholder is shown.
        postAdapter.setHeaderAndEmpty(true)
        postAdapter.eid = episode?.eid

        postAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more fetches the next page from the current cursor, without clearing the rows.
        postAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadComments(false, false)
        }, findViewById<RecyclerView>(R.id.recyclerView))

        postAdapter.itemEventListener = object : PostSummaryAdapter.ItemEventListener {
            override fun onReport(post: Post) {
                // getReportDialog returns null when cmtId is blank or no reasons are loaded, and
                // the tap then does nothing.
                getReportDialog(post.cmtId)?.show()
            }
        }
        findViewById<FrameLayout>(R.id.commentAddView).setOnClickListener {
            if (episode == null) {
                return@setOnClickListener
            }
            AppNavigation.gotoEpisodeDetailForAddComment(this@EpisodePostsActivity, episode!!)
        }
        // onCreate makes no direct post request. The first page comes from the non-empty store
        // subscription below, so the loading placeholder stays until the store emits.
        setLoading()

        // Ask the episode store to load this episode
        val store = mEpisodeStore.store
        val helper = mEpisodeStore.episodeHelper
        val ep = episode!!
        if (TextUtils.isEmpty(ep.eid)) {
            timber.log.Timber.e("The episode parameter should be with a valid eid.")
        } else {
            // The action's result is ignored; its effect arrives through episodesStream.
            store.transform(LoadEpisodeAction(helper, ep, false)).subscribe()
        }

        // Keeps the title count in step with the store; errors are ignored.
        mRootStore.observeCommentCounts()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.count }
                .subscribe({ updateTitle(it) }, {})

        // distinctUntilChanged compares eid, and every item here already matches episode?.eid, so
        // only the first match passes. It swaps in the store's episode and draws the header.
        mEpisodeStore.store.episodesStream()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.get(episode?.eid) != null }
                .map { it.get(episode?.eid) }
                .distinctUntilChanged { previous, current -> previous.eid == current.eid }
                .subscribe({ loaded ->
                    episode = loaded
                    // The channel may still be null here; initHeader then leaves the subtitle
                    // empty.
                    headerView?.let { header -> initHeader(header, loaded!!, channel) }
                }, {})

        // Passes each new channel id once, then redraws the header with that channel's title.
        mEpisodeStore.store.episodesStream()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.get(episode?.eid)?.channel != null }
                .map { it.get(episode?.eid)!!.channel }
                .distinctUntilChanged { previous, current -> previous.cid == current.cid }
                .subscribe({ loaded ->
                    channel = loaded
                    headerView?.let { header -> initHeader(header, episode!!, loaded) }
                }, {})

        // Any store emission redraws the adapter rows.
        mEpisodeStore.store.episodesStream()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ postAdapter.notifyDataSetChanged() }, {})

        // Each non-empty store emission reloads the first page without forcing a cache refresh;
        // this includes the initial load.
        mEpisodeStore.store.episodesStream()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.isNotEmpty() }
                .subscribe({ reloadComments(false) }, {})

        // New-post events for this eid, from either event type, reload the first page. The filter
        // runs before the switch to the main thread.
        eventBus.toObservable(PostUriHolder::class.java)
                .compose(bindToLifecycle())
                .filter { it.eid == episode?.eid }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reloadComments(false) }, {})

        eventBus.toObservable(PostEvent::class.java)
                .compose(bindToLifecycle())
                .filter { it.eid == episode?.eid }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reloadComments(false) }, {})
    }

    override fun onDestroy() {
        // Dismissed here so the dialog window does not outlive the activity.
        mSortDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Reason texts are gathered with blockingGet over fromIterable. No scheduler is involved, so
     * the call finishes at once on the calling thread. The choice callback checks that the index
     * is in range and that the text still matches that reason before it submits reasonId.
     */
    private fun getReportDialog(cmtId: String?): MaterialDialog? {
        var dialog: MaterialDialog? = null
        if (!cmtId.isNullOrBlank()) {
            val comments = mRootStore.report?.state?.reasonDict?.comments
            if (comments != null && comments.size > 0) {
                val reasons = Observable.fromIterable(comments).map { it.reasonText }.toList().blockingGet()
                // Only one report dialog is kept open at a time.
                if (reportDialog?.isShowing == true) {
                    reportDialog?.dismiss()
                }
                dialog = MaterialDialog(this)
                dialog.title(R.string.a9x)
                dialog.listItemsSingleChoice(items = reasons, initialSelection = -1) { _, index, text ->
                    if (index >= 0 && index < comments.size) {
                        val comment = comments[index]
                        if (comment != null && text == comment.reasonText) {
                            // Submission is bound to the lifecycle, and either a success or a
                            // failure toast is shown.
                            dataManager.submitPostReport(cmtId, comment.reasonId)
                                    .compose(bindToLifecycle<Any>())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        ToastUtils.showToast(getString(R.string.a9z))
                                    }, {
                                        ToastUtils.showToast(getString(R.string.a9y))
                                    })
                        }
                    }
                }
                dialog.negativeButton(R.string.cx)
                dialog.positiveButton(R.string.a9x)
                reportDialog = dialog
            }
        }
        return dialog
    }

    /**
     * The play icon depends on isVideo, and isEpisodeLock with the current download state replaces
     * it with the lock icon. The cover preference picks the cover or no-cover layout, and
     * indicatorDrawable comes from the visible one. Play-state containers and index labels are
     * hidden in both layouts.
     */
    private fun initHeader(header: View, ep: Episode, ch: Channel?) {
        header.findViewById<TextView>(R.id.titleView)?.text = ep.title
        header.findViewById<TextView>(R.id.summaryView)?.text = ch?.title
        if (ep.isVideo) {
            header.findViewById<ImageView>(R.id.play_state)?.setImageResource(R.drawable.a7b)
            header.findViewById<ImageView>(R.id.play_state2)?.setImageResource(R.drawable.a7b)
        } else {
            header.findViewById<ImageView>(R.id.play_state)?.setImageResource(R.drawable.a7a)
            header.findViewById<ImageView>(R.id.play_state2)?.setImageResource(R.drawable.a7a)
        }

        if (ep.isEpisodeLock(mRootStore.getDownloadState())) {
            header.findViewById<ImageView>(R.id.play_state)?.setImageResource(R.drawable.a3u)
            header.findViewById<ImageView>(R.id.play_state2)?.setImageResource(R.drawable.a3u)
        }
        if (preferenceHelper.isShowEpisodesCover()) {
            header.findViewById<CardView>(R.id.episode_cover_view)?.visibility = View.VISIBLE
            header.findViewById<CardView>(R.id.episode_no_cover_view)?.visibility = View.GONE
            val coverView = header.findViewById<ImageView>(R.id.image_view_cover)
            ImageLoader.loadEpisodeCover(this, ep, coverView)
            indicatorDrawable = (header.findViewById<ImageView>(R.id.indicator)?.drawable as? AnimationDrawable)
        } else {
            header.findViewById<CardView>(R.id.episode_cover_view)?.visibility = View.GONE
            header.findViewById<CardView>(R.id.episode_no_cover_view)?.visibility = View.VISIBLE
            indicatorDrawable = (header.findViewById<ImageView>(R.id.indicator2)?.drawable as? AnimationDrawable)
        }
        header.findViewById<FrameLayout>(R.id.play_state_container)?.visibility = View.GONE
        header.findViewById<FrameLayout>(R.id.play_state_container2)?.visibility = View.GONE
        header.findViewById<TextView>(R.id.episode_index)?.visibility = View.GONE
        header.findViewById<TextView>(R.id.episode_index2)?.visibility = View.GONE
    }

    /**
     * Always loads the first page, with the cursor cleared.
     */
    private fun reloadComments(needRefreshCache: Boolean) {
        loadComments(true, needRefreshCache)
    }

    @SuppressLint("CheckResult")
    private fun loadComments(reload: Boolean, needRefreshCache: Boolean) {
        val eid = episode?.eid
        if (eid.isNullOrBlank()) {
            return
        }

        if (reload) {
            mLastCommentId = null
            setLoading()
        }
        dataManager.getEpisodePosts(eid, mLastCommentId, LIMIT, mOrderBy,
                mEpisodeStore.cacheHelper.getCachePolicy(2, eid, needRefreshCache))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onPostLoaded(it)
                }, {
                    // With no rows yet, the error placeholder appears. Otherwise the existing rows
                    // stay and only the load-more is marked as failed.
                    if (postAdapter.data.isEmpty()) {
                        postAdapter.setNewData(ArrayList())
                        postAdapter.setEmptyView(errorView)
                    } else {
                        postAdapter.loadMoreFail()
                    }
                })
    }

    /**
     * With LIMIT 20, a full page of 20 calls loadMoreComplete so another page can load, while a
     * page of 7 calls loadMoreEnd. The cursor moves only when the last post has a non-blank cmtId.
     * A null count becomes 0, which leaves the title plain.
     */
    private fun onPostLoaded(postSummaryBundle: PostSummaryBundle) {
        val list = postSummaryBundle.list
        if (list != null && !list.isEmpty()) {
            if (mLastCommentId == null) {
                postAdapter.setPostSummaries(list)
            } else {
                postAdapter.addPostSummaries(list)
            }
            if (list.size < LIMIT) {
                postAdapter.loadMoreEnd()
            } else {
                postAdapter.loadMoreComplete()
            }
            val lastCommentId = list.last().post?.cmtId
            if (!lastCommentId.isNullOrBlank()) {
                mLastCommentId = lastCommentId
            }
            updateTitle(postSummaryBundle.count ?: 0)
        } else {
            // An empty first page shows the empty placeholder; an empty later page ends paging.
            if (mLastCommentId == null) {
                postAdapter.setNewData(ArrayList())
                postAdapter.setEmptyView(emptyView)
            } else {
                postAdapter.loadMoreEnd()
            }
        }
    }

    private fun setLoading() {
        // The rows are cleared so that the placeholder in the empty slot is visible.
        postAdapter.setNewData(ArrayList())
        postAdapter.setEmptyView(loadingView)
    }

    /**
     * A count of 12 gives "title(12)"; a count of 0 or less gives the plain title.
     */
    private fun updateTitle(count: Int) {
        mCommentCount = count
        val title = getString(R.string.gf)
        setTitle(if (count > 0) "$title($count)" else title)
    }

    /**
     * Pre-selects the current order. Only a changed selection reloads, with a cache refresh, but
     * the header title updates either way.
     */
    private fun showSortDialog() {
        val selectedIndex = if (mOrderBy == "hot") 0 else 1
        mSortDialog = MaterialDialog(this).show {
            cornerRadius(5.0f)
            cancelOnTouchOutside(true)
            listItemsSingleChoice(R.array.b, initialSelection = selectedIndex) { _, index, _ ->
                mOrderBy = if (index == 0) "hot" else "date"
                if (selectedIndex != index) {
                    loadComments(true, true)
                }
                updateHeaderTitleView()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun shareCommentOnTwitter(shareText: String) {
        Observable.create(StringSubscribe(shareText))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    preferenceHelper.setBoolean("has_synced_twitter", true)
                    ToastUtils.showToastResource(R.string.ag4)
                }, {
                    ToastUtils.showToastResource(R.string.ag3)
                })
    }

    /**
     * The header title shows the "hot" or the "date" label to match mOrderBy.
     */
    private fun updateHeaderTitleView() {
        headerView?.run {
            findViewById<TextView>(R.id.headerTitle)?.run {
                text = if (mOrderBy == "hot") getString(R.string.g9) else getString(R.string.zv)
            }
        }
    }
}

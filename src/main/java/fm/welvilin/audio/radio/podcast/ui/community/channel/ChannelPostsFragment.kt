/*
 * Shows a channel's posts as a paged, sortable list inside the channel detail screen, and keeps
 * the channel's stored comment count in step with it. initStore follows the channel store: the
 * first channel, or a channel with a different cid, triggers a full reload, while later copies
 * only replace the cached channel. reload pages through the server list with indexCmtId as a
 * cursor, and the event bus adds newly created posts for the same channel at the top.
 * injectFragment fills the base page's fields by hand, and onViewCreated builds the sort header,
 * the retry error view and the comment button.
 */
package fm.welvilin.audio.radio.podcast.ui.community.channel

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.trello.rxlifecycle3.android.FragmentEvent

import fm.welvilin.audiobook.radio.podcastz.R
import app.data.DataManagerVMapper
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.playback.event.PostUriHolder
import app.playback.event.UiChangeEvent
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.PostResource
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle
import fm.welvilin.audio.radio.podcast.data.store.ChannelStoreHelper
import fm.welvilin.audio.radio.podcast.data.store.channel.StoreEvent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.account.LoginUtils
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.community.BasePostSummaryFragment
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity
import app.channel.detail.PlaceholderCallback as OnScrollListener
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import app.ui.empty.EmptyView
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R as AppR

import io.reactivex.functions.Consumer as g
import io.reactivex.functions.Predicate as j
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.internal.Preconditions
import timber.log.Timber

import java.util.ArrayList

import javax.inject.Inject
import com.trello.rxlifecycle3.LifecycleTransformer
import app.data.prefs.SyncStore as IWelvilinLocalDatabase
import app.data.store.EpisodePlayer
import app.di.component.dependencies
import app.di.component.feedProvider

/**
 * The adapter is not injected; injectFragment builds it by hand and gives it a root store, a
 * player and a page tracker.
 */
class ChannelPostsFragment : BasePostSummaryFragment<ChannelPostSummaryAdapter>() {

    /**
     * injectFragment overwrites this with feedProvider.get(). It supplies the channel through
     * downloadState, the cache policy for requests, and the handles used to write comment counts.
     */
    @Inject
    lateinit var channelStore: ChannelStoreHelper

    /**
     * injectFragment fills this from the app's rxEventBus. It carries the UiChangeEvent and
     * PostUriHolder streams that initStore subscribes to.
     */
    @Inject
    lateinit var eventBus: RxEventBus
    /**
     * The last channel taken from the store. reload does nothing while this is null or its cid is
     * blank.
     */
    private var channel: Channel? = null
    /**
     * Paging cursor: the cmtId of the last loaded item. Null means the next response is a first
     * page, which replaces the list and syncs the comment count.
     */
    private var indexCmtId: String? = null

    /**
     * Set by the owner of this page. It gets scroll deltas from the list and a resetHeader call on
     * every full reload.
     */
    var scrollListener: OnScrollListener? = null
    private val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast assumes the host is ChannelDetailActivity. Deltas are passed on only while
            // that activity's currentTab is 2.
            val channelDetailActivity = activity as ChannelDetailActivity
            if (channelDetailActivity.currentTab == 2) {
                scrollListener?.onScroll(ChannelPostsFragment::class.java, dx, dy)
            }
        }
    }
    /**
     * Inflated in onViewCreated and added as the adapter header. It holds the sort button and the
     * title that names the current order.
     */
    private var headerView: View? = null
    /**
     * Either "hot" or "date", as set by the sort dialog. reload sends it to the API and falls back
     * to "hot" if it is blank.
     */
    private var orderBy = "hot"
    /**
     * Kept so that an open dialog can be dismissed when a new one opens and in onDestroyView.
     */
    private var sortDialog: MaterialDialog? = null

    override fun getCategoryName(): String = channelCategoryName
    private val channelCategoryName: String
        get() = "channel"

    /**
     * The layout must contain recyclerView, add_comment_cardView and bottom_blank, because several
     * lookups below use !! on them.
     */
    override fun getLayoutId(): Int = channelLayoutId
    private val channelLayoutId: Int
        get() = AppR.layout.fh

    @SuppressLint("CheckResult")
    override fun initStore() {
        super.initStore()
        // Only settled events that carry a channel get through, so the subscriber sees no loading
        // states.
        channelStore.store.downloadState
                .compose(lifecycleProvider<StoreEvent>())
                .filter(j<StoreEvent> { !it.loading && it.channel != null })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        g<StoreEvent> { it ->

                            val cl = it.channel
                            // A reload happens only when the channel's identity changes. For
                            // example, the first event for cid "A" reloads, and a later "A" event
                            // with a new commentCount only replaces the object.
                            if (channel == null || channel?.cid != cl?.cid) {
                                this.channel = cl
                                if (this.channel == null) {
                                    adapter.setNewData(ArrayList())
                                    adapter.emptyView = emptyView
                                } else {
                                    reload(true, true)
                                }
                            } else {
                                // The newest copy is kept so that later count arithmetic (+1, −1
                                // and the first-page sync) starts from the current commentCount.
                                this.channel = cl
                            }
                        },
                        g<Throwable> { e ->
                            adapter.setNewData(ArrayList())
                            // An error ends an RxJava stream, so after this the page no longer
                            // follows store updates until initStore runs again.
                            adapter.emptyView = errorView
                            Timber.e(e)
                        }
                )


        // Reacts only to play bar changes from this fragment's own activity, and toggles the
        // bottom spacer so the list is not covered.
        eventBus.toObservable(UiChangeEvent::class.java)
                .compose(lifecycleProvider<UiChangeEvent>())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(j<UiChangeEvent> { it.activity == activity })
                .subscribe(g<UiChangeEvent> { event ->
                    // Builds the log message; the result is not used
                    "PlayBarChange event: ${event.changeType}"
                    // The first two play bar states may show the bottom spacer, the next two hide it
                    when (event.changeType.ordinal) {
                        // The mapping depends on the declaration order of the changeType enum, so
                        // reordering that enum changes which states show the spacer.
                        0, 1 -> {
                            if (isPlayerBarVisible()) {
                                findChildView<View>(R.id.bottom_blank)!!.visibility = View.VISIBLE
                            }
                        }
                        2, 3 -> {
                            findChildView<View>(R.id.bottom_blank)!!.visibility = View.GONE
                        }
                    }
                }, g<Throwable> { Timber.e(it) })

        // Posts created for this channel arrive here. The filter drops them while no channel is
        // loaded or when the cid differs.
        eventBus.toObservable(PostUriHolder::class.java)
                .compose(lifecycleProvider<PostUriHolder>())
                .filter(j<PostUriHolder> { channel != null && it.post.cid == channel?.cid })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(g<PostUriHolder> { event ->
                    val postSummary = PostSummary(event.uri, null, null, event.post)
                    // A reply (one with a non-blank replyRootCmtId) goes to the adapter's reply
                    // handling. Only top-level posts are put at the top of the list and counted.
                    if (!event.post.replyRootCmtId.isNullOrBlank()) {
                        adapter.addReply(postSummary)
                    } else {
                        adapter.addData(0, postSummary)
                        // A size of 1 means the list was empty before this insert, so loading more
                        // is marked finished instead of being left open.
                        if (adapter.data.size == 1) {
                            adapter.loadMoreEnd()
                        }
                        val linearLayoutManager = findChildView<RecyclerView>(R.id.recyclerView)!!
                                .layoutManager as LinearLayoutManager
                        // Scrolls to the top so the new post is shown under the header.
                        linearLayoutManager.scrollToPositionWithOffset(0, 0)

                        // Top-level posts raise the stored count by one; for example, 12 becomes
                        // 13. Replies leave the count as it is.
                        channelStore.createStoreHandle().updateCommentCount(channel!!.cid, (channel?.commentCount ?: 0) + 1)
                    }
                }, g<Throwable> { Timber.e(it) })
    }

    /**
     * Fills the base page's fields by hand from the app's dependencies. The cast fails for any
     * component that is not AdapterSubcomponentImpl, and each checkNotNull throws with the given
     * message if a provider returns null.
     */
    override fun injectFragment(component: FragmentComponent?) {
        val fragmentComponent = component!! as AppComponentImpl.AdapterSubcomponentImpl
        val tracker = fragmentComponent.appComponent.dependencies.analyticsLogger()
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method")
        pageTracker = tracker
        val contentEventLogger = fragmentComponent.appComponent.dependencies.contentEventLogger()
        Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method")
        eventLogger = contentEventLogger
        Preconditions.checkNotNull(fragmentComponent.appComponent.dependencies.remoteConfig(), "Cannot return null from a non-@Nullable component method")
        val store = fragmentComponent.appComponent.dependencies.rootStore()
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method")
        rootStore = store
        val storeData = fragmentComponent.appComponent.dependencies.dataStore()
        Preconditions.checkNotNull(storeData, "Cannot return null from a non-@Nullable component method")
        dataStore = storeData
        val manager = fragmentComponent.appComponent.dependencies.dataManager()
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method")
        dataManager = manager
        val preferences = fragmentComponent.appComponent.dependencies.userPreferences()
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method")
        userPreferences = preferences
        val pathFilter = fragmentComponent.appComponent.dependencies.schemePathFilter()
        Preconditions.checkNotNull(pathFilter, "Cannot return null from a non-@Nullable component method")
        schemePathFilter = pathFilter
        val player = fragmentComponent.appComponent.dependencies.episodePlayer()
        Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method")
        episodePlayer = player
        val boxPlayer = fragmentComponent.appComponent.dependencies.welviLinPlayer()
        Preconditions.checkNotNull(boxPlayer, "Cannot return null from a non-@Nullable component method")
        welviLinPlayer = boxPlayer
        val topicRootStore = fragmentComponent.appComponent.dependencies.rootStore()
        Preconditions.checkNotNull(topicRootStore, "Cannot return null from a non-@Nullable component method")
        val storeHelper = fragmentComponent.appComponent.dependencies.storeHelper()
        Preconditions.checkNotNull(storeHelper, "Cannot return null from a non-@Nullable component method")
        val topicPreferences = fragmentComponent.appComponent.dependencies.userPreferences()
        Preconditions.checkNotNull(topicPreferences, "Cannot return null from a non-@Nullable component method")
        val preferencesManager = fragmentComponent.appComponent.dependencies.preferencesManager()
        Preconditions.checkNotNull(preferencesManager, "Cannot return null from a non-@Nullable component method")
        val topicTracker = fragmentComponent.appComponent.dependencies.analyticsLogger()
        Preconditions.checkNotNull(topicTracker, "Cannot return null from a non-@Nullable component method")
        val topicEventBus = fragmentComponent.appComponent.dependencies.rxEventBus()
        Preconditions.checkNotNull(topicEventBus, "Cannot return null from a non-@Nullable component method")
        // The topic helper gets its own lookups of the root store, store helper, preferences,
        // preferences manager, tracker and event bus.
        followTopicUtil = FollowTopicUtil(topicRootStore, storeHelper, topicPreferences, preferencesManager, topicTracker, topicEventBus)
        // Through the isCommentEnabled property below, this writes the base field debug.
        isCommentEnabled = fragmentComponent.appComponent.dependencies.isCommentEnabled
        // The adapter is fully set up before it is assigned to adapter, which reload, initStore
        // and onViewCreated all use.
        val channelPostSummaryAdapter = ChannelPostSummaryAdapter()
        val adapterRootStore = fragmentComponent.appComponent.dependencies.rootStore()
        Preconditions.checkNotNull(adapterRootStore, "Cannot return null from a non-@Nullable component method")
        channelPostSummaryAdapter.rootStore = adapterRootStore
        val adapterPlayer = fragmentComponent.appComponent.dependencies.welviLinPlayer()
        Preconditions.checkNotNull(adapterPlayer, "Cannot return null from a non-@Nullable component method")
        channelPostSummaryAdapter.player = adapterPlayer
        Preconditions.checkNotNull(fragmentComponent.appComponent.dependencies.imageLoader(), "Cannot return null from a non-@Nullable component method")
        val adapterTracker = fragmentComponent.appComponent.dependencies.analyticsLogger()
        Preconditions.checkNotNull(adapterTracker, "Cannot return null from a non-@Nullable component method")
        channelPostSummaryAdapter.pageTracker = adapterTracker
        adapter = channelPostSummaryAdapter
        val detailUtils = fragmentComponent.appComponent.dependencies.episodeDetailUtils()
        Preconditions.checkNotNull(detailUtils, "Cannot return null from a non-@Nullable component method")
        episodeDetailUtils = detailUtils
        val bus = fragmentComponent.appComponent.dependencies.rxEventBus()
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method")
        rxEventBus = bus
        // Taken straight from feedProvider, without the null check used for the other
        // dependencies.
        channelStore = fragmentComponent.appComponent.feedProvider.get()
        val channelEventBus = fragmentComponent.appComponent.dependencies.rxEventBus()
        Preconditions.checkNotNull(channelEventBus, "Cannot return null from a non-@Nullable component method")
        eventBus = channelEventBus
    }


    /**
     * When reload is true, the cursor and the header are reset and the next response replaces the
     * list; when it is false, the page after indexCmtId is appended. force is passed to the cache
     * policy to choose the cache time.
     */
    @SuppressLint("CheckResult")
    override fun reload(reload: Boolean, force: Boolean) {
        val channelId = channel?.cid
        if (channelId.isNullOrBlank()) {
            return
        }
        if (reload) {
            indexCmtId = null
            // Lets the owner put its header back in the reset state when the list starts over.
            scrollListener?.resetHeader()
        }
        // The loading view also appears when a load-more request starts on an empty list, not only
        // on a full reload.
        if (adapter.data.isEmpty() || reload) {
            adapter.setNewData(ArrayList())
            adapter.emptyView = loadingView
        }
        // Bound until DESTROY_VIEW so that a late response is not applied to a view that no longer
        // exists.
        dataManager!!.welvilinApi
                .getChannelPostList(channelId, indexCmtId, pageLimit, if (TextUtils.isEmpty(orderBy)) "hot" else orderBy, channelStore.cachePolicy.getCacheTime(1, channelId, force))
                .map { DataManager.postSummaryBundleData(it) }
                .compose(bindUntilEvent<PostSummaryBundle>(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(g<PostSummaryBundle> { bundle ->
                    if (indexCmtId == null
                            && channel?.commentCount != bundle.count) {
                        // Only the first page syncs the stored count with the server total. For
                        // example, a stored 10 and bundle.count 12 write 12, and a null count
                        // writes 0.
                        channelStore.createStoreHandle().updateCommentCount(channel!!.cid, bundle.count ?: 0)
                    }

                    // The comment button appears only after a successful response.
                    findChildView<CardView>(R.id.add_comment_cardView)?.visibility = View.VISIBLE
                    val list = bundle.list
                    if (!list.isNullOrEmpty()) {
                        if (indexCmtId == null) {
                            // A first page replaces the items; later pages are appended.
                            adapter.setSummaryList(list)
                        } else {
                            adapter.addSummaryList(list)
                        }
                        // A short page ends paging. With pageLimit 20, a page of 7 calls
                        // loadMoreEnd, while a page of exactly 20 calls loadMoreComplete and lets
                        // another request happen.
                        if (list.size < pageLimit) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                        // The cursor moves to the last item's cmtId. If that is blank the cursor
                        // stays put, and the next request uses the old cursor again.
                        val cmtId = list.last().post?.cmtId
                        if (!cmtId.isNullOrBlank()) {
                            indexCmtId = cmtId
                        }
                    } else if (indexCmtId == null) {
                        // An empty first page shows the empty view.
                        adapter.setNewData(ArrayList())
                        adapter.emptyView = emptyView
                    } else {
                        // An empty later page means no more items.
                        adapter.loadMoreEnd()
                    }
                }, g<Throwable> { e ->
                    if (adapter.data.isEmpty()) {
                        // When nothing is shown yet, the error view with its retry button appears.
                        // Otherwise only the load-more footer shows a failure.
                        adapter.setNewData(ArrayList())
                        adapter.emptyView = errorView
                    } else {
                        adapter.loadMoreFail()
                    }
                    Timber.e(e)
                })

    }

    override fun deletePost(post: Post?) {
        // The cursor is worked out again from the last item now in the adapter. It becomes null
        // when the list is empty, so the next load starts from the first page.
        indexCmtId = if (adapter.data.isNotEmpty()) {
            adapter.data.last().post?.cmtId
        } else null
        // Lowers the stored count by one; for example, 5 becomes 4.
        channelStore.createStoreHandle().updateCommentCount(channel!!.cid, (channel?.commentCount ?: 0) - 1)
    }

    /**
     * Returns true when there is no list view and false when the list has no children. Otherwise
     * it returns true when the first child's top on screen is at or above i: with the top at 300,
     * i=250 gives false and i=400 gives true.
     */
    fun canScroll(i: Int): Boolean {
        findChildView<RecyclerView>(R.id.recyclerView) ?: return true
        if (findChildView<ViewGroup>(R.id.recyclerView)!!.childCount == 0) return false

        val location = IntArray(2)
        findChildView<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).getLocationOnScreen(location)
        return !(location[1] > i)
    }

    /**
     * Returns null before the view is created and after it is destroyed, which is why callers
     * either use !! or handle null.
     */
    override fun <T : View> findChildView(i: Int): T? {
        return view?.findViewById<T>(i)
    }


    /**
     * Places item 0, the header, i pixels below the top of the list.
     */
    fun setRecyclerViewPaddingHeight(i: Int) {
        val linearLayoutManager = findChildView<RecyclerView>(R.id.recyclerView)?.layoutManager as LinearLayoutManager?
        linearLayoutManager?.scrollToPositionWithOffset(0, i)
    }

    override fun onDestroyView() {
        // The listener is removed before super, while the view still exists. The dialog is
        // dismissed so that it does not outlive the view.
        findChildView<RecyclerView>(R.id.recyclerView)!!
                .removeOnScrollListener(recyclerViewScrollListener)
        sortDialog?.dismiss()
        sortDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflating with the list as parent but without attaching it gives the header matching
        // layout params; the adapter adds it as a header afterwards.
        headerView = LayoutInflater.from(context).inflate(AppR.layout.k9, findChildView<RecyclerView>(R.id.recyclerView), false)
        headerView?.let {
            it.findViewById<TypefaceIconView>(R.id.orderByBtn)
                    ?.setOnClickListener {
                        showSortDialog()
                    }
        }

        updateHeaderTitleView()

        adapter.addHeaderView(headerView)
        errorView = EmptyView(context!!).emptyButton(findChildView<RecyclerView>(R.id.recyclerView),
                AppR.string.k6,
                AppR.drawable.sc, AppR.string.k5, AppR.string.a_m,
                View.OnClickListener {
                    // Retry reloads the whole channel through the activity while none has arrived
                    // yet; otherwise it forces a full reload of the posts.
                    if (channel == null) {
                        (activity as ChannelDetailActivity?)?.loadChannelData()
                    } else {
                        reload(true, true)
                    }
                })
        findChildView<RecyclerView>(R.id.recyclerView)!!
                .addOnScrollListener(recyclerViewScrollListener)
        // The loading view stays until the store delivers a channel and reload fills the list.
        adapter.emptyView = loadingView
        // A user who is not logged in gets the login page. Otherwise the create page opens for the
        // current channel. The event is not logged when the channel is null, because of the early
        // return.
        findChildView<CardView>(R.id.add_comment_cardView)!!.setOnClickListener {
            if (LoginUtils.isNotLoggedIn(rootStore.account)) {
                RouteLauncher.openLoginHalfPage("comment")
            } else {
                val currentChannel = channel ?: return@setOnClickListener
                RouteLauncher.openPostCreate(PostResource.build(currentChannel), channel?.authorTwitterName, "channel")
            }
            pageTracker.analytics.logEvent("user_action", "comment_add", "channel")
        }
        // Sets the first spacer state; after that, UiChangeEvent updates it.
        if (isPlayerBarVisible()) {
            findChildView<View>(R.id.bottom_blank)?.visibility = View.VISIBLE
        } else {
            findChildView<View>(R.id.bottom_blank)?.visibility = View.GONE
        }
    }

    /**
     * The title shows one string for "hot" and another for any other order.
     */
    private fun updateHeaderTitleView() {
        headerView?.let {
            it.findViewById<TextView>(R.id.headerTitle)?.text =
                    if (orderBy == "hot") getString(AppR.string.g9) else getString(AppR.string.zv)
        }
    }

    /**
     * Index 0 chooses "hot" and any other index chooses "date". For example, with "hot" current
     * (position 0), picking 1 sets "date" and forces a full reload with the cursor cleared, while
     * picking the same item only refreshes the title.
     */
    private fun showSortDialog() {
        val context = context ?: return
        val curPosition: Int = if (orderBy == "hot") 0 else 1
        sortDialog?.dismiss()
        val dialog = MaterialDialog(context).apply {
            title(AppR.string.ad1)
            listItemsSingleChoice(res = AppR.array.y, initialSelection = curPosition) { _, index, _ ->
                if (index == 0) {
                    orderBy = "hot"
                } else {
                    orderBy = "date"
                }

                if (curPosition != index) {
                    reload(true, true)
                }

                updateHeaderTitleView()
            }
        }
        sortDialog = dialog
        dialog.show()
    }

    /**
     * True only when the activity is a non-null BaseActivity whose player bar exists, has a
     * non-zero height and is mostly visible according to WindowUtils.
     */
    private fun isPlayerBarVisible(): Boolean {
        val baseActivity = activity as BaseActivity?
        return if (baseActivity != null) {
            val rootView = baseActivity.playerBarView
            rootView != null && rootView.height != 0 && WindowUtils.isViewMostlyVisible(rootView)
        } else false
    }

    /** Where the page's post actions are logged from. */
    override fun getFrom(): String = "channel"

    /** The lifecycle binding of the page's streams (bindToLifecycle). */
    private fun <E> lifecycleProvider(): LifecycleTransformer<E> = bindToLifecycle()

    // The base page's fields under the names the hand-written injector above fills.
    private var userPreferences: IWelvilinLocalDatabase
        get() = welvilinDatabase
        set(value) { welvilinDatabase = value }
    private var episodePlayer: EpisodePlayer
        @JvmName("episodePlayerOfPage") get() = playerHelper
        set(value) { playerHelper = value }
    /**
     * Reads and writes the base field debug, so the value that injectFragment gives
     * isCommentEnabled ends up in debug.
     */
    private var isCommentEnabled: Boolean
        get() = debug
        set(value) { debug = value }
    /**
     * Maps onto the base field mRxEventBus, which injectFragment fills through this property.
     */
    private var rxEventBus: RxEventBus
        @JvmName("rxEventBusOfPage") get() = mRxEventBus
        set(value) { mRxEventBus = value }
}

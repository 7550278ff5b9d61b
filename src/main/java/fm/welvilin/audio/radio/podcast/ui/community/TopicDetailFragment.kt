/*
 * Shows the posts under one topic tag, with a header of live rooms when live support is on, sorted
 * either by hotness or newest first. reload starts the requests: live rooms go into liveEventBus,
 * and each post page goes into postEventBus through ListResultConsumer or ListErrorConsumer.
 * initStore subscribes to both buses. The first page is held back by combineLatest until the
 * live-room result is also in, while later pages go straight to the adapter. skip, hotTimestamp
 * and indexUri are the paging cursors; applySummaryPage advances them and reload with
 * triggerLoading resets them, and the two subscriptions' filters read them to choose which one
 * handles an emission.
 */
package fm.welvilin.audio.radio.podcast.ui.community

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.trello.rxlifecycle3.android.FragmentEvent
import app.toast.ToastUtils
import app.ui.WindowUtils
import app.playback.event.PostHolder
import app.playback.event.PostUriHolder
import app.di.component.AdapterSubcomponent
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.BuildConfig
import fm.welvilin.audiobook.radio.podcastz.R.id
import fm.welvilin.audio.radio.podcast.data.model.post.Post
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle
import fm.welvilin.audio.radio.podcast.ui.community.live.TopicLiveRoomAdapter
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.data.model.LiveRoomList
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber
import unnamed.TopicHeaderClickListener
import java.util.ArrayList

class TopicDetailFragment : BasePostSummaryFragment<PostSummaryAdapter>(), ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    /**
     * Supplies liveRoomList for the header's live rooms; it is only filled once injectFragment has
     * run.
     */
    @Inject
    internal lateinit var mLiveDataManager: LiveDataManager

    private var liveRoomAdapter: TopicLiveRoomAdapter? = null

    private var headerView: View? = null

    internal var topicTag: String? = null

    private var rootView: View? = null

    /**
     * Cursor for the newest-first list: the uri of the last post applied. It is reset to "" on a
     * full reload, so a blank value marks the first page.
     */
    private var indexUri: String? = null
    /**
     * Count of posts loaded so far, used as the offset for the hottest list. Zero marks the first
     * page in both initStore filters.
     */
    private var skip = 0
    private var hotTimestamp: Long = 0
    private var orderBy = "hottest"

    private var sortDialog: MaterialDialog? = null

    /**
     * Non-null only while a post-list request is in flight; the result and error consumers clear
     * it before emitting.
     */
    private var disposable: Disposable? = null

    /**
     * Each emission is a pair of a result and an error, exactly one of them non-null, so a failure
     * still reaches combineLatest and unblocks the first page.
     */
    private var liveEventBus = PublishSubject.create<Pair<LiveRoomList?, Throwable?>>()
    private var postEventBus = PublishSubject.create<Pair<PostSummaryBundle?, Throwable?>>()

    @SuppressLint("CheckResult")
    override fun initStore() {
        super.initStore()

        // Keeps the reply count of a shown post current: only events whose post has a
        // replyRootCmtId pass, and they are wrapped in a PostSummary with the event's uri.
        mRxEventBus.toObservable(PostUriHolder::class.java)
                .compose(bindToLifecycle())
                .filter(ReplyRootFilter.hasReplyRootFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val summary = PostSummary(it.uri, null, null, it.post)
                    adapter.updateReplyCount(summary)
                }, ErrorLogConsumer.logHotError)

        // First page: live rooms and posts are shown together
        Observable.combineLatest(liveEventBus, postEventBus, PairCombiner.pairFirstCombiner)
                .compose(bindToLifecycle())
                .filter { skip == 0 && indexUri.isNullOrBlank() && disposable == null }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideSwipeRefresh()
                    // second is the post bundle; null means the post request failed, so the error
                    // view is shown whatever the live rooms returned.
                    if (it.second == null) {
                        val adapter = adapter
                        adapter.setHeaderAndEmpty(false)
                        adapter.emptyView = errorView
                    } else if ((it.first?.list.isNullOrEmpty() && it.second?.list.isNullOrEmpty())) {
                        val adapter = adapter
                        adapter.setHeaderAndEmpty(false)
                        adapter.emptyView = emptyView
                    } else {
                        // Header first, so its live card and comment section match this page
                        // before the rows are set.
                        updateHeaderView(it.first, it.second)
                        applySummaryPage(this, it.second!!)
                    }
                }, ErrorLogConsumer.logLatestError)

        // Following pages
        postEventBus
                .compose(bindToLifecycle())
                .filter { skip > 0 || !indexUri.isNullOrBlank() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // first is null only when the request failed, so load-more shows a failure
                    // rather than the end of the list.
                    if (it.first == null) {
                        adapter.loadMoreFail()
                    } else if (it.first?.list.isNullOrEmpty()) {
                        adapter.loadMoreEnd()
                    } else {
                        applySummaryPage(this, it.first!!)
                    }
                }, ErrorLogConsumer.logThrowable)
    }

    override fun deletePost(post: Post?) {
        // Keeps the hottest-list offset in line with the server after a post is removed, so the
        // next page neither skips nor repeats one post.
        skip--
    }

    override fun injectFragment(component: FragmentComponent) {
        component?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        WindowUtils.addScrollAndLayoutListeners(view, this, this)

        if (headerView == null) {
            // Inflated only once per fragment instance and kept across view recreation; the
            // RecyclerView is passed only for layout params, since attach is false.
            headerView = layoutInflater.inflate(R.layout.kx, this.view?.findViewById<RecyclerView>(R.id.recyclerView), false)
            val headerView = headerView!!
            val allCommentView = headerView.findViewById<LinearLayout>(R.id.allCommentView)
            allCommentView.setPadding(allCommentView.paddingLeft, allCommentView.paddingTop, allCommentView.paddingRight, WindowUtils.dipToPx(16).toInt())


            headerView.findViewById<TypefaceIconView>(R.id.orderByBtn)?.setOnClickListener(TopicHeaderClickListener(0, this))

            if (BuildConfig.supportLive) {
                val recyclerView = headerView.findViewById<RecyclerView>(R.id.liveRoomsRecyclerView)
                recyclerView.layoutManager = WrapLinearLayoutManager(context)

                liveRoomAdapter = TopicLiveRoomAdapter(playerHelper, rootStore, pageTracker)
                // The live-room log name is the tag with a leading "#", e.g. "music" gives
                // "#music"; a null tag is appended as the text "null".
                liveRoomAdapter?.eventLoggerItemName = StringBuilder().append("#").append(topicTag).toString()
                recyclerView.adapter = liveRoomAdapter

                headerView.findViewById<TextView>(R.id.moreView).setOnClickListener(TopicHeaderClickListener(1, this))
                // The live card starts hidden in both branches; updateHeaderView shows it once a
                // non-empty room list arrives.
                headerView.findViewById<CardView>(R.id.liveCardView).visibility = View.GONE
            } else {
                headerView.findViewById<CardView>(R.id.liveCardView).visibility = View.GONE
            }
            adapter.addHeaderView(headerView)
        }
        // Each new view starts from the first page and refetches live rooms.
        reload(true, false)
    }

    private fun updateHeaderView(liveRoomList: LiveRoomList?, postSummaryBundle: PostSummaryBundle?) {
        val headerView = headerView ?: return
        if (BuildConfig.supportLive) {
            // A non-empty room list replaces the adapter's rooms; an empty or missing one hides
            // the card only if no rooms were shown before, so earlier rooms stay visible.
            if (!liveRoomList?.list.isNullOrEmpty()) {
                headerView.findViewById<CardView>(R.id.liveCardView).visibility = View.VISIBLE
                liveRoomAdapter?.setNewData(liveRoomList!!.list)
            } else if (liveRoomAdapter?.data.isNullOrEmpty()) {
                headerView.findViewById<CardView>(R.id.liveCardView).visibility = View.GONE
            }
        } else {
            headerView.findViewById<CardView>(R.id.liveCardView).visibility = View.GONE
        }
        // With no posts the "all comments" section is hidden. If live rooms exist, the empty
        // view's children are cleared so only the rooms show.
        if (postSummaryBundle?.list.isNullOrEmpty()) {
            headerView.findViewById<LinearLayout>(R.id.allCommentView).visibility = View.GONE
            if (!liveRoomList?.list.isNullOrEmpty()) {
                (adapter.emptyView as ViewGroup?)?.removeAllViews()
            }
        } else {
            headerView.findViewById<LinearLayout>(R.id.allCommentView).visibility = View.VISIBLE
        }
    }

    override fun getCategoryName(): String {
        return "post"
    }

    override fun reload(triggerLoading: Boolean, forceRefresh: Boolean) {
        // A full reload resets all three cursors and refetches live rooms; without it the cursors
        // left by the last applied page pick the next page.
        if (triggerLoading) {
            skip = 0
            hotTimestamp = 0
            indexUri = ""

            // This subscription ends at DESTROY_VIEW, so a slow response cannot emit for a view
            // that is gone.
            mLiveDataManager.liveRoomList(null, topicTag, 0, 3)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        liveEventBus.onNext(Pair(it, null))
                    }, {
                        liveEventBus.onNext(Pair(null, it))
                    })
        }

        // Cancels any post request still in flight so an old response cannot land after the
        // cursors were reset; disposable is only cleared here when the request was still live.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
        // The loading view is set only when nothing is listed, so a refresh over existing rows
        // does not blank them.
        if (adapter.data.isEmpty()) {
            adapter.setNewData(ArrayList<PostSummary>())
            adapter.setEmptyView(loadingView)
        }

        if (orderBy == "hottest") {
            // The hottest list pages by offset (skip) plus the timestamp from the previous page.
            // The newest list below pages by the last uri with a fixed count of 20.
            disposable = dataManager.welvilinApi.getHotListByTopicTag(topicTag, skip, pageLimit, hotTimestamp)
                    .map { it.data }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ListResultConsumer(0, this), ListErrorConsumer(0, this))
        } else {
            disposable = dataManager.welvilinApi.getLatestListByTopicTag(topicTag, 20, indexUri)
                    .map { it.data }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ListResultConsumer(1, this), ListErrorConsumer(1, this))
        }
    }

    override fun onDestroyView() {
        rootView?.let {
            WindowUtils.removeScrollAndLayoutListeners(it, this, this)
        }
        rootView = null
        // Drops an in-flight post request with the view. Setting disposable to null also lets the
        // next first-page result pass the combineLatest filter.
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // rootView is already null after onDestroyView, so this only acts if the view was never
        // torn down through that path.
        rootView?.let {
            WindowUtils.removeScrollAndLayoutListeners(it, this, this)
        }
        super.onDestroy()
    }

    override fun getFrom(): String {
        return "topic_detail"
    }

    override fun getEpisodePlayFrom(): String {
        return "to_d"
    }

    override fun onGlobalLayout() {
        // Layout and scroll changes both ask the live-room adapter to report impressions; the
        // listeners are attached in onViewCreated and removed with the view.
        liveRoomAdapter?.reportImpression()
    }

    override fun onScrollChanged() {
        liveRoomAdapter?.reportImpression()
    }

    /**
     * The header's sort button: hottest (item 0) or newest first. Only one sort dialog is open at
     * a time; SortDialogCallback applies the choice.
     */
    fun showSortDialog() {
        val context = context ?: return
        val selectedIndex = if (orderBy == "hottest") 0 else 1
        sortDialog?.dismiss()
        val dialog = MaterialDialog(context)
        dialog.title(R.string.ad1)
        dialog.listItemsSingleChoice(R.array.y, initialSelection = selectedIndex, selection = SortDialogCallback(this, selectedIndex))
        sortDialog = dialog
        dialog.show()
    }

    internal class SortDialogCallback(private val view: TopicDetailFragment,
                                      private val selectedIndex: Int) : (MaterialDialog, Int, CharSequence) -> Unit {

        override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
            // The order is always stored, but a reload happens only when the choice differs from
            // what was selected when the dialog opened. Reselecting the same item only refreshes
            // the header title.
            view.orderBy = if (index == 0) "hottest" else "newest"

            if (selectedIndex != index) {
                view.reload(true, true)
            }
            view.headerView?.findViewById<TextView>(R.id.headerTitle)?.let {
                it.text = if (view.orderBy == "hottest") view.getString(R.string.g9) else view.getString(R.string.zv)
            }
        }
    }

    private class ReplyRootFilter : Predicate<PostHolder> {
        override fun test(t: PostHolder): Boolean {
            // Passes only posts that carry a non-blank replyRootCmtId.
            return !t.post.replyRootCmtId.isNullOrBlank()
        }

        companion object {
            val hasReplyRootFilter by lazy { ReplyRootFilter() }
        }
    }

    private class ErrorLogConsumer : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            Timber.e(t)
        }

        companion object {
            val logThrowable by lazy { ErrorLogConsumer() }
            val logHotError by lazy { ErrorLogConsumer() }
            val logLatestError by lazy { ErrorLogConsumer() }
        }
    }

    private class PairCombiner : BiFunction<Pair<LiveRoomList?, Throwable?>, Pair<PostSummaryBundle?, Throwable?>, Pair<LiveRoomList?, PostSummaryBundle?>> {
        override fun apply(t1: Pair<LiveRoomList?, Throwable?>, t2: Pair<PostSummaryBundle?, Throwable?>): Pair<LiveRoomList?, PostSummaryBundle?> {
            // Keeps only the result half of each pair, dropping the errors; callers tell a failure
            // apart by a null result.
            return Pair(t1.first, t2.first)
        }

        companion object {
            val pairFirstCombiner by lazy { PairCombiner() }
        }
    }

    private class ListResultConsumer(val type: Int, val view: TopicDetailFragment) : Consumer<PostSummaryBundle> {

        override fun accept(t: PostSummaryBundle) {
            // Types 0 (hottest) and 1 (newest) act the same. disposable is cleared before onNext
            // because the first-page filter in initStore checks it at emission time and would
            // otherwise drop this page.
            when (type) {
                0 -> {
                    view.disposable = null
                    view.postEventBus.onNext(Pair(t, null))
                }
                1 -> {
                    view.disposable = null
                    view.postEventBus.onNext(Pair(t, null))
                }
                else -> throw NullPointerException()
            }
        }
    }

    private class ListErrorConsumer(val type: Int, val view: TopicDetailFragment) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            // As with results, disposable is cleared before the error pair is emitted, so the
            // first-page subscription can show the error view.
            when (type) {
                0 -> {
                    view.disposable = null
                    view.postEventBus.onNext(Pair(null, t))
                    Timber.e("getHotListByTopicTag error : ${t.message}" )
                }
                1 -> {
                    view.disposable = null
                    view.postEventBus.onNext(Pair(null, t))
                    Timber.e("getHotListByTopicTag error : ${t.message}" )
                }
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        private fun applySummaryPage(view: TopicDetailFragment, bundle: PostSummaryBundle) {
            bundle.list?.let {
                if (it.isNotEmpty()) {
                    // When the server flags a rollback past the first page, paging restarts at
                    // zero with a toast, and this page replaces the list instead of being
                    // appended.
                    if (bundle.rollback == true && view.skip != 0) {
                        view.skip = 0
                        ToastUtils.showToastResource(R.string.h4)
                    }
                    if (view.skip == 0) {
                        view.adapter.setData(it)
                    } else {
                        view.adapter.updateData(it)
                    }
                    // A short page ends load-more; e.g. with pageLimit 20, a page of 12 ends it,
                    // while a page of 20 leaves it open.
                    if (it.size < view.pageLimit) {
                        view.adapter.loadMoreEnd()
                    } else {
                        view.adapter.loadMoreComplete()
                    }
                    // Advances all cursors from this page: e.g. skip 20 plus 20 items gives 40,
                    // and indexUri becomes the last item's uri. A missing hotTimestamp becomes 0.
                    view.skip += it.size
                    view.hotTimestamp = bundle.hotTimestamp ?: 0L
                    view.indexUri = it[it.size - 1].uri
                }
            }
        }
    }
}

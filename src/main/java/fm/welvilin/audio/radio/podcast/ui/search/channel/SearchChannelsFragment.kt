/*
 * Runs a paged channel search for a keyword and shows the results in a list with headers for
 * spelling corrections; a keyword that matches a web URL is instead imported as an RSS feed.
 * onViewCreated wires the adapter callbacks, reads the fragment arguments, watches subscription
 * status and starts refreshSearch. refreshSearch resets paging and then either starts the RSS
 * import chain (validate, import, poll, open the channel) or calls loadMore. loadMore requests
 * pages of 30 results starting at loadedCount, and showResults consumes each page. The fields
 * keyword, sortOrder, queryType, correctionAllowed and correctionTriggered are shared by all of
 * these paths, and applySearchParams changes them only when an incoming KeywordClickEvent carries
 * different values.
 */
package fm.welvilin.audio.radio.podcast.ui.search.channel

import app.channel.*
import app.data.eventLogger
import app.data.prepareEvent
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.trello.rxlifecycle3.android.FragmentEvent
import dagger.internal.Preconditions
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Result
import fm.welvilin.audio.radio.podcast.data.model.search.ImportUrlResult
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannel
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelBundle
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle
import fm.welvilin.audio.radio.podcast.data.model.search.SearchRssUrlResult
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity
import fm.welvilin.audio.radio.podcast.ui.search.SearchViewModel
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audiobook.radio.podcastz.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import app.search.listener.Refreshable
import app.view.CustomLoadMoreView
import ui.dialog.LoadingDialog
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.subscribe.ChannelSubscriptionManager
import app.toast.ToastUtils
import app.ui.WindowUtils
import app.store.reducers.RootStore
import app.search.history.SearchHistoryManager
import app.data.AnalyticsLogger
import app.data.ResultToChannelMapper
import app.data.DataManagerR0LowerMapper
import app.playback.event.KeywordClickEvent
import app.config.remote.RemoteConfigRepository
import app.di.component.AdapterSubcomponent
import app.di.component.AppComponentImpl
import app.rss.RssUrlValidator
import app.core.events.EventLogger

/**
 * Is registered as its own global-layout and scroll listener so the adapter's sticky header can be
 * repositioned, and as the adapter's load-more listener so that paging runs through loadMore.
 */
class SearchChannelsFragment : BaseFragment(), ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnScrollChangedListener, BaseQuickAdapter.RequestLoadMoreListener, Refreshable {

    /**
     * Assigned in injectFragment, and dereferenced with !! in the search and subscribe paths, so
     * injectFragment must have run before any of those paths.
     */
    @Inject
    var dataManager: DataManager? = null

    /**
     * Used as a store in three ways: it reports which cids are subscribed, it streams status
     * changes to onSubscriptionChanged, and it applies search-history actions through transform.
     */
    @Inject
    var subscriptionManager: RootStore? = null

    @Inject
    var eventBus: RxEventBus? = null

    @Inject
    var statisticsLogger: AnalyticsLogger? = null

    @Inject
    var subscribeHelper: ChannelSubscriptionManager? = null

    /**
     * Is handed to RssUrlValidator in refreshSearch when the keyword is a URL.
     */
    @Inject
    @Named
    var okHttpClient: OkHttpClient? = null

    /**
     * Replaced in injectFragment with a newly built adapter. The adapter holds the result rows,
     * headers and footer, a copy of the subscribed cids, the nested recommendation adapters keyed
     * by channel cid, and an impression cache.
     */
    @Inject
    lateinit var adapter: SearchChannelsAdapter
    /**
     * Read only for the "search_ch_rc_enable" flag, which gates the recommendation request made
     * after a subscribe.
     */
    @Inject
    var dataLoader: RemoteConfigRepository? = null

    /**
     * Built in injectFragment. onCreate resolves it against the activity, so the view model
     * outlives this fragment's view.
     */
    @Inject
    var viewModelFactory: SearchViewModel.Factory? = null

    @BindView(R.id.aek)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.ag9)
    lateinit var mRootView: View

    /**
     * Holds the current query. refreshSearch trims it, and an empty value makes loadMore send no
     * request.
     */
    var keyword: String? = ""
    /**
     * Sent as the sort parameter of each page request and compared in applySearchParams.
     */
    var sortOrder: String? = "relevance"
    /**
     * Appended to the click and subscribe location strings, for example "srch_ch_" + queryType +
     * "_fp".
     */
    var queryType: String? = null
    /**
     * Sent as 1 or 0 with each page request. It becomes false when the result header is shown or
     * when the user taps a correction link.
     */
    var correctionAllowed: Boolean = true
    /**
     * Read from the arguments. When true, showHeader draws the simple keyword header and spelling
     * correction stays off.
     */
    var showResultHeader: Boolean = false

    /**
     * Holds the offset of the next page and the number of rows loaded so far; 0 means the next
     * response is the first page. After pages of 30 and 12 rows it is 42.
     */
    var loadedCount = 0

    var viewModel: SearchViewModel? = null

    lateinit var loadingView: View

    lateinit var emptyView: View

    lateinit var errorView: View

    lateinit var headerResultView: View

    lateinit var headerView: View

    lateinit var footerView: View

    /**
     * Tracks only the paged keyword request. It is disposed before a new page request starts, so
     * an older response can't land after a newer one. The RSS import chain is not tracked here.
     */
    var searchDisposable: Disposable? = null

    /**
     * Spinner dialog shown only while the RSS import chain runs.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * Set when the user taps a suggested keyword. The next applySearchParams then starts that
     * search with correction off and clears this flag.
     */
    var correctionTriggered: Boolean = false
    /**
     * Prefix and two suffixes make up the location tag, so queryType "all" gives "srch_ch_all_fp"
     * for a favorited channel and "srch_ch_all_nfp" otherwise.
     */
    var channelPrefix = "srch_ch_"
    var favoritedSuffix = "_fp"
    var unfavoritedSuffix = "_nfp"

    override fun getContentView(): View? {
        return mRecyclerView
    }

    override fun getLayoutId(): Int {
        return R.layout.fl
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModelFactory!! throws unless injectFragment has already set the factory.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory!!)
            .get(SearchViewModel::class.java)

        // The dialog is built once per fragment instance and reused for every RSS import.
        if (progressDialog == null) {
            progressDialog = LoadingDialog(context)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setMessage(getString(R.string.w5))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // The ButterKnife binding must come first, because mRootView is used on the next line.
        ButterKnife.bind(this, view)
        // Makes onGlobalLayout and onScrollChanged fire for mRootView. onDestroyView removes these
        // listeners.
        WindowUtils.addScrollAndLayoutListeners(mRootView, this, this)
        return view
    }

    override fun onDestroyView() {
        // The adapter is a field and outlives the view, so its impression caches are cleared here,
        // and a recreated view starts with empty ones.
        adapter.impressionCache.clear()
        val channel = adapter.currentChannel
        if (channel != null) {
            val recAdapter = adapter.recommendAdapters[channel.cid]
            recAdapter?.reportedViews?.clear()
        }
        // Detaches the adapter, which lives on, from the RecyclerView that is being destroyed.
        mRecyclerView.adapter = null
        WindowUtils.removeScrollAndLayoutListeners(mRootView, this, this)
        super.onDestroyView()
    }

    override fun onGlobalLayout() {
        // Layout passes and scrolling both move the sticky header, so both callbacks refresh it.
        adapter.updateStickyHeader()
    }

    override fun onLoadMoreRequested() {
        // Called by the adapter when the user reaches the load-more row.
        loadMore()
    }

    override fun onScrollChanged() {
        adapter.updateStickyHeader()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The views below are inflated against the list's parent to get layout params, but are not
        // attached. The adapter shows them as its empty view, footer or header.
        super.onViewCreated(view, savedInstanceState)

        // loading
        loadingView = layoutInflater.inflate(
            R.layout.oa,
            mRecyclerView.parent as ViewGroup,
            false
        )

        // empty
        emptyView = layoutInflater.inflate(
            R.layout.ow,
            mRecyclerView.parent as ViewGroup,
            false
        )

        // error
        errorView = layoutInflater.inflate(
            R.layout.nc,
            mRecyclerView.parent as ViewGroup,
            false
        )
        // The retry button on the error view runs refreshSearch again.
        val retryButton =
            errorView.findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.button)

        // Bound to viewLifecycleOwner, so keyword events stop arriving once the view is destroyed.
        viewModel!!.keywordEvent.observe(
            viewLifecycleOwner,
            Observer<KeywordClickEvent> { onSearchEvent(it) }
        )

        if (retryButton != null) {
            retryButton.setOnClickListener { onRefreshClick(it) }
        }

        //footerView
        footerView =
            layoutInflater.inflate(R.layout.ox, mRecyclerView.parent as ViewGroup, false)
        adapter.footerView = footerView

        // adapter
        val layoutManager = WrapLinearLayoutManager(context)
        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = layoutManager
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more requests arrive in onLoadMoreRequested, which calls loadMore.
        adapter.setOnLoadMoreListener(this)
        adapter.setOnItemClickListener(
            BaseQuickAdapter.OnItemClickListener { quickAdapter, itemView, position ->
                onItemClick(quickAdapter, itemView, position)
            }
        )
        // viewClickListener goes to the subscribe path with isOnline true, and itemClickListener
        // goes to the same path with isOnline false.
        adapter.viewClickListener = { clickedView, channel, position -> onSubscribeClick(clickedView, channel, position) }
        adapter.itemClickListener = { clickedView, channel, position -> onFavoriteClick(clickedView, channel, position) }
        // A child-view tap opens the channel with the "sub_srcharet" location.
        adapter.childClickListener = BaseQuickAdapter.OnItemChildClickListener { quickAdapter, _, position ->
            val c = quickAdapter.getItem(position) as Channel
            reportChannelClick(c, true)
        }
        adapter.channelClickListener = { channel -> logChannelSubscribed(channel) }
        // arguments!! throws if the fragment was created without arguments. Missing keys give a
        // null keyword or queryType, and false for the header flag.
        keyword = arguments!!.getString("keyword")
        queryType = arguments!!.getString("queryType")
        showResultHeader = arguments!!.getBoolean("showResultHeader")
        // With the simple result header shown, the first search is sent without correction.
        if (showResultHeader) {
            correctionAllowed = false
        }

        headerResultView =
            layoutInflater.inflate(R.layout.kc, mRecyclerView.parent as ViewGroup, false)

        // Every emission goes to onSubscriptionChanged on the main thread, and errors are ignored.
        // The subscription lasts as long as bindToLifecycle allows.
        subscriptionManager!!.observeSubscribedStatus()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSubscriptionChanged(it) }, { })

        adapter.selectListener = { channel -> logError(channel) }

        // Starts the first search once the views, listeners and arguments are in place.
        refreshSearch()
    }

    @SuppressLint("CheckResult")
    fun loadMore() {
        // An empty or null keyword sends no request.
        if (!TextUtils.isEmpty(keyword)) {
            val requestTime = System.currentTimeMillis()
            // Cancels a page request that is still running, so its result can't be appended after
            // this one.
            if (searchDisposable != null && !searchDisposable!!.isDisposed) {
                try {
                    searchDisposable!!.dispose()
                } catch (e: Exception) {
                    e.message
                }
            }
            val manager = dataManager!!
            // Asks for 30 channels starting at loadedCount, in the account's country. For example,
            // after 60 loaded rows the offset sent is "60".
            searchDisposable = manager.welvilinApi.getSearchChannelsByKeyword(
                manager.accountManager.country.code,
                keyword,
                "30",
                loadedCount.toString(),
                sortOrder,
                if (correctionAllowed) 1 else 0
            )
                .map { DataManager.searchChannelBundleData(it) }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onSearchResult(requestTime, it) },
                    { onSearchError(requestTime, it) }
                )
        }
    }

    /**
     * Restarts the search from the first page, and does nothing if the fragment is detached or its
     * view was never bound.
     */
    @SuppressLint("CheckResult")
    fun refreshSearch() {
        if (isDetached || !this::mRecyclerView.isInitialized) {
            return
        }
        // Resets paging and clears the list, then shows the loading view until the first response
        // replaces it.
        loadedCount = 0
        if (adapter.itemCount > 0) {
            adapter.setNewData(ArrayList())
        }
        adapter.setEmptyView(loadingView)
        adapter.keyword = keyword
        // The keyword is trimmed here, after the adapter has been given it: " jazz " becomes
        // "jazz". A keyword of only spaces becomes empty, so loadMore then sends nothing.
        if (!TextUtils.isEmpty(adapter.keyword)) {
            try {
                keyword = keyword!!.trim { it <= ' ' }
            } catch (ignored: Throwable) {
            }

            // A keyword that matches Patterns.WEB_URL starts the import chain. The dialog is shown
            // on the main thread, the URL is validated on an io thread, and then importRssUrl and
            // the polling in delayedSearchRequest run. The chain is dropped when the view is
            // destroyed. The dialog is hidden on success or error before the result handlers run.
            if (Patterns.WEB_URL.matcher(keyword).matches()) {
                val rssUrl = keyword
                // Uses elapsedRealtime, so the logged import duration isn't affected by changes to
                // the wall clock.
                val startTime = SystemClock.elapsedRealtime()
                Completable.complete()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { showLoading() }
                    .andThen(Single.create(RssUrlValidator(rssUrl!!, okHttpClient!!)).subscribeOn(Schedulers.io()))
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .observeOn(Schedulers.io())
                    .flatMap { url: String -> importRssUrl(url) }
                    .toObservable()
                    .flatMap { importUrl: String -> delayedSearchRequest(importUrl) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate { hideLoading() }
                    .subscribe(
                        { onRssImportResult(startTime, it) },
                        { onRssImportError(startTime, it) }
                    )
            } else {
                loadedCount = 0
                // Any other keyword scrolls back to the top and requests the first page.
                mRecyclerView.smoothScrollToPosition(0)
                loadMore()
            }
        }
    }

    /**
     * Wires every dependency by hand from the component's provider. A component of any type other
     * than AdapterSubcomponentImpl fails the cast, and any null from the provider makes
     * checkNotNull throw with NULL_COMPONENT_MESSAGE.
     */
    override fun injectFragment(component: fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent?) {
        val provider = (component as AppComponentImpl.AdapterSubcomponentImpl).appComponent
        pageTracker = Preconditions.checkNotNull(provider.analyticsLogger, NULL_COMPONENT_MESSAGE)
        eventLogger = Preconditions.checkNotNull(provider.eventLogger, NULL_COMPONENT_MESSAGE)
        Preconditions.checkNotNull(provider.scheduler, NULL_COMPONENT_MESSAGE)
        dataManager = Preconditions.checkNotNull(provider.dataManager, NULL_COMPONENT_MESSAGE)
        subscriptionManager = Preconditions.checkNotNull(provider.storeState, NULL_COMPONENT_MESSAGE)
        eventBus = Preconditions.checkNotNull(provider.eventBus, NULL_COMPONENT_MESSAGE)
        statisticsLogger = Preconditions.checkNotNull(provider.analyticsLogger, NULL_COMPONENT_MESSAGE)
        Preconditions.checkNotNull(provider.syncStore, NULL_COMPONENT_MESSAGE)
        // The fragment builds its own ChannelSubscriptionManager, and below a second one is built
        // for the adapter, so the two are separate instances made from the same provider values.
        subscribeHelper =
            ChannelSubscriptionManager(
                Preconditions.checkNotNull(provider.storeState, NULL_COMPONENT_MESSAGE),
                Preconditions.checkNotNull(provider.analyticsLogger, NULL_COMPONENT_MESSAGE),
                Preconditions.checkNotNull(provider.syncStore, NULL_COMPONENT_MESSAGE),
                Preconditions.checkNotNull(provider.remoteConfigRepository, NULL_COMPONENT_MESSAGE),
                Preconditions.checkNotNull(provider.prefs, NULL_COMPONENT_MESSAGE),
                Preconditions.checkNotNull(provider.storeHelper, NULL_COMPONENT_MESSAGE)
            )
        okHttpClient = Preconditions.checkNotNull(provider.scheduler, NULL_COMPONENT_MESSAGE)

        // The adapter is created here, so injectFragment must run before onViewCreated configures
        // it.
        adapter =
            SearchChannelsAdapter(
                Preconditions.checkNotNull(provider.themeManager, NULL_COMPONENT_MESSAGE),
                ChannelSubscriptionManager(
                    Preconditions.checkNotNull(provider.storeState, NULL_COMPONENT_MESSAGE),
                    Preconditions.checkNotNull(provider.analyticsLogger, NULL_COMPONENT_MESSAGE),
                    Preconditions.checkNotNull(provider.syncStore, NULL_COMPONENT_MESSAGE),
                    Preconditions.checkNotNull(provider.remoteConfigRepository, NULL_COMPONENT_MESSAGE),
                    Preconditions.checkNotNull(provider.prefs, NULL_COMPONENT_MESSAGE),
                    Preconditions.checkNotNull(provider.storeHelper, NULL_COMPONENT_MESSAGE)
                )
            )

        dataLoader = Preconditions.checkNotNull(provider.remoteConfigRepository, NULL_COMPONENT_MESSAGE)

        val appContext = Preconditions.checkNotNull(provider.context, NULL_COMPONENT_MESSAGE)
        val bus = Preconditions.checkNotNull(provider.eventBus, NULL_COMPONENT_MESSAGE)
        // The factory takes the application context and the event bus. onCreate uses it.
        viewModelFactory = SearchViewModel.Factory(appContext, bus)
    }

    // Polls every 3 seconds (at most 12 times) until the imported feed is no longer pending.
    fun delayedSearchRequest(keyword: String): ObservableSource<out Result<*>> {
        // The first poll comes after 1 second and the rest follow every 3 seconds, so the 12 polls
        // run at 1, 4, … 34 seconds. The first result whose code isn't 1 ends polling. An error
        // from any poll request goes straight to onRssImportError.
        return Observable.interval(1L, 3L, TimeUnit.SECONDS)
            .take(12L)
            .flatMap { tick: Long -> fetchChannelByRss(keyword, tick) }
            .doOnNext { it.code }
            .filter { isImportable(it) }
            .take(1L)
            // That empty end is turned into a TimeoutException, so onRssImportError shows the
            // empty view instead of the loading one.
            .switchIfEmpty(Observable.error<Result<*>>(java.util.concurrent.TimeoutException()))
    }

    /**
     * Toggles a channel's subscription from a search row. An already subscribed channel goes
     * through subscribeChannel. Otherwise the channel is subscribed with a location tag,
     * recommendations may be fetched, and the click position is logged.
     */
    fun handleSubscribe(channel: Channel, isOnline: Boolean, position: Int) {
        val subscribed = subscriptionManager!!.getSubscribedStatus().cids.contains(channel.cid)
        var location = "sub_srcharet"
        if (subscribed) {
            // SearchChannel rows use the location "imp" here, and other channels use
            // "sub_srcharet".
            val subscribeLocation = if (channel is SearchChannel) "imp" else location
            subscribeHelper!!.subscribeChannel(context, channel, subscribeLocation, true, false)
        } else {
            // Subscribing and the recommendation fetch happen only when checkSubscriptionLimit
            // returns true. The position logging further down does not depend on it.
            if (subscribeHelper!!.checkSubscriptionLimit(context)) {
                val isSearchChannel = channel is SearchChannel
                if (isSearchChannel) {
                    location =
                        channelPrefix + queryType + if (adapter.isFavorited(channel)) favoritedSuffix else unfavoritedSuffix
                }
                subscribeHelper!!.onChannelSubscribed(
                    channel,
                    location
                )
                // Recommendations are requested only from the online path, only for SearchChannel
                // rows, and only when the remote flag is on.
                if (isOnline && isSearchChannel && dataLoader!!.isEnabled("search_ch_rc_enable")) {
                    val searchChannel = channel as SearchChannel
                    var recommendBundle: SearchChannelRecommendBundle? = null
                    val subItems = searchChannel.subItems
                    if (subItems != null && subItems.size > 0) {
                        recommendBundle = subItems[0] as SearchChannelRecommendBundle?
                    }
                    // Fetches 6 recommendations unless the channel already has a real bundle. A
                    // bundle that is missing or marked fabricated is refetched.
                    if (recommendBundle == null || recommendBundle.isFabricated) {
                        dataManager!!.welvilinApi.getRecommendChannelList("channel", channel.cid, 6, "description")
                            .map { DataManager.objectData(it) as SearchChannelRecommendBundle }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { onRecommendLoaded(searchChannel, it) },
                                { onRecommendError(searchChannel, it) }
                            )
                    }
                }
            }
            // Subtracts the header rows and clamps the position to 0..30. With one header, adapter
            // position 3 logs 2, and position 45 logs 30.
            val relativePosition =
                position - adapter.headerLayoutCount
            val srchPosition = Math.min(Math.max(relativePosition, 0), 30)
            if (isOnline) {
                pageTracker.tracker.logEvent("srch_position", "sub", adapter.keyword, srchPosition.toLong())
                pageTracker.tracker.logEvent("srch_result_clk", adapter.keyword, channel.cid, position.toLong())
            }
        }
        // Marks the search activity's quitLogged flag after a subscribe action.
        val act = activity
        if (act is SearchActivity) {
            act.quitLogged = true
        }
    }

    fun logChannelSubscribed(channel: Channel?) {
        // A null channel is ignored.
        if (channel == null) return
        eventLogger.logSubscribe("sub_srcharet", channel.cid, channel.title)
    }

    fun onSearchResult(startTime: Long, data: SearchChannelBundle) {
        // Integer division turns the elapsed milliseconds into whole seconds, so 2500 ms logs as
        // 2.
        logSearchTime((System.currentTimeMillis() - startTime) / 1000, false)

        showResults(data)
    }

    /**
     * Applies one page response. A null bundle is the error path: it ends the load-more row with a
     * failure and, on the first page, shows the error view and a toast.
     */
    fun showResults(data: SearchChannelBundle?) {
        if (data != null) {
            try {
                // Only the first page rebuilds the header and sets the keyword the adapter works
                // with. If the server searched a corrected keyword, that corrected keyword is
                // used.
                if (loadedCount == 0) {
                    showHeader(data)

                    if (data.isSearchNew && !TextUtils.isEmpty(data.keywordNew)) {
                        adapter.keyword = data.keywordNew
                    } else {
                        adapter.keyword = keyword
                    }
                }

                val searchChannelList = data.searchChannelList
                if (searchChannelList != null && searchChannelList.size > 0) {
                    // The first page replaces all rows and clears the impression and
                    // recommendation caches, because those are keyed to the old rows. Later pages
                    // are appended.
                    if (loadedCount == 0) {
                        adapter.impressionCache.clear()
                        adapter.recommendAdapters.clear()
                        adapter.setNewData(ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity>(searchChannelList))
                    } else {
                        adapter.addData(searchChannelList)
                    }
                } else if (loadedCount == 0) {
                    // An empty first page shows the empty view. An empty later page just ends
                    // paging.
                    adapter.setEmptyView(emptyView)
                }
                // Only a full page of 30 leaves paging open. A shorter page ends it, so 30 rows
                // then 12 rows stops after the second request.
                if (searchChannelList != null && searchChannelList.size >= 30) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd(true)
                }
                // A null list adds 0 to loadedCount.
                loadedCount += searchChannelList?.size ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            adapter.loadMoreFail()
            if (loadedCount == 0) {
                adapter.setEmptyView(errorView)
                ToastUtils.showToastResource(R.string.k5)
            }
        }
    }

    /**
     * Rebuilds the list headers for the first page. There are three cases: a simple keyword header
     * when showResultHeader is set, a header saying the corrected keyword was searched when
     * isSearchNew is set, and otherwise a "did you mean" link when the server sent keywordNew.
     */
    fun showHeader(data: SearchChannelBundle?) {
        if (data == null) {
            adapter.removeAllHeaderView()
            return
        }
        adapter.removeAllHeaderView()
        if (showResultHeader) {
            // Inflated again on every first page, and setHeaderView puts it in place of the
            // previous one.
            headerView = layoutInflater.inflate(R.layout.pj, mRecyclerView.parent as ViewGroup, false)
            val headerTv = headerView.findViewById<TextView>(R.id.ah_)
            headerTv.text = getString(R.string.aai, keyword)
            adapter.setHeaderView(headerView)
        } else {
            // headerResultView is inflated once in onViewCreated and re-added here after
            // removeAllHeaderView.
            adapter.addHeaderView(headerResultView)
            val aboveTv = headerResultView.findViewById<TextView>(R.id.mu)
            val belowTv = headerResultView.findViewById<TextView>(R.id.a9z)
            val searchHeader = headerResultView.findViewById<View>(R.id.al5)
            if (data.isSearchNew) {
                val keywordNew = data.keywordNew
                var aboveString: SpannableString? = null
                if (!TextUtils.isEmpty(keywordNew)) {
                    val tip = getString(R.string.aak)
                    // The span starts one character before the placeholder and ends one after the
                    // keyword. If the placeholder is at 10 and the keyword is "jazz", the span
                    // covers 9 to 15. Positions are taken from the unformatted template, and they
                    // match the formatted text up to the placeholder. A placeholder at index 0
                    // gives -1, so no above text is built and the header is hidden.
                    val start = tip.indexOf("%1\$s") - 1
                    if (start >= 0) {
                        aboveString = SpannableString(getString(R.string.aak, keywordNew))
                        val keywordLightSpan = TypefaceSpan("sans-serif-medium")
                        // Clamping to the formatted length keeps setSpan within range when the
                        // placeholder ends the template.
                        val end = Math.min(keywordNew!!.length + start + 2, aboveString.length)
                        aboveString.setSpan(
                            keywordLightSpan,
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        val blackSpan = ForegroundColorSpan(resources.getColor(R.color.bd))
                        aboveString.setSpan(
                            blackSpan,
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                val belowString = buildHighlightedText(
                    R.string.aal,
                    keyword,
                    object : ClickableSpan() {
                        // Searches the original keyword again with correction turned off. The
                        // keyword is unchanged, so refreshSearch is called directly, not through
                        // applySearchParams.
                        override fun onClick(view: View) {
                            correctionAllowed = false

                            refreshSearch()
                            pageTracker.prepareEvent("correct_clk")
                            pageTracker.tracker.logEvent("correct_clk", "2", "")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }
                )

                // Both lines are needed. If either one could not be built, the whole header
                // section is hidden.
                if (aboveString != null && belowString != null) {
                    searchHeader.visibility = View.VISIBLE
                    aboveTv.visibility = View.VISIBLE
                    belowTv.visibility = View.VISIBLE

                    aboveTv.text = aboveString
                    belowTv.movementMethod = LinkMovementMethod.getInstance()
                    belowTv.text = belowString
                } else {
                    searchHeader.visibility = View.GONE
                }
                // The impression is logged on every first page that reaches this branch, even when
                // the header was hidden.
                pageTracker.prepareEvent("correct_imp")
                pageTracker.tracker.logEvent("correct_imp", "2", keyword)
            } else {
                if (TextUtils.isEmpty(data.keywordNew)) {
                    searchHeader.visibility = View.GONE
                } else {
                    val belowString = buildHighlightedText(
                        R.string.aaj,
                        data.keywordNew,
                        object : ClickableSpan() {
                            // Asks for a search of the suggested keyword by posting a
                            // KeywordClickEvent on the event bus. correctionTriggered makes the
                            // following applySearchParams start that search with correction off.
                            override fun onClick(view: View) {
                                correctionAllowed = false
                                correctionTriggered = true
                                eventBus!!.post(
                                    KeywordClickEvent(
                                        data.keywordNew, sortOrder, queryType, true
                                    )
                                )
                                pageTracker.prepareEvent("correct_clk")
                                pageTracker.tracker.logEvent("correct_clk", "1", "")
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.isUnderlineText = false
                            }
                        }
                    )

                    if (belowString != null) {
                        searchHeader.visibility = View.VISIBLE
                        belowTv.visibility = View.VISIBLE
                        aboveTv.visibility = View.GONE

                        // LinkMovementMethod is what passes taps to the ClickableSpan. Without it
                        // the link does not respond.
                        belowTv.movementMethod = LinkMovementMethod.getInstance()
                        belowTv.text = belowString
                    } else {
                        searchHeader.visibility = View.GONE
                    }
                    pageTracker.prepareEvent("correct_imp")
                    pageTracker.tracker.logEvent("correct_imp", "1", keyword)
                }
            }
        }
    }

    /**
     * Returns the formatted tip with the keyword in medium weight and colored, plus the optional
     * click span, all over the same range. It returns null for a non-positive resource id, an
     * empty keyword, or a template without "%1$s". For "Try %1$s" and "jazz", the spans cover 4 to
     * 8.
     */
    fun buildHighlightedText(tipId: Int, keyword: String?, clickableSpan: ClickableSpan?): SpannableString? {
        if (tipId <= 0 || TextUtils.isEmpty(keyword)) {
            return null
        }

        val tip = getString(tipId)
        val start = tip.indexOf("%1\$s")
        if (start < 0) {
            return null
        }
        val content = SpannableString(getString(tipId, keyword))
        val keywordLightSpan = TypefaceSpan("sans-serif-medium")
        // The end is clamped to the content length, so the span never runs past the text.
        val end = Math.min(keyword!!.length + start, content.length)
        content.setSpan(
            keywordLightSpan,
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val blueSpan = ForegroundColorSpan(resources.getColor(R.color.kb))
        content.setSpan(blueSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (clickableSpan != null) {
            content.setSpan(
                clickableSpan, start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return content
    }

    /**
     * Re-binds only the rows whose subscribed state changed.
     */
    fun onSubscriptionChanged(status: SubscribedChannelStatus) {
        val cids = status.cids
        // The changed cids must be computed from the adapter's previous copy before that copy is
        // replaced below.
        val changedCids =
            AppUtils.symmetricDifference(cids, adapter.subscribedCids)
        adapter.subscribedCids.clear()
        adapter.subscribedCids.addAll(cids)
        if (changedCids.size > 0) {
            changedCids.size
            for (i in 0 until adapter.data.size) {
                val data = adapter.data[i]
                if (data is SearchChannel) {
                    if (changedCids.contains((adapter.data[i] as SearchChannel).cid)) {
                        // Data indexes don't count header rows, so headerLayoutCount is added to
                        // get the adapter position.
                        adapter.notifyItemChanged(adapter.headerLayoutCount + i)
                        continue
                    }
                }
                if (data is SearchChannelRecommendBundle) {
                    val recommendBundle = data
                    if (recommendBundle.recommendList != null) {
                        // If any recommended channel in the bundle changed, its nested adapter
                        // gets the full new cid set and is redrawn. The break stops the loop,
                        // since one redraw covers the whole bundle.
                        for (j in recommendBundle.recommendList!!.indices) {
                            if (changedCids.contains(
                                    (recommendBundle.recommendList!![j] as Channel).cid
                                )
                            ) {
                                // The bundle cid is stamped in onRecommendLoaded, and it is the
                                // key for the nested adapter. Bundles without a cid are skipped.
                                if (!TextUtils.isEmpty(recommendBundle.cid)) {
                                    val recommendAdapter = adapter.recommendAdapters
                                        .get(recommendBundle.cid)
                                    if (recommendAdapter != null) {
                                        val subscribedCids = adapter.subscribedCids
                                        recommendAdapter.subscribedCids.clear()
                                        recommendAdapter.subscribedCids.addAll(subscribedCids)
                                        recommendAdapter.notifyDataSetChanged()
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    fun onSearchError(startTime: Long, throwable: Throwable) {
        throwable.printStackTrace()
        // Logged with timeout set, so a quick failure goes into bucket 9 and not its real
        // duration.
        logSearchTime((System.currentTimeMillis() - startTime) / 1000, true)
        showResults(null)
    }

    fun onRefreshClick(view: View) {
        // Bound to the retry button on the error view.
        refreshSearch()
    }

    fun onSubscribeClick(view: View, channel: Channel, position: Int) {
        handleSubscribe(channel, true, position)
    }

    /**
     * The adapter parameter shadows the field, so the field is reached as this.adapter. The logged
     * position is clamped to 0..30.
     */
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item != null && item is Channel) {
            val channel = item as Channel
            reportChannelClick(channel, false)
            val srchPosition = Math.min(Math.max(position, 0), 30)
            pageTracker.tracker.logEvent("srch_position", "clk", this.adapter.keyword, srchPosition.toLong())
            pageTracker.tracker.logEvent("srch_result_clk", this.adapter.keyword, channel.cid, position.toLong())
        }
    }

    /**
     * Opens the channel page and records the click, then saves the keyword and channel as a
     * search-history entry through the store. A null keyword is stored as "".
     */
    fun reportChannelClick(channel: Channel, subscribed: Boolean) {
        val location = if (subscribed)
            "sub_srcharet"
        else
            channelPrefix + queryType + if (adapter.isFavorited(channel)) favoritedSuffix else unfavoritedSuffix

        RouteLauncher.openChannelDetail(channel, "", "", location)

        pageTracker.prepareEvent("channel_clk")
        pageTracker.tracker.logEvent("channel_clk", location, channel.cid)
        val act = activity
        if (act is SearchActivity) {
            act.quitLogged = true
        }
        // The history action runs through the store. Its result and any error are not handled.
        subscriptionManager!!.transform(SearchHistoryManager.AddHistoryAction(keyword ?: "", channel))
            .subscribe()
    }

    /**
     * Logs a subscribe event with the favorited or unfavorited location, and only for
     * SearchChannel rows.
     */
    fun logError(channel: Channel?) {
        if (channel is SearchChannel) {
            val location =
                channelPrefix + queryType + if (adapter.isFavorited(channel)) favoritedSuffix else unfavoritedSuffix
            eventLogger.logSubscribe(location, channel.cid, channel.title)
        }
    }

    fun onFavoriteClick(view: View, channel: Channel, position: Int) {
        handleSubscribe(channel, false, position)
    }

    /**
     * Only scrolls back to the top and starts no request. It does nothing before the view is
     * bound.
     */
    override fun refresh() {
        if (this::mRecyclerView.isInitialized) {
            mRecyclerView.smoothScrollToPosition(0)
        }
    }

    fun fetchChannelByRss(rssUrl: String, requestTime: Long?): ObservableSource<out Result<*>> {
        // Each poll sends a fresh request for the cid of the imported URL. The tick argument is
        // not sent.
        return dataManager!!.welvilinApi.getRssUrlChannelCid(rssUrl).toObservable()
    }

    /**
     * Reached when URL validation fails, when the import returns a non-zero code, when a request
     * errors, or when 12 polls pass without a result whose code isn't 1.
     */
    fun onRssImportError(startTime: Long, throwable: Throwable) {
        timber.log.Timber.e(throwable)
        adapter.setEmptyView(emptyView)
        pageTracker.tracker.logEvent("user_action", "rss_import", "3", SystemClock.elapsedRealtime() - startTime)
    }

    fun onRssImportResult(startTime: Long, result: Result<*>) {
        // Code 0 carries a SearchRssUrlResult. Its channel page is opened and the search activity
        // is finished. Any other code that gets past the poll filter shows the empty view.
        if (result.code == 0) {
            val cid = (result.data as SearchRssUrlResult).cid
            RouteLauncher.openChannelDetail(Channel(cid), "", "", "")

            activity?.finish()
            pageTracker.tracker.logEvent("user_action", "rss_import", "2", SystemClock.elapsedRealtime() - startTime)
        } else {
            adapter.setEmptyView(emptyView)
            pageTracker.tracker.logEvent("user_action", "rss_import", "3", SystemClock.elapsedRealtime() - startTime)
        }
    }

    /**
     * Sends the URL as the "url" field. checkResult turns a non-zero code into an error that ends
     * the chain. On success, the URL returned by the server becomes the input to polling.
     */
    fun importRssUrl(url: String): SingleSource<String> {
        val paramsMap = HashMap<String, Any>()
        paramsMap["url"] = url
        return dataManager!!.importRssUrl(paramsMap)
            .doOnSuccess { checkResult(it) }
            .map { extractImportUrl(it) }
    }

    fun logSearchTime(lagging: Long, timeout: Boolean) {
        // Skips logging once the session duration reported by EventLogger is over 86400.
        if (EventLogger.getInstance().getSessionDuration() > 86400L) {
            return
        }
        // Sorts the latency into buckets. 8 seconds or more logs "8" whether the request succeeded
        // or failed, a failure under 8 seconds logs "9", and a success logs its seconds, so 3 s
        // gives "3".
        val latency = if ((lagging >= 8)) 8L else if (timeout) 9L else lagging
        val duration = "" + latency
        val logger = statisticsLogger!!
        logger.prepareEvent("url_result")
        logger.tracker.logEvent("url_result", "search", duration)
    }

    fun onRecommendLoaded(channel: SearchChannel, recommendBundle: SearchChannelRecommendBundle?) {
        if (recommendBundle != null) {
            StringBuilder().append("recommendList")
                .append(if (recommendBundle.recommendList == null) "null" else recommendBundle.recommendList!!.size).toString()
        }
        // Applies the bundle only while the fragment is still added and the bundle has at least
        // one channel. Otherwise the row keeps its current recommendation.
        if (isAdded && !isDetached && recommendBundle != null && recommendBundle.recommendList != null
            && recommendBundle.recommendList!!.size > 0) {
            var oldRecommend: SearchChannelRecommendBundle? = null
            val subItems = channel.subItems
            if (subItems != null && subItems.size > 0) {
                oldRecommend = subItems[0] as SearchChannelRecommendBundle?
            }
            // The cid lets onSubscriptionChanged find this bundle's nested adapter. Clearing the
            // fabricated flag stops handleSubscribe from fetching it again.
            recommendBundle.cid = channel.cid
            recommendBundle.isFabricated = false
            channel.clearSubItems()
            channel.addSubItem(recommendBundle)
            // The previous bundle, if any, is passed along with the new one to the adapter.
            adapter.updateRecommend(channel, oldRecommend, false)
        }
    }

    fun onRecommendError(channel: SearchChannel, throwable: Throwable) {
        // Passes null and true to the adapter when the recommendation request fails.
        adapter.updateRecommend(channel, null, true)
    }

    fun onSearchEvent(event: KeywordClickEvent) {
        // Events that arrive while the fragment isn't visible are dropped here. setUserVisibleHint
        // picks up the view model's current event once the fragment becomes visible.
        if (userVisibleHint) {
            applySearchParams(event)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val vm = viewModel

        // When the fragment becomes visible and is added, it replays the view model's latest
        // keyword event. applySearchParams compares values, so showing the fragment again without
        // a new query starts no search.
        if ((isVisibleToUser && isAdded) && vm != null) {
            val pendingEvent = vm.currentKeywordEvent()
            if (pendingEvent != null) {
                applySearchParams(pendingEvent)
            }
        }
    }

    /**
     * Restarts the search only when the keyword, sortOrder or queryType differs from the current
     * one. TextUtils.equals treats two nulls as equal. Events marked skipSearch are ignored.
     */
    fun applySearchParams(event: KeywordClickEvent) {
        val kw = event.keyword
        if (event.skipSearch) {
            return
        }
        if (!TextUtils.equals(keyword, kw)
            || !TextUtils.equals(sortOrder, event.sortOrder)
            || !TextUtils.equals(queryType, event.queryType)) {

            // The flag set by a tapped suggestion turns correction off for this one search. It is
            // then cleared, so later searches allow correction again.
            correctionAllowed = !correctionTriggered
            // With the result header shown, correction is never requested (see onViewCreated).
            if (showResultHeader) {
                correctionAllowed = false
            }
            correctionTriggered = false

            keyword = event.keyword
            sortOrder = event.sortOrder
            queryType = event.queryType
            refreshSearch()
        }
    }

    fun showLoading() {
        // Calls show only when the dialog is hidden and dismiss only when it is showing, so
        // calling either twice does nothing extra. progressDialog!! relies on onCreate having
        // built the dialog.
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    fun hideLoading() {
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    companion object {
        /**
         * Message given to every checkNotNull in injectFragment.
         */
        private const val NULL_COMPONENT_MESSAGE = "Cannot return null from a non-@Nullable component method"

        @JvmStatic
        @Throws(Exception::class)
        fun checkResult(result: Result<*>) {
            // Turns a non-zero server code into an exception that carries the server's message, so
            // the import chain takes its error path.
            if (result.code != 0) {
                throw Exception(result.msg)
            }
        }

        @JvmStatic
        fun extractImportUrl(result: Result<*>): String {
            // Casts the result data to ImportUrlResult and returns its url.
            return (result.data as ImportUrlResult).url
        }

        @JvmStatic
        fun isImportable(result: Result<*>): Boolean {
            // Code 1 means keep polling. Any other code ends polling, and onRssImportResult then
            // decides between success (0) and failure.
            return result.code != 1
        }
    }
}

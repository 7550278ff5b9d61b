/*
 * Shows paged radio search results for the current keyword in a RecyclerView. Keyword events from
 * the activity's SearchViewModel are applied only while this page is visible. Each applied event
 * resets the offset and reloads. loadData requests pages of 30 and onSearchLoaded fills the
 * adapter, swaps in the loading, empty or error view, and moves the offset forward. Playback state
 * reaches the adapter from two sources: the root store's radio episode stream, and a player
 * listener that onViewCreated registers and onDestroyView removes. Scroll and layout callbacks on
 * the root view trigger impression reporting.
 */
package fm.welvilin.audio.radio.podcast.ui.search.radio

import app.channel.*
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.playback.event.KeywordClickEvent
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.radio.RadioBaseAdapter
import fm.welvilin.audio.radio.podcast.ui.search.SearchResultFragmentInterface
import fm.welvilin.audio.radio.podcast.ui.search.SearchViewModel
import app.view.CustomLoadMoreView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.WelviLinPlayer
import app.playback.player.Episode2
import app.playback.player.PlayerListenerAdapter
import k.a.a.a.a.a.c.radiosearch.RadioEpisodeListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_search_radio.*

class SearchRadioFragment : BaseFragment(), BaseQuickAdapter.RequestLoadMoreListener, ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener, SearchResultFragmentInterface {
    @Inject
    internal lateinit var dataManager: DataManager

    @Inject
    internal lateinit var radioBaseAdapter: RadioBaseAdapter

    @Inject
    internal lateinit var mPlayer: WelviLinPlayer

    @Inject
    internal lateinit var mRootStore: RootStore

    @Inject
    internal lateinit var searchViewModelFactory: SearchViewModel.Factory

    // Taken from the activity's ViewModelProvider in onCreate, so other fragments of the same
    // activity get the same instance; it is null before onCreate.
    private var searchViewModel: SearchViewModel? = null

    private var queryType: String? = null

    private var showResultHeader = false

    private var searchResultHeader: View? = null

    // Offset sent with the next request. onRefresh sets it to 0 and every successful load sets it
    // to the adapter's item count, so a value of 0 means the next load is a first page.
    private var skip = 0

    private var emptyView: View? = null
    private var errorView: View? = null
    private var loadingView: View? = null

    // While this is empty, loadData sends no request and a first page shows the empty view.
    private var keyword = ""

    private val mFirstPage: String = "_fp"
    private val mNotFP: String = "_nfp"

    // Page size sent to the API. A reply with fewer items than this tells the adapter that no more
    // pages follow.
    private val limit = 30

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun resetScrollView() {
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun getMainScrollableView(): View? {
        return recyclerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchViewModel = requireActivity().run {
            ViewModelProvider(this, searchViewModelFactory)[SearchViewModel::class.java]
        }

        // bindToLifecycle ends the subscription with the fragment. Stream errors are only logged,
        // so playback highlighting simply stops updating.
        mRootStore.observeRadioEpisodes().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe({ episode ->
            onEventPlaylistPosition(episode)
        }, { throwable ->
            timber.log.Timber.e(throwable, "throwable %s", throwable.message)
        })
    }

    fun onEventPlaylistPosition(radioEpisode: RadioEpisode) {
        val currentPlayingRadioId = radioEpisode.radioId
        // isPlaying is set before the full redraw, and the current radio is set afterwards.
        radioBaseAdapter.isPlaying = mPlayer.isPlaying()
        radioBaseAdapter.notifyDataSetChanged()
        radioBaseAdapter.setCurrentPlayingRadio(radioEpisode)
    }

    override fun layoutResId() = R.layout.gv

    override fun onDestroyView() {
        // Undoes what onViewCreated registered, so a recreated view does not add a second player
        // listener or leave listeners on the old root view.
        WindowUtils.removeScrollAndLayoutListeners(rootView, this, this)
        recyclerView.adapter = null
        mPlayer.removePlayerListener(mPlayerListener)
        super.onDestroyView()
    }

    override fun onGlobalLayout() {
        radioBaseAdapter.reportImpression()
    }

    override fun onLoadMoreRequested() {
        loadData()
    }

    override fun onScrollChanged() {
        radioBaseAdapter.reportImpression()
    }

    private val mPlayerListener = object : PlayerListenerAdapter() {
        override fun onWindowChanged(windowIndex: Int, playbackState: Int) {
            radioBaseAdapter.isPlaying = windowIndex == 1
            radioBaseAdapter.notifyDataSetChanged()
        }

        override fun onEpisodeChanged(episode: Episode2?) {
            episode?.let {
                if (it is RadioEpisode) {
                    radioBaseAdapter.setCurrentPlayingRadio(it)
                }
            }
        }

        override fun onEpisodeSwitched(oldEpisode: Episode2?, newEpisode: Episode2?) {
            oldEpisode?.let {
                if (it is RadioEpisode) {
                    radioBaseAdapter.setCurrentPlayingRadio(it)
                }
            }
        }
    }

    // Three cases return without reloading: skipped events, keywords that match a web URL, and
    // events that repeat the current keyword and queryType. For example, a second event for the
    // same keyword and query type is ignored.
    private fun onEventSearchKeywordEvent(event: KeywordClickEvent) {
        if (isAdded && !isDetached) {
            if (event.skipSearch) {
                return
            }
            // URLs typed into the search box are not searched as radio keywords
            if (Patterns.WEB_URL.matcher(event.keyword).matches()) {
                return
            }
            if (this.keyword == event.keyword && this.queryType == event.queryType) return
            this.keyword = event.keyword
            this.queryType = event.queryType
            // The adapter gets the new word before the reload begins.
            radioBaseAdapter.searchWord = this.keyword
            onRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyword changes are only applied while this page is the visible one
        searchViewModel?.keywordEvent?.lifecycleObserve { event ->
            if (userVisibleHint) {
                onEventSearchKeywordEvent(event)
            }
        }
        WindowUtils.addScrollAndLayoutListeners(rootView, this, this)
        mPlayer.addPlayerListener(mPlayerListener)
        // A new view starts again from the arguments, replacing any keyword applied earlier.
        this.keyword = arguments?.getString("keyword") ?: ""
        this.queryType = arguments?.getString("queryType")
        this.showResultHeader = arguments?.getBoolean("showResultHeader") ?: false

        // These views are inflated against the list's parent but not attached, so the adapter can
        // show them later through setEmptyView.
        emptyView = LayoutInflater.from(context)
                .inflate(R.layout.ow, recyclerView.parent as ViewGroup, false)
        loadingView = LayoutInflater.from(context)
                .inflate(R.layout.oa, recyclerView.parent as ViewGroup, false)
        errorView = LayoutInflater.from(context)
                .inflate(R.layout.nc, recyclerView.parent as ViewGroup, false)
        // The retry button on the error view restarts from the first page.
        errorView?.findViewById<View>(fm.welvilin.audiobook.radio.podcastz.R.id.button)?.setOnClickListener {
            onRefresh()
        }

        recyclerView.layoutManager = WrapLinearLayoutManager(context)
        recyclerView.adapter = radioBaseAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        radioBaseAdapter.setLoadMoreView(CustomLoadMoreView())
        // The adapter calls onLoadMoreRequested, which loads the page at the current skip.
        radioBaseAdapter.setOnLoadMoreListener(this)
        radioBaseAdapter.setEventImpListener(RadioEpisodeListener(this))

        radioBaseAdapter.radioCallback = SearchRadioCallback(this)
        radioBaseAdapter.searchWord = keyword

        // The header text is filled with the keyword at view creation only. Later keyword events
        // do not change it.
        if (showResultHeader) {
            searchResultHeader = layoutInflater.inflate(R.layout.pj, recyclerView.parent as ViewGroup, false)
            searchResultHeader?.run {
                val label = findViewById<TextView>(fm.welvilin.audiobook.radio.podcastz.R.id.search_result_textview)
                label?.text = getString(R.string.aai, keyword)
            }
            radioBaseAdapter.setHeaderView(searchResultHeader)
        }
        onRefresh()
    }

    fun onRefresh() {
        // The view may be gone once the fragment is detached, so a refresh at that point does
        // nothing.
        if (!isDetached && recyclerView != null) {
            skip = 0
            recyclerView?.run {
                smoothScrollToPosition(0)
            }
            loadData()
        }
    }

    private fun loadData() {
        // A first page first clears the old results and shows the loading view until the reply
        // arrives.
        if (skip == 0) {
            radioBaseAdapter.run {
                setNewData(ArrayList())
                setEmptyView(loadingView)
            }
        }

        if (!TextUtils.isEmpty(keyword)) {
            // Any request error is passed on as null, which onSearchLoaded handles as a failure.
            dataManager.welvilinApi.getRadioSearch(keyword, skip, limit)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        onSearchLoaded(it.data.radios)
                    }, Consumer {
                        onSearchLoaded(null)
                    })
        } else if (skip == 0) {
            // With no request, the loading view gives way to the empty view.
            onSearchLoaded(ArrayList())
        }
    }

    // A non-empty result either replaces the items (first page) or is added to them. An empty
    // result on the first page shows the empty view. Null means the request failed.
    private fun onSearchLoaded(radios: List<RadioEpisode>?) {
        if (radios != null) {
            if (radios.isNotEmpty()) {
                if (skip == 0) {
                    radioBaseAdapter.setNewData(radios)
                } else {
                    radioBaseAdapter.setData(radios)
                }
            } else {
                if (skip == 0) {
                    radioBaseAdapter.setNewData(ArrayList<RadioEpisode>())
                    radioBaseAdapter.setEmptyView(emptyView)
                }
            }
            // For example, 30 results mark this page complete so another page can be requested,
            // while 12 results end loading.
            if (radios.size >= limit) {
                radioBaseAdapter.loadMoreComplete()
            } else {
                radioBaseAdapter.loadMoreEnd(true)
            }
            // The count comes from the adapter, so it covers every loaded page. For example, two
            // full pages give a skip of 60.
            skip = radioBaseAdapter.data.size
        } else {
            // When a later page fails, the items already loaded stay and only the load-more footer
            // shows the failure. A failed first page shows the error view.
            radioBaseAdapter.loadMoreFail()
            if (skip == 0) {
                radioBaseAdapter.setNewData(ArrayList<RadioEpisode>())
                radioBaseAdapter.setEmptyView(errorView)
            }
        }
    }

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // Keyword events that arrive while the page is hidden are ignored, so becoming visible
        // replays the current event. Repeated events are then dropped by the duplicate check.
        if (visible && isAdded) {
            searchViewModel?.currentKeywordEvent()?.let {
                onEventSearchKeywordEvent(it)
            }
        }
    }

    /** Observes the live data while this fragment lives (RxLifecycleFragment.lifecycleObserve). */
    @JvmName("lifecycleObserveLiveData") // the base's lifecycleObserve(liveData, onChanged) has this JVM signature
    fun <T> androidx.lifecycle.LiveData<T>.lifecycleObserve(onChanged: (T) -> Unit) =
            this@SearchRadioFragment.lifecycleObserve(this, onChanged)

    // Read by RadioEpisodeListener (Java): the adapter and the parts of a radio impression's name.
    fun getRadioBaseAdapter(): BaseQuickAdapter<*, *> = radioBaseAdapter

    fun getQueryType(): String? = queryType

    fun getFirstPageSuffix(): String = mFirstPage

    fun getNotFirstPageSuffix(): String = mNotFP
}

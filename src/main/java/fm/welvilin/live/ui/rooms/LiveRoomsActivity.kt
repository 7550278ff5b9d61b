/*
 * Shows a paged list of live rooms, filtered by a language picked from an overlay panel. onCreate
 * sets up the swipe refresh, the placeholder views and two header views: one on the room list and
 * one on the language list. It then subscribes to the live-languages state, dispatches the
 * language fetch and loads the first page. loadData asks for 20 rooms at an offset and hands
 * results and errors to listener objects that receive this activity. Views are looked up through
 * findViewCached, which remembers each findViewById result by id.
 */
package fm.welvilin.live.ui.rooms

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter

import fm.welvilin.audiobook.radio.podcastz.R
import app.ui.empty.EmptyView
import fm.welvilin.audio.radio.podcast.ui.util.router.CountryUtil
import app.deeplink.RouteLauncher
import app.view.CustomLoadMoreView
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.store.reducers.StateObservables
import app.store.reducers.observeLiveLanguages
import app.cache.ContentCache as StateCache
import app.live.state.LiveLanguagesStateReducer
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.live.data.LiveDataManager
import app.live.room.setup.broadcaster.CollectionUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper
import live.rooms.listeners.LanguageSelectListener
import live.rooms.listeners.RoomListErrorConsumer
import live.rooms.listeners.RoomListLoadConsumer
import live.rooms.listeners.StopRefreshRunnable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Registers this screen with ARouter at "/live/rooms", so RouteLauncher-style navigation can open
 * it by path.
 */
@Route(
    path = "/live/rooms"
)
class LiveRoomsActivity : BaseSwipeActivity() {
    @Inject
    lateinit var mAdapter: LiveRoomsAdapter

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    @Inject
    @get:JvmName("getRoomsEventLogger") // BaseActivity.getMEventLogger() has this JVM signature
    lateinit var mEventLogger: WelviLinEventLogger

    @Inject
    lateinit var mDataStore: StateObservables

    @Inject
    lateinit var mStateCache: StateCache

    /**
     * Stays null until the languages state first emits; until then loadLanguages falls back to the
     * bundled string array.
     */
    private var mLanguages: List<String>? = null

    private var mEmptyView: View? = null

    @JvmField var mErrorView: View? = null

    @JvmField var mLoadingView: View? = null

    private var headerView: View? = null

    private var langHeaderView: View? = null

    @Inject
    internal lateinit var languageAdapter: LanguageAdapter

    /**
     * The current filter code passed to liveRoomList; the empty code is the "all" entry built in
     * loadLanguages.
     */
    @JvmField var selectLanguageCode: String = ""

    @JvmField var selectLanguageName: String = ""

    /**
     * The map is created on first use; on a miss the view comes from findViewById and is stored,
     * so later lookups of the same id skip the hierarchy search.
     */
    fun findViewCached(id: Int): View? {
        val cache: HashMap<Int, View> = viewCache
            ?: kotlin.run {
                HashMap<Int, View>().also {
                    viewCache = it
                }
            }
        return cache[id]
            ?: kotlin.run {
                return findViewById<View>(id).also { cache[id] = it }
            }
    }

    /**
     * Null until the first findViewCached call.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun layoutResId(): Int = R.layout.activity_live_rooms

    override fun getMainScrollableView(): RecyclerView = findViewCached(R.id.recyclerView) as RecyclerView

    override fun injectActivity(component: ActivityComponent) {
        // Fills the base-class fields and this screen's fields from the app component; the payment
        // helper is built for this activity.
        val injector = component as AppComponentImpl.ActivityComponentImpl
        injector.inject(this)
        val activity: Activity = injector.activity.activity
        paymentHelper = injector.injectGooglePaymentHelper(GooglePaymentHelper(dagger.internal.Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")))
        // This runs after inject(this), so this new instance, not any injected one, is the adapter
        // the screen uses.
        languageAdapter = LanguageAdapter()
    }

    /**
     * Back first closes an open language panel and only leaves the screen when the panel is not
     * visible.
     */
    override fun onBackPressed() {
        if ((findViewCached(R.id.languages_layout_view) as RelativeLayout).visibility == View.VISIBLE) {
            (findViewCached(R.id.languages_layout_view) as RelativeLayout).visibility =
                View.INVISIBLE
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.live_rooms_title)
        (findViewCached(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setColorSchemeResources(R.color.swipe_refresh_color)
        (findViewCached(R.id.swipeRefreshLayout) as SwipeRefreshLayout).setOnRefreshListener { loadData(false, force = false) }
        (findViewCached(R.id.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
        val emptyView = EmptyView(this)
        // All three placeholders are built against the RecyclerView's parent; mEmptyView is the
        // loading one, mLoadingView the empty-list one with a create-room button.
        mEmptyView = emptyView.emptyLoading((findViewCached(R.id.recyclerView) as RecyclerView).parent as ViewGroup)
        mLoadingView = emptyView.emptyButton((findViewCached(R.id.recyclerView) as RecyclerView).parent as ViewGroup, R.string.live_rooms_empty, R.drawable.ic_live_rooms_empty, 0, R.string.live_create_room) {
            // Only a real login may open room setup, and the event carries the selected language
            // code; otherwise the login half page opens.
            if (mRootStore.account.isRealLogin) {
                RouteLauncher.openRoomSetup()
                mEventLogger.analytics.logCountedEvent("user_action","lv_create_go", selectLanguageCode)
            } else RouteLauncher.openLoginHalfPage("live")
        }
        // Retry calls loadData with its defaults, a forced reload from offset 0.
        mErrorView = emptyView.emptyButton((findViewCached(R.id.recyclerView) as RecyclerView).parent as ViewGroup, R.string.load_failed_title, 0, R.string.load_failed_message, R.string.retry) { loadData() }
        // The screen starts on the "all" entry: an empty code with the localized "all" label.
        selectLanguageCode = ""
        selectLanguageName = getString(R.string.all)
        headerView = LayoutInflater.from(this).inflate(R.layout.live_language_header, null)
        // Tapping the list header scrolls the language list to its top, marks the current label as
        // selected and toggles the panel.
        headerView?.findViewById<RelativeLayout>(R.id.live_header_view)?.setOnClickListener {
            (findViewCached(
                R.id.recyclerView_languages
            ) as RecyclerView).scrollToPosition(0)
            languageAdapter.setSelectedLanguage(selectLanguageName)
            showAndHideLanguages()
        }

        mAdapter.setHeaderView(headerView)
        // With this on, the header stays visible while the adapter shows its empty view, so the
        // language picker is reachable on an empty list.
        mAdapter.setHeaderAndEmpty(true)
        mAdapter.mReportCategory = "lv_rm_more"
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Load-more reuses loadData, whose offset then equals the number of rooms already in the
        // adapter.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadData(isLoadMore = true) }, findViewCached(
            R.id.recyclerView
        ) as RecyclerView)
        (findViewCached(R.id.recyclerView) as RecyclerView).layoutManager = WrapLinearLayoutManager(this)
        (findViewCached(R.id.recyclerView) as RecyclerView).adapter = mAdapter
        // A second copy of the same header layout heads the language list; tapping it toggles the
        // panel, which closes it since the panel is open then.
        langHeaderView = LayoutInflater.from(this).inflate(R.layout.live_language_header, null)
        langHeaderView?.setOnClickListener {
            showAndHideLanguages()
        }
        languageAdapter.setHeaderView(langHeaderView)
        languageAdapter.setHeaderAndEmpty(true)
        (findViewCached(R.id.recyclerView_languages) as RecyclerView).layoutManager = WrapLinearLayoutManager(this)
        (findViewCached(R.id.recyclerView_languages) as RecyclerView).adapter = languageAdapter
        (findViewCached(
            R.id.languages_layout_view
        ) as RelativeLayout).setOnClickListener {
            (findViewCached(
                R.id.languages_layout_view
            ) as RelativeLayout).visibility = View.INVISIBLE
        }
        // On an error mLanguages keeps its earlier value, so the panel is rebuilt from that or
        // from the bundled array.
        mDataStore.observeLiveLanguages()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                mLanguages = it.state as List<String>?
                loadLanguages()
            }, {
                it.printStackTrace()
                loadLanguages()
            })

        // Dispatched after the observer above is registered.
        mDataStore.transform(LiveLanguagesStateReducer.FetchLanguagesAction(mLiveDataManager, mStateCache)).subscribe()
        updateHeaderText(selectLanguageName)
        loadData()
    }

    @SuppressLint("CheckResult")
    fun loadData(isLoadMore: Boolean = false, force: Boolean = true) {
        val offset = if (isLoadMore) mAdapter.data.size else 0
        if (offset==0&&force) {
            mAdapter.setNewData(listOf())
            mAdapter.setEmptyView(mEmptyView)
        }
        mLiveDataManager.liveRoomList(selectLanguageCode, null, offset, 20)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(RoomListLoadConsumer(this, isLoadMore),
                RoomListErrorConsumer(this, isLoadMore)
            )
        // Only non-paging loads schedule StopRefreshRunnable, 2000 ms later.
        if (!isLoadMore) {
            (findViewCached(R.id.swipeRefreshLayout) as SwipeRefreshLayout).postDelayed(StopRefreshRunnable(this), 2000)
        }
    }

    /**
     * Builds two parallel lists, labels and codes, whose indexes must stay aligned because both go
     * to LanguageSelectListener. Example: languages en, fr, de on a French device: after en the
     * codes are [en]; fr inserts "" at 0 and fr at 1, giving ["", fr, en]; de appends, giving ["",
     * fr, en, de].
     */
    private fun loadLanguages() {
        val languages = mLanguages ?: CollectionUtils.toList(resources.getStringArray(R.array.live_room_languages))
        val emojis = ArrayList<String>()
        val codes = ArrayList<String>()

        val currLangCode = Locale.getDefault().language

        // The device language moves to the top, right after the "all" entry
        for (code in languages) {
            if (code == currLangCode) {
                codes.add(0, "")
                emojis.add(0, getString(R.string.all))
                codes.add(1, currLangCode)
                emojis.add(1, CountryUtil.getLanguageName(currLangCode))
            } else {
                codes.add(code)
                emojis.add(CountryUtil.getLanguageName(code))
            }
        }
        // Without the device language among the codes, the "all" entry still leads the list.
        if (!codes.contains("")) {
            codes.add(0, "")
            emojis.add(0, getString(R.string.all))
        }

        languageAdapter.setNewData(emojis)
        // Reapplies the current label, since setNewData replaced the items.
        languageAdapter.setSelectedLanguage(selectLanguageName)
        languageAdapter.callBack = LanguageSelectListener(this, emojis, codes)
    }

    private fun showAndHideLanguages() {
        // INVISIBLE keeps the panel's layout space while hiding it.
        if ((findViewCached(R.id.languages_layout_view) as RelativeLayout).visibility == View.VISIBLE) {
            (findViewCached(R.id.languages_layout_view) as RelativeLayout).visibility =
                View.INVISIBLE
        } else {
            (findViewCached(R.id.languages_layout_view) as RelativeLayout).visibility =
                View.VISIBLE
        }
    }

    /**
     * Both headers show the same label, but each gets its own icon pattern from integer resources.
     */
    fun updateHeaderText(selectLanguageName: String) {
        headerView?.findViewById<TextView>(R.id.text_language)?.text = selectLanguageName
        langHeaderView?.findViewById<TextView>(R.id.text_language)?.text = selectLanguageName
        headerView?.findViewById<TypefaceIconView>(R.id.grid_btn)
            ?.setPattern(
                resources.getInteger(R.integer.language_header_icon)
            )
        langHeaderView?.findViewById<TypefaceIconView>(R.id.grid_btn)
            ?.setPattern(
                resources.getInteger(R.integer.language_panel_icon)
            )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_live_rooms, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create_room -> {
                // Same login gate as the empty-list button, but this event is logged with an empty
                // label instead of the language code.
                if (mRootStore.account.isRealLogin) {
                    RouteLauncher.openRoomSetup()
                    mEventLogger.analytics.logCountedEvent("user_action", "lv_create_clk", "")
                } else {
                    RouteLauncher.openLoginHalfPage("live")
                }
                return true
            }
            R.id.action_search -> {
                mEventLogger.analytics.logCountedEvent("user_action", "lv_srch_clk", "")
                RouteLauncher.openSearch(6, getString(R.string.live_search_hint))
            }
        }

        // Every item, known or not, is reported as handled.
        return true
    }

    companion object {
        /** The language panel toggle as LanguageSelectListener (Java) calls it. */
        @JvmStatic
        fun showAndHideLanguages(activity: LiveRoomsActivity) = activity.showAndHideLanguages()
    }
}

/*
 * Shows one channel's new-release episodes in a sectioned list, with a header for filter and sort
 * options and a menu to download every episode not yet downloaded or mark them all played.
 * onCreate wires everything in a fixed order: base-class setup, adapter handle, preferences,
 * section decoration, header, adapter listeners, download listener, then five store streams
 * delivered on the main thread. Helper objects from app.newrelease.episodes receive this activity
 * and work through its @JvmField fields and the companion's static methods. The download listener
 * is registered in onCreate and removed in onDestroy.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.release

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.store.reducers.StateObservables
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import app.cache.ContentCache as StateCache
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity
import app.ui.empty.EmptyView
import app.ui.empty.episode.EpisodeDateComparator
import app.deeplink.AppUtils
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.download.interfaces.OnProgressListener
import download.db.ProgressCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import unnamed.ErrorReporter
import app.newrelease.episodes.*
import app.channel.handleEpisodeClick
import app.newrelease.episodes.LoadedEpisodesConsumer2 as LoadedEpisodesConsumer
import app.newrelease.episodes.DownloadEpisodesConsumer2 as DownloadEpisodesConsumer
import app.newrelease.episodes.EpisodeUpdateConsumer2 as EpisodeUpdateConsumer

@Route(path = "/app/channel/release/")
class NewReleaseChannelEpisodesActivity : EpisodeBaseActivity<NewReleaseAdapter>() {


    @Inject
    internal lateinit var dataManager: DataManager

    @Inject
    internal lateinit var dataStore: StateObservables

    @Inject
    internal lateinit var stateCache: StateCache

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var storeHelper: StoreHelper

    override fun getMediaEventSource(): String = "new_releases"

    override fun getScreen(): String = "pl_nr"

    /**
     * Load more is off, which matches the empty onLoadMore.
     */
    override fun enableLoadMore(): Boolean = false

    override fun getMainScrollableView(): View = mRecyclerView

    /**
     * Stays null until onCreate builds it; updateData dereferences it with !!, so calling
     * updateData earlier throws.
     */
    @JvmField
    var itemDecoration: SectionItemDecoration<Episode>? = null

    /** The injected adapter under the name the Java helpers (app.newrelease.episodes) read; onCreate sets it. */
    @JvmField
    var mEpisodeAdapter: NewReleaseAdapter = NewReleaseAdapter()

    /**
     * onCreate calls finish() when this is null, but finish() does not return early, so the rest
     * of onCreate still runs.
     */
    @Autowired
    @JvmField
    var cid: String? = null

    @Autowired
    @JvmField
    var title: String? = null

    /**
     * The same instance is added to episodeManager in onCreate and removed in onDestroy.
     */
    lateinit var progressListener: ProgressCallback
    @JvmField
    var actionMode: ActionMode? = null

    /**
     * Read from preferences, defaulting to 0; in updateData 1 sorts in reversed date order and
     * every other value sorts in plain date order.
     */
    @JvmField
    var newReleaseOrder: Int = 0
    /**
     * 0 shows every episode; any other value passes the list through DownloadedEpisodeFilter
     * before sorting.
     */
    @JvmField
    var filter = 0
    @JvmField
    var newReleaseStyleUI: Int = 0
    var headerView: EpisodeOptionsHeaderView? = null

    @JvmField
    var downloadEpisodes = DownloadEpisodes()
    @JvmField
    var eidList: ArrayList<String> = ArrayList()
    @JvmField
    var allEpisodeList: ArrayList<Episode> = ArrayList()

    override fun onRefresh() {

    }

    override fun onLoadMore() {
    }

    override fun showLogoFooter(): Boolean = false

    override fun emptyView(): View {
        return EmptyView(mRecyclerView.context).empty(mRecyclerView.parent as ViewGroup, R.string.zb, R.drawable.wu, R.string.za)

    }

    /**
     * With filter 0 the passed list is sorted in place, so the caller's list is reordered; with a
     * non-zero filter, a new filtered list is built synchronously through blockingGet on the
     * calling thread and sorted instead. Example: three episodes with filter 0 and order 1 end up
     * in reversed date order, and the header shows the plural text for 3.
     */
    fun updateData(list: List<Episode>) {
        val data = list.let { episodes ->
            // a non-zero filter keeps only the episodes accepted by the filter
            return@let if (episodes.isNotEmpty() && filter != 0) {
                Observable.fromIterable(episodes)
                        .filter(DownloadedEpisodeFilter(this))
                        .toList()
                        .blockingGet()

            } else {
                episodes
            }
        }.apply {
            // order 1 reverses the comparator, any other value uses it as is
            when (newReleaseOrder) {
                0 -> Collections.sort(this, EpisodeDateComparator())
                1 -> Collections.sort(this, Collections.reverseOrder(EpisodeDateComparator()))
                else -> Collections.sort(this, EpisodeDateComparator())
            }
        }

        mEpisodeAdapter.setEpisodes(data)
        // The decoration's items mirror the adapter rows so that section titles line up with the
        // episodes shown.
        itemDecoration!!.items.apply {
            clear()
            addAll(data)
        }
        headerView?.setCountViewText(resources.getQuantityString(R.plurals.h, data.size, data.size))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class's adapter is only taken here, after super.onCreate, and before any helper
        // below reads mEpisodeAdapter.
        mEpisodeAdapter = adapter
        setTitle(title)
        if (cid == null) {
            finish()
        }
        // The !! throws if the preference returns null.
        newReleaseStyleUI = preferencesManager.newReleaseStyleUI!!
        newReleaseOrder = preferencesManager.newReleaseOrder ?: 0

        val colorBackgroundFloating = ContextCompat.getColor(this, AppUtils.getThemeResourceId(this, R.attr.ed))
        val textColor = AppUtils.getThemeResourceId(this, R.attr.eg)
        val config = SectionItemDecoration.Config<Episode>()
        config.titleExtractor = SectionTitleProvider(this@NewReleaseChannelEpisodesActivity)
        config.backgroundColor = colorBackgroundFloating
        config.headerHeight = resources.getDimension(R.dimen.fr).toInt()
        config.textColor = ContextCompat.getColor(this, textColor)
        config.textSize = resources.getDimension(R.dimen.ln).toInt()
        config.textMargin = resources.getDimension(R.dimen.gs).toInt()
        itemDecoration = SectionItemDecoration<Episode>(config).apply {
            // The offset is 1 while the adapter carries the one header view added below.
            offset = 1
        }
        mRecyclerView.addItemDecoration(itemDecoration!!)


        // Inflating with a null root means the layout's root attributes get no parent layout
        // params.
        headerView = LayoutInflater.from(this).inflate(R.layout.i_, null) as EpisodeOptionsHeaderView
        headerView?.run {
            // The header starts from the current filter and order, which are 0 and the stored
            // order at this point.
            headerView?.bind(filter, newReleaseOrder, null)
            headerView?.setOptionsChangedListener(NewReleaseFilterListener(this@NewReleaseChannelEpisodesActivity))
            mEpisodeAdapter.addHeaderView(headerView)
        }
        mEpisodeAdapter.setHeaderAndEmpty(true)

        mEpisodeAdapter.episodeImpListener = NewReleaseEpisodeLogListener(this)
        mEpisodeAdapter.onClickEpisodeListener = NewReleaseEpisodeClickListener(this)
        mEpisodeAdapter.onLongClickListener = NewReleaseLongClickListener(this)
        mEpisodeAdapter.actionModeHandler = NewReleaseActionModeHandler(this)

        progressListener = NewReleaseProgressListener(this)

        // Progress events go to the adapter through NewReleaseProgressListener until onDestroy
        // removes it.
        episodeManager!!.addDownloadListener(progressListener)
        // Each subscription is bound to the activity lifecycle and delivers on the main thread;
        // every consumer gets this activity and its error goes to the matching ErrorReporter
        // handler.
        dataStore.observeLoadedEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadedEpisodesConsumer(this), ErrorReporter.loadedEpisodesError)

        dbHelper.observeSearchState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NewReleaseConsumer(this), ErrorReporter.searchStateError)

        dbHelper.observeDownloadEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadEpisodesConsumer(this), ErrorReporter.downloadEpisodesError)

        dbHelper.observeEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EpisodeUpdateConsumer(this), ErrorReporter.episodesError)

        dbHelper.observeDownloadState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AdapterUpdateConsumer(this), ErrorReporter.downloadStateError)

    }

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.a5, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        episodeManager!!.removeDownloadListener(progressListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.br -> {
                // Downloading goes ahead only when this call returns true.
                if (requestStoragePermission(123)) {
                    val data = mEpisodeAdapter.data
                    val downloadEpisodes = dbHelper!!.getDownloadEpisodes()
                    // Keeps only adapter episodes that NotDownloadedFilter accepts against the
                    // current download list; this runs synchronously, and an empty result starts
                    // no download.
                    val toDownload = Observable.fromIterable(data)
                            .filter(NotDownloadedFilter(downloadEpisodes))
                            .toList()
                            .blockingGet()
                    if (!toDownload.isEmpty()) {
                        episodeManager!!.downloadEpisodesOnNetwork(this, toDownload, "new_releases")
                    }
                }
            }

            R.id.a3x -> {
                // Marks every episode currently in the adapter, which after updateData is the
                // filtered and sorted list.
                val data: List<Episode> = mEpisodeAdapter.data
                updatePlayedStatus(data, true)
                analyticsLogger.analytics.logEvent("user_action", "mk_all_played", "new_releases")
            }
        }

        return true
    }


    /**
     * Status 3 counts as played. Marking sets 3 and unmarking sets 0, and both reset playTime to
     * 0. Only episodes whose status actually changes are collected, for example statuses [3, 1, 0]
     * marked as played send two episodes. The toast is shown even when nothing changed, and
     * markEpisodesRead is skipped when the list is empty.
     */
    fun updatePlayedStatus(episodes: List<Episode>, markAsPlayed: Boolean) {
        val toUpdate = ArrayList<Episode>()
        if (markAsPlayed) {
            episodes.forEach {
                if (it.episodeStatus != 3) {
                    it.episodeStatus = 3
                    it.playTime = 0
                    toUpdate.add(it)
                }
            }
            ToastUtils.showToastResource(R.string.wu)

        } else {
            episodes.forEach {
                if (it.episodeStatus == 3) {
                    it.episodeStatus = 0
                    it.playTime = 0
                    toUpdate.add(it)
                }
            }
            ToastUtils.showToastResource(R.string.wv)

        }
        if (toUpdate.isNotEmpty()) {
            mediaHelper.markEpisodesRead(toUpdate)
        }
    }

    /**
     * Static entry points that hand the helper classes this activity's methods and adapter.
     */
    companion object {


        @JvmStatic
        fun markEpisodesPlayedStatus(activity: NewReleaseChannelEpisodesActivity, episodes: List<Episode>, markAsPlayed: Boolean) {
            activity.updatePlayedStatus(episodes, markAsPlayed)
        }

        @JvmStatic
        fun getAdapter(activity: NewReleaseChannelEpisodesActivity): NewReleaseAdapter = activity.mEpisodeAdapter

        /**
         * pendingEpisode and pendingPlaySource are stored before requestWritePermission runs, so
         * they are already set whatever that call does; the click is handled here only when it
         * returns true.
         */
        @JvmStatic
        fun handleDownloadButton(activity: NewReleaseChannelEpisodesActivity, view: View, episode: Episode, position: Int) {
            activity.pendingEpisode = episode
            activity.pendingPlaySource = "new_releases"
            if (activity.requestWritePermission()) {
                activity.episodeManager.handleEpisodeClick(activity.downloadEpisodes, episode, view, "new_releases")
            }
        }
    }
}

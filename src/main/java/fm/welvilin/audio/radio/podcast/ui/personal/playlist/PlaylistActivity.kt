/*
 * Shows one named playlist as a draggable episode list under a header that shows options and
 * counts. onCreate builds the header and drag support, attaches listener objects, and subscribes
 * to the root store, the episode list store and the event bus for the activity's lifetime.
 * allEpisodeList holds the full list; onLoadedEpisodes and replaceEpisode write into it, and
 * updateEpisodeAdapter filters it and pushes it to the adapter with a recomputed count and total
 * length. Menu items share, configure or delete the playlist, download every shown episode, or
 * mark them all as played or unplayed.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.ItemTouchHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import app.playback.event.TrackEvent
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.store.reducers.ReducerProvider as EpisodeListStoreHelper
import app.playlist.consumer.*
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity
import fm.welvilin.audio.radio.podcast.ui.personal.release.EpisodeOptionsHeaderView
import app.ui.empty.EmptyView
import app.toast.ToastUtils
import fm.welvilin.audiobook.radio.podcastz.R
import download.db.ProgressCallback as OnProgressListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@Route(path = "/app/playlist")
class PlaylistActivity : EpisodeBaseActivity<PlaylistAdapter>() {

    /**
     * Set by component.inject in injectActivity; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var episodeListStore: EpisodeListStoreHelper

    @JvmField var headerView: EpisodeOptionsHeaderView? = null

    /**
     * Created in onCreate and registered with episodeManager; onDestroy removes this same
     * instance.
     */
    var mProgressListener: OnProgressListener? = null

    @JvmField var actionMode: ActionMode? = null

    /**
     * Any nonzero value makes updateEpisodeAdapter keep only episodes that DownloadedEpisodeFilter
     * accepts; 0 shows the whole list.
     */
    @JvmField var filter: Int = 0
    /**
     * Decides whether the share menu item is visible and is passed as the "epList" extra to the
     * share route.
     */
    @JvmField var playlistEids: MutableList<String> = mutableListOf()

    /**
     * Unfiltered episodes of the playlist; the adapter receives a filtered copy, so edits go here
     * and then through updateEpisodeAdapter.
     */
    @JvmField val allEpisodeList = ArrayList<Episode>()

    /**
     * Passed with the filter to the header's bind in onCreate.
     */
    @JvmField var order: Int = 1

    /**
     * Filled from the "name" extra by the Autowired injector; the value "_default" gets a resource
     * title and hides the settings menu item.
     */
    @JvmField
    @Autowired(name = "name")
    var playlistName: String = ""

    override fun getSourceName() = "custom_playlist"

    override fun getScreen() = "pl_cpl"

    /**
     * Paging hooks stay empty and hasLoadMore is false because the whole playlist is set at once
     * in updateEpisodeAdapter.
     */
    override fun onLoadMore() {
    }

    override fun onRefresh() {
    }

    override fun hasLoadMore(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return true
    }

    /**
     * Episode and source are recorded before the permission check, so they are set whichever way
     * it goes; the download toggles only when checkStoragePermission returns true.
     */
    fun handleDownloadButton(view: View, episode: Episode, i: Int) {
        mDownloadEpisode = episode
        mDownloadSource = "custom_playlist"
        if (checkStoragePermission()) {
            episodeManager.toggleEpisodeDownload(mRootStore.downloadEpisodes, episode, view, "custom_playlist")
        }
    }

    fun updateEpisodePlayingState(episode: Episode) {
        // The play state is set first so the redraw of this episode uses the player's current
        // state.
        mEpisodeAdapter.setPlayState(mPlayer.isPlaying())
        mEpisodeAdapter.updateEpisode(episode)
    }

    fun onLoadedEpisodes(loadedEpisodes: LoadedEpisodes) {
        // When no episodes are loaded the list and adapter are left untouched.
        if (loadedEpisodes.size > 0) {
            // Replace the known episodes with their loaded data
            val episodes: List<Episode> = if (loadedEpisodes.isEmpty()) {
                ArrayList(mAllEpisodeList)
            } else {
                // blockingGet runs the mapping synchronously on the calling thread, so the list is
                // complete before it is swapped in.
                Observable.fromIterable(mAllEpisodeList)
                        .map(LoadedEpisodesMapper<Episode, Episode>(loadedEpisodes))
                        .toList()
                        .blockingGet()
            }
            // Clear and addAll refill the same ArrayList instance, so holders of allEpisodeList
            // keep seeing current data.
            mAllEpisodeList.clear()
            mAllEpisodeList.addAll(episodes)
            updateEpisodeAdapter()
        }
    }

    private fun checkAndDownloadAll() {
        // Uses the adapter's data, so with a filter active only the shown episodes are considered,
        // not all of allEpisodeList.
        val episodes = mEpisodeAdapter.data
        val downloadEpisodes = mRootStore.downloadEpisodes
        val needDownloadEpisodes = Observable.fromIterable(episodes)
                .filter(NotDownloadedFilter(downloadEpisodes))
                .toList()
                .blockingGet()

        // Nothing is started when every shown episode is already downloaded or downloading.
        if (needDownloadEpisodes.isNotEmpty()) {
            episodeManager.downloadEpisodesOnNetwork(this, needDownloadEpisodes, "custom_playlist")
        }
    }

    override fun getMainScrollableView(): View {
        return mRecyclerView
    }

    fun createEmptyView(): View {
        // Assumes the RecyclerView's parent is a ViewGroup; the cast throws otherwise.
        return EmptyView(mRecyclerView.context).empty(mRecyclerView.parent as ViewGroup, R.string.a3e, R.drawable.wu, R.string.a3d)
    }

    fun updateEpisodeAdapter() {
        var episodes: List<Episode> = mAllEpisodeList
        val downloadEpisodes = mRootStore.downloadEpisodes

        // The download filter applies only when the list is non-empty and mFilter is nonzero.
        if (episodes.isNotEmpty() && mFilter != 0) {
            episodes = Observable.fromIterable(episodes)
                    .filter(DownloadedEpisodeFilter(this, downloadEpisodes))
                    .toList()
                    .blockingGet()
        }
        mEpisodeAdapter.setEpisodes(episodes)

        val episodeSize = mEpisodeAdapter.data.size
        // Durations of zero or below count as 0, so they add nothing to the total, and an empty
        // list gives 0 without calling reduce.
        var totalMillis = if (mEpisodeAdapter.data.isEmpty()) {
            0L
        } else {
            mEpisodeAdapter.data
                    .map {
                        if (it.duration > 0) {
                            it.duration
                        } else {
                            0L
                        }
                    }
                    .reduce { acc, duration ->
                        acc + duration
                    }
        }
        if (totalMillis > 0) {
            // Example: 5,400,000 ms gives mins = 5,400,000 % 3,600,000 / 60,000 = 30 and hours =
            // 5,400,000 / 3,600,000 = 1, so the text is "1" plus R.string.oz, then "30" plus
            // R.string.p0.
            val mins = totalMillis % 3600000 / 60000
            totalMillis /= 3600000
            mHeaderView?.setCountViewText(
                    resources.getQuantityString(R.plurals.g, episodeSize, episodeSize, "$totalMillis${resources.getString(R.string.oz)} $mins${resources.getString(R.string.p0)}"))
        } else {
            // With no known length only the episode count is shown, through a second plural
            // resource.
            mHeaderView?.setCountViewText(resources.getQuantityString(R.plurals.h, episodeSize, episodeSize))
        }

        // The empty view is only set when nothing is shown; a non-empty update leaves the
        // adapter's emptyView as it was.
        if (mEpisodeAdapter.data.size <= 0) {
            mEpisodeAdapter.emptyView = createEmptyView()
        }
    }

    /**
     * @param markAsPlayed true: marked as played; false: marked as unplayed.
     */
    fun markEpisodesPlayedStatus(episodes: List<Episode>, markAsPlayed: Boolean) {
        // Status 3 is the value this method writes for played; only episodes not yet in the target
        // state change, and playTime is reset to 0 in both directions.
        if (markAsPlayed) {
            episodes
                    .filter { it.episodeStatus != 3 }
                    .map {
                        it.episodeStatus = 3
                        it.playTime = 0L
                    }
            ToastUtils.showToastResource(R.string.wu)
        } else {
            episodes
                    .filter { it.episodeStatus == 3 }
                    .map {
                        it.episodeStatus = 0
                        it.playTime = 0L
                    }
            ToastUtils.showToastResource(R.string.wv)
        }
        // The whole list is passed on, including episodes whose status was already right.
        mediaHelper.markEpisodesRead(episodes)
    }

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 11000 is the request code used when opening the playlist settings; a returned name
        // different from the current one, or no data at all, closes this screen.
        if (requestCode == 11000) {
            val name = data?.getStringExtra("name")
            if (playlistName != name) {
                finish()
            }
        }
        // The super call comes after the name check, so base handling still runs even when
        // finish() was called.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "_default" is shown with a resource title, any other playlist with its own name.
        title = if (playlistName == "_default") getString(R.string.ib) else playlistName

        var headerViewTemp = LayoutInflater.from(this).inflate(R.layout.i_, null) as EpisodeOptionsHeaderView
        // The header is bound with the current filter and order before it is added, so its options
        // match the list.
        headerViewTemp.bind(mFilter, mOrder, null)
        headerViewTemp.setOptionsChangedListener(PlaylistOptionsListener(this))
        mHeaderView = headerViewTemp
        mEpisodeAdapter.addHeaderView(mHeaderView)
        // Header and footer are hidden while the list is empty.
        mEpisodeAdapter.setHeaderFooterEmpty(false, false)
        var listener = PlaylistDragListener(this)
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(mEpisodeAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(mRecyclerView)
        // Drag starts only from the view with id R.id.pw inside each item; the false argument is
        // passed through to the adapter's drag setup.
        mEpisodeAdapter.enableDragItem(itemTouchHelper, R.id.pw, false)
        mEpisodeAdapter.setOnItemDragListener(listener)
        mEpisodeAdapter.onClickEpisodeListener = EpisodeActionListener(this)
        mEpisodeAdapter.onLongClickListener = PlaylistLongClickListener(this)
        mProgressListener = PlaylistProgressListener(this)
        // Registered here and removed in onDestroy; the listener is non-null from this point on.
        episodeManager.addDownloadListener(mProgressListener!!)
        mEpisodeAdapter.actionModeHandler = PlaylistActionHandler(this)

        // Each store stream is bound to the activity's lifecycle and delivered on the main thread,
        // and its errors go to an empty consumer, so a failed stream stops without crashing.
        mRootStore
                .observePlaylist()
                .compose(lifecycleProvider())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlaylistConsumer(this), Consumer<Throwable> { })

        mEpisodeListStore.store.episodesStream()
                .compose(lifecycleProvider())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadedEpisodesConsumer(this), Consumer<Throwable> { })
        mRootStore
                .observeDownloadEpisodes()
                .compose(lifecycleProvider())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadEpisodesConsumer(this), Consumer<Throwable> { })
        mRootStore
                .observeEpisodes()
                .compose(lifecycleProvider())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EpisodeConsumer(this), Consumer<Throwable> { })
        mRootStore
                .observeDownloadState()
                .compose(lifecycleProvider())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EpisodeAdapterConsumer(this), Consumer<Throwable> { })

        // Track events that pass ValidItemFilter are handled on the io scheduler, unlike the store
        // streams above.
        eventBus.toObservable(TrackEvent::class.java)
                .filter(ValidItemFilter())
                .compose(lifecycleProvider())
                .observeOn(Schedulers.io())
                .subscribe(PlaylistSelectionConsumer(this), Consumer<Throwable> { })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.j, menu)
        // Sharing is offered only when the playlist has episode ids; settings are hidden for the
        // default playlist.
        menu.findItem(R.id.ce).isVisible = mPlaylistEids.isNotEmpty()
        menu.findItem(R.id.c7).isVisible = "_default" != playlistName
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and relies on onCreate having set the listener.
        episodeManager.removeDownloadListener(mProgressListener!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ce -> {
                val episodes = mPlaylistEids as ArrayList<String>
                // The share screen is started as a new task with the playlist's episode ids.
                ARouter.getInstance()
                        .build("/app/episodes/share")
                        .withStringArrayList("epList", episodes)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
            }
            // The result of this request comes back to onActivityResult under 11000.
            R.id.c7 -> ARouter.getInstance()
                    .build("/app/settings/playlist")
                    .withString("name", playlistName).navigation(this, 11000)
            R.id.br -> {
                // 2627 ties this request to onRequestPermissionsResult, which starts the downloads
                // once the permission is granted; if permission is already held they start here.
                if (requestStoragePermission(2627)) {
                    checkAndDownloadAll()
                }
                return true
            }
            R.id.kz -> {
                // The playlist is deleted only from the positive button; the negative button just
                // closes the dialog.
                MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR).show {
                    title(R.string.ix)
                    message(R.string.iw)
                    negativeButton(R.string.cx)
                    positiveButton(R.string.f8) {
                        storeHelper.playlistStore.deletePlaylist(playlistName)
                    }
                }
                return true

            }
            R.id.a3y -> {
                // Works on the adapter's shown data and logs the action for analytics.
                markEpisodesPlayedStatus(mEpisodeAdapter.data, false)
                analyticsLogger.analytics.logEvent("user_action", "mk_all_unplayed", "custom_playlist")
                return true
            }
            R.id.a3x -> {
                markEpisodesPlayedStatus(mEpisodeAdapter.data, true)
                analyticsLogger.analytics.logEvent("user_action", "mk_all_played", "custom_playlist")
                return true
            }
        }
        // Every item, handled or not, reports as consumed, so none fall through to the superclass.
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            2627 -> {
                // Only the first grant result is checked, as a single permission is asked for
                // under 2627.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkAndDownloadAll()
                }
            }
        }
    }

    // Keeps episodes whose download is paused or not started yet
    class NotDownloadedFilter(private val episodes: DownloadEpisodes) : Predicate<Episode> {
        override fun test(episode: Episode): Boolean {
            return episodes.isDownloadPaused(episode.eid) || episodes.isNotDownloaded(episode.eid)
        }
    }

    /**
     * These m-prefixed properties read and write the fields above, so both names share one state.
     */
    val mEpisodeListStore: EpisodeListStoreHelper get() = episodeListStore
    var mHeaderView: EpisodeOptionsHeaderView? get() = headerView; set(value) { headerView = value }
    var mActionMode: ActionMode? get() = actionMode; set(value) { actionMode = value }
    var mFilter: Int get() = filter; set(value) { filter = value }
    var mPlaylistEids: MutableList<String> get() = playlistEids; set(value) { playlistEids = value }
    val mAllEpisodeList: ArrayList<Episode> get() = allEpisodeList
    var mOrder: Int get() = order; set(value) { order = value }
    /**
     * Returns the base class's adapter, typed as PlaylistAdapter.
     */
    val mEpisodeAdapter: PlaylistAdapter get() = adapter

    /**
     * Gives every stream subscribed in onCreate the same lifecycle binding.
     */
    fun <T> lifecycleProvider() = bindToLifecycle<T>()

    /**
     * Data arrives through the subscriptions in onCreate, so there is no separate load.
     */
    override fun loadData() {
    }

    companion object {
        /**
         * Static entry points that forward to the instance, for callers that reach the activity's
         * members from outside.
         */
        @JvmStatic
        fun getAdapter(activity: PlaylistActivity): PlaylistAdapter = activity.adapter

        @JvmStatic
        fun getStoreHelper(activity: PlaylistActivity) = activity.storeHelper

        @JvmStatic
        fun getRootStore(activity: PlaylistActivity) = activity.mRootStore

        @JvmStatic
        fun filterLoadedEpisodes(activity: PlaylistActivity, episodes: LoadedEpisodes) = activity.onLoadedEpisodes(episodes)

        @JvmStatic
        fun handleDownloadButton(activity: PlaylistActivity, view: View, episode: Episode, i: Int) = activity.handleDownloadButton(view, episode, i)

        @JvmStatic
        fun markEpisodesPlayedStatus(activity: PlaylistActivity, episodes: List<Episode>, markAsPlayed: Boolean) =
                activity.markEpisodesPlayedStatus(episodes, markAsPlayed)

        // A changed episode takes its old place in the playlist and is redrawn
        @JvmStatic
        fun replaceEpisode(activity: PlaylistActivity, episode: Episode) {
            // Only the first episode with a matching eid is replaced; an episode not in the list
            // is ignored.
            val index = activity.allEpisodeList.indexOfFirst { it.eid == episode.eid }
            if (index >= 0) {
                activity.allEpisodeList[index] = episode
                activity.updateEpisodePlayingState(episode)
            }
        }
    }
}

/** Shows the episode count and total length of the list in the header's count view (options_count). */
fun EpisodeOptionsHeaderView.setCountViewText(text: CharSequence) {
    // findViewById may return null, so a header without the count view simply shows nothing.
    findViewById<android.widget.TextView?>(R.id.options_count)?.text = text
}

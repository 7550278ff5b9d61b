/*
 * Shows the user's playlists in a draggable list under a fixed header row for the default
 * playlist, and lets the user create new playlists through an input dialog. Two store streams
 * drive the screen. Playlist changes rebuild the rows from the sorted playlist names, and
 * loaded-episode updates fill each row's cover from its first episode id. A drag records the first
 * source name and the last target name, then commits one move when it ends. The flag that move
 * sets makes the next playlist emission skip the rebuild, so the dragged order stays on screen.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener

import dagger.internal.Preconditions

import fm.welvilin.audiobook.radio.podcastz.R.id as PodcastId
import fm.welvilin.audio.radio.podcast.data.model.player.PlaylistModel
import app.store.reducers.StateObservables as DataStore
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import app.radio.episode.load.EpisodeActionDispatcher
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import app.playlist.consumer.DefaultPlaylistClickListener
import app.image.glide.GlideApp as AppUtilsKt
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.util2.TagNamesKt
import fm.welvilin.audiobook.radio.podcastz.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

/**
 * Reached through ARouter by this path; the settings menu item navigates onward to a sibling route
 * under the same prefix.
 */
@Route(path = "/app/allplaylist")
class AllPlaylistActivity : BaseSwipeActivity() {
    @Inject
    lateinit var allPlaylistAdapter: AllPlaylistAdapter

    @Inject
    lateinit var storeHelper: StoreHelper

    /**
     * Row for the default playlist, added to the adapter as its header, so it sits outside the
     * adapter's data list and cannot be dragged.
     */
    private var headerView: View? = null

    /**
     * Last normalized text from the create dialog, written on every keystroke and read again by
     * the positive button.
     */
    private var newPlaylistName: String? = null

    private var perPlaylistNames: MutableList<String> = ArrayList()

    /**
     * Set when a drag commits a move and cleared after the next playlist emission, so exactly one
     * rebuild is skipped per committed move.
     */
    private var hadMovePlaylist = false

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Replaced with a freshly built dialog on each tap of the add card.
     */
    var newPlaylist: MaterialDialog? = null

    /**
     * Cache of episodes seen so far; every emission is merged in with putAll, so entries
     * accumulate and are never removed here.
     */
    private var mLoadedEpisodes = LoadedEpisodes()

    /**
     * Copy of the adapter rows taken at drag start and reordered in step with each move.
     */
    private var playlistModels = mutableListOf<PlaylistModel>()

    /**
     * Empty string means no drag is in progress; only the first move of a drag sets the source
     * name, while the target name follows every move.
     */
    private var mFromName = ""
    private var mToName = ""

    /**
     * Fills fields by hand from the component, which must be a FeatureInjector or the cast throws.
     * Each provision goes through Preconditions.checkNotNull, which throws a NullPointerException
     * with the given message when the value is null. Most values land in base-class fields, some
     * through the renamed properties below. The adapter is constructed directly, and storeHelper
     * and the base helper both come from the same storeHelper() provision.
     */
    override fun injectActivity(component: ActivityComponent) {
        val injector = component as AppComponentImpl.FeatureInjector
        val eventLogger = injector.appComponent.eventLogger()
        Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method")
        mEventLogger = eventLogger
        val downloadController = injector.appComponent.downloadController()
        Preconditions.checkNotNull(downloadController, "Cannot return null from a non-@Nullable component method")
        mDownloadController = downloadController
        val contentEventLogger = injector.appComponent.contentEventLogger()
        Preconditions.checkNotNull(contentEventLogger, "Cannot return null from a non-@Nullable component method")
        mContentEventLogger = contentEventLogger
        val preferences = injector.appComponent.preferences()
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method")
        mPreferences = preferences
        val remoteConfig = injector.appComponent.remoteConfig()
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method")
        mRemoteConfig = remoteConfig
        val rootStore = injector.appComponent.rootStore()
        Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method")
        mRootStore = rootStore
        val baseStoreHelper = injector.appComponent.storeHelper()
        Preconditions.checkNotNull(baseStoreHelper, "Cannot return null from a non-@Nullable component method")
        mStoreHelper = baseStoreHelper
        val player = injector.appComponent.player()
        Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method")
        mPlayer = player
        Preconditions.checkNotNull(injector.appComponent.appContext(), "Cannot return null from a non-@Nullable component method")
        val themeManager = injector.appComponent.themeManager()
        Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method")
        mThemeManager = themeManager
        val episodeHelper = injector.appComponent.episodeHelper()
        Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method")
        mEpisodeHelper = episodeHelper
        val channelHelper = injector.appComponent.channelHelper()
        Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method")
        mChannelHelper = channelHelper
        val syncStore = injector.appComponent.syncStore()
        Preconditions.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method")
        mSyncStore = syncStore
        val mediaFocusSource = injector.appComponent.mediaFocusSource()
        Preconditions.checkNotNull(mediaFocusSource, "Cannot return null from a non-@Nullable component method")
        mMediaFocusSource = mediaFocusSource
        val meditationManager = injector.appComponent.meditationManager()
        Preconditions.checkNotNull(meditationManager, "Cannot return null from a non-@Nullable component method")
        mMeditationManager = meditationManager
        val eventBus = injector.appComponent.eventBus()
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method")
        mEventBus = eventBus
        val activity = injector.activityModule.activity
        // The swipe helper and the payment helper are both built around the activity held by the
        // activity module.
        swipeHelper = me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method"))
        paymentHelper = injector.injectGooglePaymentHelper(fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper(activity))
        val adapter = AllPlaylistAdapter()
        Preconditions.checkNotNull(injector.appComponent.rootStore(), "Cannot return null from a non-@Nullable component method")
        Preconditions.checkNotNull(injector.appComponent.preferences(), "Cannot return null from a non-@Nullable component method")
        allPlaylistAdapter = adapter
        Preconditions.checkNotNull(injector.appComponent.syncStore(), "Cannot return null from a non-@Nullable component method")
        val helper = injector.appComponent.storeHelper()
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method")
        storeHelper = helper
        val store = injector.appComponent.dataStore()
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method")
        dataStore = store
    }

    override fun layoutResId(): Int {
        return R.layout.br
    }

    override fun getMainScrollableView(): View? {
        return findViewById<RecyclerView>(PodcastId.recyclerView)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.a3o)

        // Kotlin's run executes this block at once, inside onCreate, with the Handler as receiver;
        // nothing is posted to the looper.
        Handler(Looper.getMainLooper())
            .run {
                val recyclerView = findViewById<RecyclerView>(PodcastId.recyclerView)

                recyclerView.layoutManager = WrapLinearLayoutManager(this@AllPlaylistActivity)

                recyclerView.adapter = allPlaylistAdapter

                // Inflated with the list as parent but not attached, because the adapter attaches
                // it as a header.
                headerView = layoutInflater.inflate(R.layout.k2, recyclerView, false)
                headerView?.setOnClickListener(DefaultPlaylistClickListener.INSTANCE)

                // Called before any store data arrives, so the header first shows whatever the
                // root store already holds for the default playlist.
                updateHeaderView()

                allPlaylistAdapter.apply {

                    addHeaderView(headerView)

                    // Keeps the header and footer visible even when the adapter has no playlist
                    // rows.
                    setHeaderFooterEmpty(true, true)
                }

                findViewById<CardView>(PodcastId.add_playlist_card_view)?.setOnClickListener {
                    // When the store reports the playlist limit, only a toast is shown and no
                    // dialog opens.
                    if (storeHelper.isPlaylistCountLimitReached()) {
                        ToastUtils.showToastText(getString(R.string.a3h, 10))
                        return@setOnClickListener
                    }
                    if (newPlaylist != null) {
                        newPlaylist = null
                    }
                    if (newPlaylist == null) {
                        newPlaylist = MaterialDialog(this@AllPlaylistActivity).apply {
                            title(R.string.z_)
                            // With waitForPositiveButton false, the callback runs on every text
                            // change rather than on confirm. Input is capped at 30 characters.
                            input(
                                hintRes = R.string.a3i,
                                inputType = InputType.TYPE_CLASS_TEXT,
                                maxLength = 30,
                                waitForPositiveButton = false
                            ) { dialog, charSequence ->
                                newPlaylistName = TagNamesKt.normalizeName(charSequence.toString())
                                // An empty normalized name leaves the positive button in whatever
                                // state the previous keystroke set.
                                if (!TextUtils.isEmpty(newPlaylistName)) {
                                    val editText = dialog.getInputField()
                                    val a2 = storeHelper.getAllPlaylistNames(this@AllPlaylistActivity) // get all playlist

                                    // A name already in use disables confirm and shows an error on
                                    // the field; otherwise confirm is enabled only when
                                    // isValidName accepts the name.
                                    if (a2.contains(newPlaylistName!!)) {
                                        dialog.setActionButtonEnabled(WhichButton.POSITIVE, false)
                                        editText?.error = getString(R.string.aez)
                                    } else {
                                        dialog.setActionButtonEnabled(WhichButton.POSITIVE, TagNamesKt.isValidName(newPlaylistName!!))
                                        editText?.error = null
                                    }
                                }
                            }
                            negativeButton(R.string.cx) {
                                it.dismiss()
                            }
                            positiveButton(R.string.hg) {
                                // Returning here skips dismiss, so the dialog stays open after the
                                // toast.
                                if (!TagNamesKt.checkName(newPlaylistName)) {
                                    ToastUtils.showToastResource(R.string.oc)
                                    return@positiveButton
                                }
                                if (newPlaylistName.isNullOrEmpty().not()) {
                                    mStoreHelper.getPlaylistEditor()
                                        .addPlaylist(newPlaylistName!!)
                                }
                                it.dismiss()
                                // The event is logged after dismiss on every accepted confirm,
                                // including the case where the name was empty and nothing was
                                // added.
                                mEventLogger.analyticsLogger.logEvent("user_action", "playlist_create", "listen")
                            }
                        }
                    }
                    newPlaylist?.show()
                }

                val mItemDragListener = object : OnItemDragListener {

                    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                        // Snapshots the current rows so later moves can reorder this copy.
                        playlistModels.clear()
                        playlistModels.addAll(allPlaylistAdapter.data)
                    }

                    override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                        // Highest valid data index: with one header, no footer and five playlists,
                        // itemCount is 6 and maxValue is 6 - 1 - 0 - 1 = 4. Any move with from or
                        // to outside 0..4 is ignored.
                        val maxValue = (allPlaylistAdapter.itemCount - allPlaylistAdapter.headerLayoutCount - allPlaylistAdapter.footerLayoutCount - 1)
                        if (!(from < 0 || from > maxValue || to < 0 || to > maxValue)) {
                            playlistModels.add(to, playlistModels.removeAt(from))
                            if (mFromName == "") {
                                // Names are looked up by index in the sorted name list, which
                                // relies on that list sharing the adapter's row order.
                                mFromName = storeHelper.getSortedPlaylistNames()[from]
                            }
                            mToName = storeHelper.getSortedPlaylistNames()[to]

                        }
                    }

                    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                        // A drag that ends where it started, or never produced a valid move,
                        // leaves both names equal and commits nothing. Otherwise one movePlaylist
                        // call carries the first source and the final target.
                        if (mFromName != mToName) {
                            hadMovePlaylist = true
                            mStoreHelper.getPlaylistEditor()
                                .movePlaylist(mFromName, mToName, 0)
                        }
                        // Reset so the next drag records its own first source.
                        mFromName = ""
                        mToName = ""


                    }
                }

                val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(allPlaylistAdapter)
                val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
                itemTouchHelper.attachToRecyclerView(recyclerView)
                // Drag starts from the child view with this id. The false argument is passed to
                // the library's enableDragItem call.
                allPlaylistAdapter.enableDragItem(itemTouchHelper, R.id.pw, false)
                allPlaylistAdapter.setOnItemDragListener(mItemDragListener)

                dataStore
                    .observeLoadedEpisodes()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // Rows take their cover from the cached episode matching their lastEid.
                        // Rows whose episode is not cached yet keep their current cover until a
                        // later emission brings it.
                        mLoadedEpisodes.putAll(it)
                        allPlaylistAdapter.data.forEach { playlistModel ->
                            if (!TextUtils.isEmpty(playlistModel.lastEid) && mLoadedEpisodes.containsKey(playlistModel.lastEid)) {
                                playlistModel.episodeCover = mLoadedEpisodes.get(playlistModel.lastEid)!!.coverUrl
                            }
                        }
                        allPlaylistAdapter.notifyDataSetChanged()
                        // The header is refreshed too, since its cover comes from the same cache.
                        updateHeaderView()
                    }, ThrowableConsumer.LOG_ERROR)

                mRootStore.observePlaylist()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { playlist ->
                        if (!hadMovePlaylist) {
                            storeHelper.getSortedPlaylistNames()
                            storeHelper.getSortedPlaylistNames().size
                            // Each sorted name becomes one row holding its episode count and the
                            // first episode id of that playlist, or an empty string when it has
                            // none.
                            val data = storeHelper.getSortedPlaylistNames()
                                .map { name ->
                                    val count = playlist.getEids(name).size
                                    // first episode id of every playlist that has episodes
                                    val lastNameEids = HashMap<String, String>()
                                    // The map of first episode ids is built from the root store's
                                    // playlist for every name, then read only for the current
                                    // name.
                                    for (playlistName in storeHelper.getPlaylistNames()) {
                                        val eids = storeHelper.rootStore.getPlaylist().getEids(playlistName)
                                        if (eids.isNotEmpty()) {
                                            lastNameEids[playlistName] = eids[0]
                                        }
                                    }
                                    PlaylistModel(
                                        name,
                                        count,
                                        lastNameEids[name] ?: "",
                                        ""
                                    )
                                }
                            // The new rows replace the old ones with empty covers, which the
                            // loaded-episodes stream fills in later.
                            allPlaylistAdapter.setNewData(data)
                            updateHeaderView()
                        }

                        // Cleared on every emission, whether or not the rebuild ran.
                        hadMovePlaylist = false

                        // Every playlist episode id is handed to the dispatcher after each
                        // playlist emission, skipped or not.
                        storeHelper.getAllPlaylistEids().run {
                            EpisodeActionDispatcher(dataStore, mEpisodeHelper)
                                .dispatch(this)
                        }
                    }, ThrowableConsumer.IGNORE_ERROR)
            }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.a2, menu)
        return true
    }

    /**
     * The settings item navigates with a flags value; super is still called for every item,
     * including that one.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.cd) {
            ARouter.getInstance().build("/app/settings/allplaylist").withFlags(268435456).navigation()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        perPlaylistNames = ArrayList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the episode ids are dispatched again each time the page returns
        // to the foreground.
        EpisodeActionDispatcher(dataStore, mEpisodeHelper)
            .dispatch(storeHelper.getAllPlaylistEids())
    }

    /**
     * Error handlers for the two subscriptions: flag 0 logs the throwable through Timber, while
     * any other flag drops it silently.
     */
    internal class ThrowableConsumer private constructor(private val flag: Int) : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            when (flag) {
                0 -> timber.log.Timber.e(throwable)
                else -> {
                }
            }
        }

        companion object {
            /**
             * Used by the loaded-episodes stream, while the playlist stream uses IGNORE_ERROR.
             */
            val LOG_ERROR = ThrowableConsumer(0)
            val IGNORE_ERROR = ThrowableConsumer(1)
        }
    }

    // The base fields under the names the injector and the page use; renamed on the JVM, as the base class
    // (and some of its subclasses) hold getters and setters of these signatures.
    private var mEventLogger: app.data.AnalyticsLogger
        @JvmName("getPageEventLogger") get() = analyticsLogger
        @JvmName("setPageEventLogger") set(value) { analyticsLogger = value }
    private var mRootStore: app.store.reducers.RootStore
        @JvmName("getPageRootStore") get() = dbHelper
        @JvmName("setPageRootStore") set(value) { dbHelper = value }
    private var mEpisodeHelper: fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper
        @JvmName("getPageEpisodeHelper") get() = episodeHelper
        @JvmName("setPageEpisodeHelper") set(value) { episodeHelper = value }

    /**
     * Reads the playlist named "_default" from the root store and fills the header's title, a
     * plural count (the size is passed both as quantity and as format argument), a faded drag
     * handle and the cover.
     */
    private fun updateHeaderView() {
        val defaultPlaylistEids = mRootStore.getPlaylist()
            .getEids("_default")
        headerView?.apply {
            findViewById<TextView>(PodcastId.text_view_title)?.text = getString(R.string.ib)
        }
        headerView?.apply {
            findViewById<TextView>(PodcastId.text_view_count)?.text = resources.getQuantityString(R.plurals.h, defaultPlaylistEids.size, defaultPlaylistEids.size)
        }
        headerView?.apply {
            findViewById<TypefaceIconView>(PodcastId.drag_handle)?.alpha = 0.58f
        }

        // Cover is the cached episode for the default playlist's first id. It is an empty string
        // when the cache or the playlist is empty, and null when that episode is not cached yet.
        var cover = if (!mLoadedEpisodes.isEmpty() && defaultPlaylistEids.isNotEmpty()) {
            mLoadedEpisodes.get(defaultPlaylistEids[0])?.coverUrl
        } else {
            ""
        }

        // The image is loaded only when the header has a cover view; centerCrop and dontAnimate
        // apply to every load, including an empty or null source.
        if (headerView?.findViewById<ImageView>(PodcastId.image_view_cover) != null) {
            AppUtilsKt.with(this)
                .load(cover)
                .centerCrop()
                .dontAnimate()
                .into(headerView!!.findViewById<ImageView>(PodcastId.image_view_cover))
        }
    }
}

/*
 * Shows the downloaded-episodes page: a header card that sums up the download rows, a tag-filtered
 * list in DownloadedTagFragment, and hint cards about storage and auto delete. onCreate seeds
 * mEpisodeOptionSubject from the stored order and style and then subscribes to four streams. The
 * options stream redraws the toolbar buttons through onEpisodeOptionsChanged. The download rows
 * reach updateDownloadingInfo through LoadEpisodesConsumer. Track events reload the rows into the
 * store, and file size maps feed mFileSizeMap and showAutoDeleteCardIfNeed. updateDownloadingInfo
 * sets mCurrentEid, which the progress listener registered in onCreate (and removed in onDestroy)
 * uses to move the header seek bar, and the top-level extensions adapt store and controller
 * members to the names used here.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.facade.annotation.Route
import com.kennyc.view.MultiStateView
import ads.event.AdCacheManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.app.service.download.DownloadMonitorManager
import app.playback.event.TrackEvent
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.ReducerProvider as EpisodeListStoreHelper
import fm.welvilin.audio.radio.podcast.data.store.download.`DownloadConstant$DownloadOrder` as DownloadOrder
import fm.welvilin.audio.radio.podcast.data.store.download.`DownloadConstant$DownloadSortType` as DownloadSortType
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import fm.welvilin.audio.radio.podcast.data.worker.WelvilinWorkerManager
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import app.model.state.EpisodeListOptions
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import app.util2.ValueChange as FieldTrack
import app.ui.WindowUtils
import app.image.glide.GlideApp
import fm.welvilin.audiobook.radio.podcastz.R as RApp
import fm.welvilin.download.interfaces.OnProgressListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import fm.welvilin.download.ObserveDownloadEpisodesTransaction

@Route(path = "/app/downloaded")
class DownloadedActivity : KtBaseActivity() {

    /**
     * Holds the support action mode while one is open; onSupportActionModeStarted sets it and
     * onSupportActionModeFinished clears it.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Set to true once the user dismisses the storage hint card. While it is false and the
     * download path fails AppUtils.isSmallFile, the storage card is shown instead of the
     * auto-delete card.
     */
    private var isStorageCardViewShowed = false

    /**
     * eId of the episode shown in the header card, set by updateDownloadingInfo. The progress
     * listener moves the seek bar only when this id starts with the reported source id.
     */
    private var mCurrentEid: String? = null
    /**
     * Groups the page's status-1 rows into cid -> list of (eId, releaseDate). For example, two
     * episodes from channel A and one from B give a map of two entries holding 2 and 1 pairs. That
     * map goes to mediaHelper.saveEpisodeDates with the chosen status.
     */
    private fun markEpisodesPlayedStatus(status: Boolean) {
        getTagPageEpisodeList(selectedTag ?: "")
            .groupBy {
                it.cid
            }
            .mapValues {
                it.value.map {
                    it.eId to it.releaseDate
                }
            }
            .toMap()
            .apply {
                // An empty tag page skips the save, but the toast below still shows.
                if (isNotEmpty()) {
                    mediaHelper.saveEpisodeDates(this, status)
                }
            }

        if (status) {
            ToastUtils.showToastResource(RApp.string.wu)
        } else {
            ToastUtils.showToastResource(RApp.string.wv)
        }
    }

    /**
     * Among rows with downloadStatus 2, picks the one with the smallest downloadTimestamp. For
     * example, timestamps 300 (status 2), 100 (status 3) and 200 (status 2) pick the 200 row. If
     * no row has status 2 it falls back to the first row, and an empty list gives null.
     */
    private fun getDownloadingEpisode(list: List<EpisodeEntity>): EpisodeEntity? {
        if (list.isEmpty()) {
            return null
        }
        var episode: EpisodeEntity? = null
        for (item in list) {
            if (item.downloadStatus == 2) {
                // Strict less-than, so on equal timestamps the earlier row in the list wins.
                if (episode == null || item.downloadTimestamp < episode.downloadTimestamp) {
                    episode = item
                }
            }
        }
        return episode ?: list[0]
    }

    /**
     * Takes the store's status-1 rows. A non-empty tag keeps only rows whose cid is in that tag's
     * cid set, and "" keeps all rows; callers turn a null selectedTag into "".
     */
    private fun getTagPageEpisodeList(tag: String): List<EpisodeEntity> {
        val downlodedList = mRootStore.downloadEpisodes()
            .getData(listOf(1))

        val result = if (tag.isNotEmpty()) {
            val downloadedCids = mRootStore.channelTags().getCidsByTag(tag)
            downlodedList.filter {
                downloadedCids.contains(it.cid)
            }
        } else downlodedList

        return result
    }

    @JvmField val mFileSizeMap = ConcurrentHashMap<String, Long>()

    /**
     * Passed to the fragment as its "tag" argument when onCreate attaches it.
     */
    private var currentTagName: String = ""
    /** The tag the page's tag menu has chosen ("" for all tags). */
    var selectedTag: String? = ""
    /**
     * Created with the activity. The style, order and filter buttons open this fragment's dialogs,
     * and getMainScrollableView returns its contentView.
     */
    private val currentFragment: DownloadedTagFragment = DownloadedTagFragment()

    @Inject
    internal lateinit var mEpisodeListStore: EpisodeListStoreHelper

    /**
     * Each emission carries the old and the new options. onCreate and the sort dialog read
     * value!!, so the injected subject must already hold a value.
     */
    @Inject
    internal lateinit var mEpisodeOptionSubject: BehaviorSubject<FieldTrack<EpisodeListOptions>>

    @Inject
    internal lateinit var mDownloadedFileSizeSubject: BehaviorSubject<Map<String, Long>>

    @Inject
    internal lateinit var mPreferencesManager: PreferencesManager

    @Inject
    internal lateinit var mDownloadMonitorManager: DownloadMonitorManager

    @Inject
    internal lateinit var mWorkerManager: WelvilinWorkerManager

    @Inject
    internal lateinit var mAdCacheManager: AdCacheManager


    /**
     * Must run before onCreate touches any lateinit field; a null component throws here.
     */
    override fun injectActivity(component: ActivityComponent?) {
        component!!.inject(this)
    }

    override fun getMainScrollableView(): View? {
        return currentFragment.contentView
    }

    override fun layoutResId(): Int = RApp.layout.ai

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(RApp.string.afn)

        // Re-emits the stored order and UI style as the new value, with the subject's previous
        // newValue as the old one. onEpisodeOptionsChanged then redraws every button if that old
        // value was null, or otherwise only the fields that differ.
        val order = DownloadOrder.fromValue(mPreferencesManager.downloadOrder)
        val uiStyle = EpisodesListUIStyle.translate(mPreferencesManager.downloadStyleUI)
        mEpisodeOptionSubject.onNext(
                FieldTrack<EpisodeListOptions>(
                        EpisodeListOptions(0, order.value, uiStyle),
                        mEpisodeOptionSubject.value!!.newValue)
        )

        findViewById<CardView>(R.id.downloadingCardView).setOnClickListener {
            startEpisodesDownloadingActivity()
        }
        findViewById<TypefaceIconView>(R.id.styleButton).setOnClickListener {
            currentFragment.showStyleDialog()
        }
        findViewById<TypefaceIconView>(R.id.orderButton).setOnClickListener {
            currentFragment.shoWOrderDialog()
        }
        findViewById<TypefaceIconView>(R.id.filterButton).setOnClickListener {
            currentFragment.showFilterDialog()
        }

        findViewById<TextView>(R.id.tag_title_tv).setOnClickListener(TagClickListener(this))

        // The page starts in LOADING; the view state is not changed anywhere else in this file.
        findViewById<MultiStateView>(R.id.multiStateView).viewState =
            MultiStateView.ViewState.LOADING

        // Bound to the lifecycle and delivered on the main thread because it redraws buttons;
        // errors are dropped.
        mEpisodeOptionSubject
                .compose(bindToLifecycle<FieldTrack<EpisodeListOptions>>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                { onEpisodeOptionsChanged(it) },
                { }
            )

        // Each new download snapshot from the root store goes on the main thread to
        // LoadEpisodesConsumer, whose last step is showDownloadEpisodes.
        mRootStore
                .observeDownloadEpisodes()
                .compose(bindToLifecycle<DownloadEpisodes>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                app.download.callbacks.LoadEpisodesConsumer<DownloadEpisodes>(this),
                { }
            )

        // zip pairs the n-th initialized episodes state with the n-th initialized channels state.
        // The pairs are taken on the io thread, and no action is run for them.
        Observable.zip(mEpisodeListStore.store.episodesStream().filter { it.isInitialized },
                mEpisodeListStore.store.channelsStream().filter { it.isInitialized },
                BiFunction<Any, Any, Pair<Any, Any>> { episodes, channels -> episodes to channels }
        )
                .compose(bindToLifecycle<Pair<Any, Any>>())
                .observeOn(Schedulers.io())
                .subscribe({ }, { })

        // Only events whose track changed at least one episode's info cause a reload of the
        // download rows, and that reload runs on the io thread.
        eventBus
            .toObservable(TrackEvent::class.java)
            .compose(bindToLifecycle<TrackEvent>())
            .observeOn(Schedulers.io())
            .filter { it.isValid }
            .subscribe(
                    { storeHelper.reloadDownloads() },
                    { })

        // Merges each new size map and then re-checks the auto-delete card on the main thread.
        mDownloadedFileSizeSubject.compose(bindToLifecycle<Map<String, Long>>())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                {
                    mFileSizeMap.putAll(it)
                    showAutoDeleteCardIfNeed()
                },
                { }
        )

        // schedule auto download at most once every 5 minutes
        if (isAutoDownloadEnabled()) {
            // A missing timestamp counts as 0, so the first visit schedules. For example, if the
            // last run was at 1,000,000 ms, then at 1,200,000 ms the difference 200,000 is not
            // above 300,000 and nothing runs; at 1,400,000 ms the work is scheduled and the time
            // is stored.
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis.minus(
                    mPreferencesManager.lastScheduleAutoDownloadTimestamp ?: 0L
                ) > 5*60*1000
            ) {
                mWorkerManager.scheduleAutoDownload(null)
                mPreferencesManager.lastScheduleAutoDownloadTimestamp = currentTimeMillis
            }
        }


        // Paired with removeOnProgressListener in onDestroy, which uses the same listener object
        // to find the wrapped callback.
        mDownloadManager.addOnProgressListener(mOnProgressListener)
        mDownloadMonitorManager.removeCompletedNotification()

        // A null cache for this key skips the pre-load.
        mAdCacheManager.getInterstitialCache("ad_stitial_ch_detail", this)?.preCache(null)

        // The fragment gets its arguments before it is attached, and replace swaps out whatever
        // sits in the container. commitAllowingStateLoss lets the commit go through even after the
        // state has been saved.
        currentFragment.arguments = Bundle().apply {
            putString("tag", currentTagName)
        }
        supportFragmentManager.beginTransaction()
                .replace(RApp.id.akr, currentFragment)
                .commitAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(RApp.menu.m, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        Handler().postDelayed({
            val pickDownloadingEp = getDownloadingEpisode(emptyList())

            val msg = buildString {
                append(pickDownloadingEp)
                append(", ")
                append(this@DownloadedActivity.activityClassName)
            }
        }, 1500)
        // Unregisters the callback added in onCreate and resets the stored notifyDownloadedCount
        // to 0 before the base class tears down.
        mDownloadManager.removeOnProgressListener(mOnProgressListener)
        mPreferencesManager.notifyDownloadedCount = 0
        super.onDestroy()
    }

    /**
     * The ids are captured when the dialog opens, so rows added while it is open are not deleted.
     * Only the positive button deletes, and only status-1 rows.
     */
    private fun showDeleteAllDownloadedDialog() {
        val epIdList = getTagPageEpisodeList(selectedTag ?: "").map { it.eId }.toMutableList()
        MaterialDialog(this).apply {
            title(RApp.string.kg)
            message(RApp.string.j4)
            negativeButton(RApp.string.cx)
            positiveButton(RApp.string.ic) {
                storeHelper.deleteEpisodes(epIdList)
            }
            show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The sort dialog offers two sort types. The preselected index is where the current
            // order's sort type sits in that array.
            RApp.id.cf -> {
                val sortTypes = arrayOf(
                        DownloadSortType.RELEASE_TIME,
                        DownloadSortType.DOWNLOAD_TIME
                )
                // With no current options the menu item is consumed without opening a dialog.
                val options = mEpisodeOptionSubject.value!!.newValue ?: return true
                val order = options.order
                val sortType = DownloadSortType.toSortType(order)
                val dialog = MaterialDialog(this)
                dialog.title(RApp.string.ad1)
                dialog.listItemsSingleChoice(
                        RApp.array.i,
                        initialSelection = sortTypes.indexOf(sortType)
                ) { _, index, _ ->
                    val selectedType = sortTypes[index]
                    // Picking the already-active type changes nothing. Otherwise the new order
                    // comes from the chosen type and the current order, and it is emitted with the
                    // current options as the old value, so only the order button redraws and is
                    // persisted.
                    if (selectedType != sortType) {
                        val newOrder = DownloadSortType.toOrder(selectedType, order).value
                        mEpisodeOptionSubject.onNext(
                                FieldTrack<EpisodeListOptions>(
                                        EpisodeListOptions(options.filter, newOrder, options.uiStyle),
                                        options)
                        )
                    }
                }
                dialog.show()
            }
            RApp.id.o5 -> {
                showDeleteAllDownloadedDialog()
            }
            RApp.id.a3x -> {
                markEpisodesPlayedStatus(true)
                // Logged after the marking and toast, with the same category and label as the
                // unplayed case.
                analyticsLogger.eventLogger.logEvent("user_action", "mk_all_played", "download")
            }
            RApp.id.a3y -> {
                markEpisodesPlayedStatus(false)
                analyticsLogger.eventLogger.logEvent("user_action", "mk_all_unplayed", "download")
            }
            RApp.id.am7 -> {
                RouteLauncher.openRawPath("/app/settings/auto_download")
            }
            else -> {
            }
        }
        // Every item, handled or not, is reported as consumed, so the base class never sees a
        // selection.
        return true
    }

    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        mActionMode = null
    }

    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
        mActionMode = mode
    }

    /**
     * Progress below 5 is shown as 5, so a started download always shows some bar. For example, 2
     * is shown as 5 and 40 as 40. Updates for any other episode are ignored.
     */
    private val mOnProgressListener: OnProgressListener = object : OnProgressListener {
        override fun onProgress(sourceId: String, progress: Int, size: Long, downloaded: Long) {
            val eid = mCurrentEid
            if (eid != null && eid.startsWith(sourceId)) {
                findViewById<SeekBar>(R.id.seekBar)?.apply {
                    var pgs = progress
                    if (progress < 5) {
                        pgs = 5
                    }
                    setProgress(pgs)
                }
            }
        }
    }

    private fun updateFilterView(newValue: Int) {
        // Filter 0 gets the dark- or light-theme colour, and any other value gets the highlight
        // colour kb.
        if (newValue == 0) {
            val isDarkTheme = mThemeUtils.isDarkStoredTheme()
            findViewById<TypefaceIconView>(R.id.filterButton).apply {
                setPatternColor(ContextCompat.getColor(this@DownloadedActivity, if (isDarkTheme) RApp.color.ar else RApp.color.ap))
            }
        } else {
            findViewById<TypefaceIconView>(R.id.filterButton).apply {
                setPatternColor(ContextCompat.getColor(this@DownloadedActivity, RApp.color.kb))
            }
        }
    }

    private fun updateOrderView(value: Int) {
        val descriptionValue: Int
        val patternValue: Int
        // Both descending orders share one description and icon pattern, and every other order
        // value gets the other pair.
        if (value == DownloadOrder.DOWNLOAD_TIME_DESC.value || value == DownloadOrder.RELEASE_TIME_DESC.value) {
            descriptionValue = RApp.string.ad5
            patternValue = resources.getInteger(RApp.integer.ca)
        } else {
            descriptionValue = RApp.string.ad6
            patternValue = resources.getInteger(RApp.integer.cb)
        }

        findViewById<TypefaceIconView>(R.id.orderButton).contentDescription = getString(descriptionValue)
        findViewById<TypefaceIconView>(R.id.orderButton).setPattern(patternValue)
    }

    private fun updateUIStyleView(value: EpisodesListUIStyle) {
        val patternValue: Int
        // Chosen by the enum's ordinal: ordinal 1 and ordinal 2 get their own patterns, and any
        // other ordinal gets cg.
        when(value.ordinal) {
            1 -> patternValue = RApp.integer.cf
            2 -> patternValue = RApp.integer.ce
            else -> patternValue = RApp.integer.cg
        }
        findViewById<TypefaceIconView>(R.id.styleButton).setPattern(resources.getInteger(patternValue))
    }

    /**
     * The storage hint comes first. The auto-delete card shows only when the storage card is
     * hidden, autoDelete is not 1, the user has not dismissed it, and the status-1 sizes sum above
     * 200 after two integer divisions by 1024. Sizes missing from mFileSizeMap count as 0. For
     * example, 210,000,000 gives 205,078 and then 200, which is not above 200, so no card.
     */
    private fun showAutoDeleteCardIfNeed() {

        val downloadedEpisodes = mRootStore
                .downloadEpisodes()
                .getData(1)


        val downloadedEpisodesSize = downloadedEpisodes.map {
            mFileSizeMap[it.eId] ?: 0L
        }.sum()


        if (!isStorageCardViewShowed && !AppUtils.isSmallFile(mDownloadManager.getDownloadPath())) {
            findViewById<CardView>(R.id.storage_hint_card).visibility = View.VISIBLE
            findViewById<TextView>(R.id.confirm_ok).setOnClickListener {
                isStorageCardViewShowed = true
                findViewById<CardView>(R.id.storage_hint_card).visibility = View.GONE
            }
        } else if(findViewById<CardView>(R.id.storage_hint_card).visibility != View.VISIBLE && mRootStore.downloadPreference().autoDelete != 1 && !preferenceStore.getBoolean(
                "ignore_auto_delete_card", false) &&
                downloadedEpisodesSize / 1024 / 1024 > 200) {
            findViewById<CardView>(R.id.auto_delete_card).visibility = View.VISIBLE
            findViewById<TextView>(R.id.card_description).text = getString(RApp.string.bm)

            // Confirm stores autoDelete 1 and cancel stores the ignore flag. Either one makes
            // later checks skip this card.
            findViewById<TextView>(R.id.confirm).setOnClickListener {
                storeHelper.updateAutoDelete(1)
                findViewById<CardView>(R.id.auto_delete_card).visibility = View.GONE
            }
            findViewById<TextView>(R.id.cancel).setOnClickListener {
                preferenceStore.putBoolean("ignore_auto_delete_card", true)
                findViewById<CardView>(R.id.auto_delete_card).visibility = View.GONE
            }
        }
    }

    /**
     * Sets up the header card from rows with status 2, 3 or 6 and rows with status 4, both sorted
     * by DOWNLOAD_TIME_ACS. With neither kind the card hides. With both kinds it shows two
     * single-line counts and the episode from getDownloadingEpisode. With one kind it shows a
     * single title of up to two lines, and status-4 rows take the a66 icon, the kb colour and the
     * kt style.
     */
    private fun updateDownloadingInfo(downloadEpisodes: DownloadEpisodes) {
        val downloadingAndPausedAndFailedEpisodes: List<EpisodeEntity> = downloadEpisodes.getData(listOf(2, 3, 6), DownloadOrder.DOWNLOAD_TIME_ACS)
        val downloadedEpisodes: List<EpisodeEntity> = downloadEpisodes.getData(listOf(4), DownloadOrder.DOWNLOAD_TIME_ACS)
        downloadingAndPausedAndFailedEpisodes.size

        var headerIconRes: Int = RApp.drawable.a67
        var headerTitleTextAppearance: Int = RApp.style.ku
        var headerTitleTextColor: Int = AppUtils.getThemeResourceId(this, RApp.attr.ej)

        var _episodeEntityToShow: EpisodeEntity? = null

        if (downloadingAndPausedAndFailedEpisodes.isEmpty() && downloadedEpisodes.isEmpty()) {
            findViewById<CardView>(R.id.downloadingCardView).visibility = View.GONE
        } else if (downloadingAndPausedAndFailedEpisodes.isNotEmpty() && downloadedEpisodes.isNotEmpty()) {
            findViewById<CardView>(R.id.downloadingCardView).visibility = View.VISIBLE
            _episodeEntityToShow = getDownloadingEpisode(downloadingAndPausedAndFailedEpisodes)
            findViewById<SeekBar>(R.id.seekBar).visibility = View.VISIBLE
            findViewById<TextView>(R.id.headerSubTitleView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.headerTitleView).apply { setSingleLine(true) }
            findViewById<TextView>(R.id.headerSubTitleView).apply { setSingleLine(true) }
            findViewById<TextView>(R.id.headerTitleView).text = resources.getQuantityString(RApp.plurals.e, downloadingAndPausedAndFailedEpisodes.size, downloadingAndPausedAndFailedEpisodes.size)
            findViewById<TextView>(R.id.headerSubTitleView).text = resources.getQuantityString(RApp.plurals.d, downloadedEpisodes.size, downloadedEpisodes.size)

        } else {
            findViewById<CardView>(R.id.downloadingCardView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.headerSubTitleView).visibility = View.GONE
            findViewById<TextView>(R.id.headerTitleView).apply { setSingleLine(false) }
            findViewById<TextView>(R.id.headerTitleView).apply { maxLines = 2 }
            if (downloadedEpisodes.isNotEmpty()) {
                headerIconRes = RApp.drawable.a66
                headerTitleTextColor = RApp.color.kb
                headerTitleTextAppearance = RApp.style.kt
                findViewById<SeekBar>(R.id.seekBar).visibility = View.GONE
                _episodeEntityToShow = downloadedEpisodes[0]
                findViewById<TextView>(R.id.headerTitleView).text = resources.getQuantityString(RApp.plurals.d, downloadedEpisodes.size, downloadedEpisodes.size)
            } else if (downloadingAndPausedAndFailedEpisodes.isNotEmpty()) {
                findViewById<SeekBar>(R.id.seekBar).visibility = View.VISIBLE
                _episodeEntityToShow = getDownloadingEpisode(downloadingAndPausedAndFailedEpisodes)
                findViewById<TextView>(R.id.headerTitleView).text = resources.getQuantityString(RApp.plurals.e, downloadingAndPausedAndFailedEpisodes.size, downloadingAndPausedAndFailedEpisodes.size)
            }
        }
        val episodeEntityToShow = _episodeEntityToShow

        // setTextAppearance(int) exists only from API 23, so older devices keep the XML
        // appearance.
        if (Build.VERSION.SDK_INT >= 23) {
            findViewById<TextView>(R.id.headerTitleView).apply { setTextAppearance(headerTitleTextAppearance) }
        }
        findViewById<TextView>(R.id.headerTitleView).setTextColor(ContextCompat.getColor(this, headerTitleTextColor))
        findViewById<ImageView>(R.id.headerIconView).setImageResource(headerIconRes)

        // When the card is hidden no episode is picked, so mCurrentEid and the cover keep their
        // earlier values.
        episodeEntityToShow?.apply {
            mCurrentEid = eId
            mDownloadManager.getProgress(this).let { episodeProgress ->
                findViewById<SeekBar>(R.id.seekBar).apply {
                    // Uses the same 5-minimum clamp as the progress listener, so the bar does not
                    // jump when the first callback arrives.
                    val pgs = if (episodeProgress < 5) 5 else episodeProgress
                    progress = pgs
                }
            }
            // Loads the cover with the a67 placeholder and corners rounded by 4 dp converted to
            // pixels; a null coverUrl leaves the old image.
            coverUrl?.let { cover ->
                val request = GlideApp.with(this@DownloadedActivity).asDrawable()
                        .load(cover)
                request.defaultCover(this@DownloadedActivity)
                request.cornerRadius(WindowUtils.dpToPx(4))
                        .into(findViewById<ImageView>(R.id.headerCover))
            }
        }
    }

    /**
     * A null new value is ignored. The first emission (null old value) draws all three buttons
     * without persisting anything. Later, each changed field redraws, and style and order are
     * saved to preferences, while the filter is not.
     */
    private fun onEpisodeOptionsChanged(fieldTrack: FieldTrack<EpisodeListOptions>) {

        val newOptions = fieldTrack.newValue ?: return

        val oldOptions = fieldTrack.oldValue
        if (oldOptions == null) {
            updateUIStyleView(newOptions.uiStyle)
            updateOrderView(newOptions.order)
            updateFilterView(newOptions.filter)
            return
        }
        oldOptions.apply {
            if(this.uiStyle != newOptions.uiStyle){
                updateUIStyleView(newOptions.uiStyle)
                mPreferencesManager.downloadStyleUI = newOptions.uiStyle.value
            }
            if(this.order != newOptions.order){
                updateOrderView(newOptions.order)
                mPreferencesManager.downloadOrder = newOptions.order
            }
            if(this.filter != newOptions.filter){
                updateFilterView(newOptions.filter)
            }
        }
    }

    /** The screen's download controller under the name this screen reads: BaseActivity's episodeManager. */
    private val mDownloadManager: app.data.EpisodeDownloadController
        get() = episodeManager

    /** Auto download is on when its preference is set; the worker then fetches the new episodes. */
    private fun isAutoDownloadEnabled(): Boolean = mPreferencesManager.isAutoDownload == true

    /** Opens the running downloads page. */
    private fun startEpisodesDownloadingActivity() {
        startActivity(android.content.Intent(this, DownloadingActivity::class.java))
    }

    /** Reads the download rows again and hands them to the store's download list. */
    private fun fm.welvilin.audio.radio.podcast.data.store.StoreHelper.reloadDownloads() {
        // The rows read in the transaction are sent to the root store as an
        // UpdateDownloadEpisodesAction, and subscribing to transform makes that action run. Read
        // errors are only printed.
        mDownloadManager.downloadEngine.downloadStorage
            .runInTransactionEx(fm.welvilin.download.ObserveDownloadEpisodesTransaction)
            .subscribe({ mRootStore.transform(app.download.DownloadEpisodesReducer.UpdateDownloadEpisodesAction(it)).subscribe() }, { it.printStackTrace() })
    }

    /** Deletes these downloaded episodes (status 1): their rows and files. */
    private fun fm.welvilin.audio.radio.podcast.data.store.StoreHelper.deleteEpisodes(eids: List<String>) {
        mDownloadManager.downloadEngine.deleteEpisodes(eids, null, listOf(1))
    }

    /** Stores the user-wide auto-delete setting; the other settings stay as they are. */
    private fun fm.welvilin.audio.radio.podcast.data.store.StoreHelper.updateAutoDelete(value: Int) {
        settingsStore.updateSettings(null, value, null, null)
    }

    companion object {
        /** Shows the page's download rows (LoadEpisodesConsumer's last step): the running downloads card. */
        @JvmStatic
        fun showDownloadEpisodes(activity: DownloadedActivity, downloadEpisodes: DownloadEpisodes) {
            activity.updateDownloadingInfo(downloadEpisodes)
        }

        /** The options change the page's subject emits (DownloadedEventConsumer): onEpisodeOptionsChanged. */
        @JvmStatic
        fun applyListOptions(activity: DownloadedActivity, change: FieldTrack<EpisodeListOptions>) {
            activity.onEpisodeOptionsChanged(change)
        }

        /** A new file size map (DownloadedMapConsumer): the auto-delete card is checked again. */
        @JvmStatic
        fun updateFileSize(activity: DownloadedActivity) {
            activity.showAutoDeleteCardIfNeed()
        }
    }
}

// The store, logger, ad cache and controller names this screen uses, over the members they stand for.
private fun app.store.reducers.RootStore.downloadEpisodes(): DownloadEpisodes = getDownloadEpisodes()
/**
 * Gives the root store's recordState the name channelTags; getCidsByTag then looks up the cid set
 * for one tag through it.
 */
private fun app.store.reducers.RootStore.channelTags(): app.tags.store.ChannelRecord = recordState
private fun app.tags.store.ChannelRecord.getCidsByTag(tag: String): Set<String> = getCidsForTag(tag)
private fun app.store.reducers.RootStore.downloadPreference() = settings
private val app.data.AnalyticsLogger.eventLogger: app.core.events.EventLogger
    get() = analytics
private fun AdCacheManager.getInterstitialCache(key: String, activity: android.app.Activity) = getInterstitialAdCache(key, activity)
/**
 * Starts an ad load only if none is loaded. The callback runs right away, not when the load
 * finishes.
 */
private fun fm.welvilin.ad.InterstitialAdCache.preCache(callback: (() -> Unit)?) {
    loadAdIfNot()
    callback?.invoke()
}
private fun app.data.EpisodeDownloadController.getProgress(entity: EpisodeEntity): Int = getDownloadProgress(entity)
private fun app.data.EpisodeDownloadController.getDownloadPath(): String = downloadPath

/** A loaded list is initialized once its first load is over. */
private val fm.welvilin.audio.radio.podcast.data.store.LoadedMapData<*, *>.isInitialized: Boolean
    get() = isNotLoading()

/** A track event counts when its update changed at least one episode's info. */
private val TrackEvent.isValid: Boolean
    get() = track.collectChangedIds().isNotEmpty()

// OnProgressListener (percent) over the engine's ProgressCallback (bytes so far, total bytes).
private val progressCallbacks = java.util.WeakHashMap<OnProgressListener, download.db.ProgressCallback>()

/**
 * Turns byte counts into a percent, and updates with a total of 0 or less are dropped. For
 * example, soFar 30 of total 120 gives 25. The callback is kept per listener so removal can find
 * it, and adding the same listener twice keeps only the latest callback in the map.
 */
private fun app.data.EpisodeDownloadController.addOnProgressListener(listener: OnProgressListener) {
    val callback = download.db.ProgressCallback { id, _, soFar, total ->
        if (total > 0) listener.onProgress(id, (soFar * 100 / total).toInt(), soFar, total)
    }
    progressCallbacks[listener] = callback
    addDownloadListener(callback)
}

private fun app.data.EpisodeDownloadController.removeOnProgressListener(listener: OnProgressListener) {
    // A listener that was never added, or is already removed, leaves the engine's listeners
    // unchanged.
    progressCallbacks.remove(listener)?.let { removeDownloadListener(it) }
}

/**
 * The placeholder is the same a67 drawable as the header's default icon.
 */
private fun <T> com.bumptech.glide.RequestBuilder<T>.defaultCover(context: android.content.Context): com.bumptech.glide.RequestBuilder<T> =
    placeholder(R.drawable.a67)

/**
 * RoundedCorners takes pixels, so callers convert from dp first, as updateDownloadingInfo does
 * with 4 dp.
 */
private fun <T> com.bumptech.glide.RequestBuilder<T>.cornerRadius(px: Int): com.bumptech.glide.RequestBuilder<T> =
    transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(px))

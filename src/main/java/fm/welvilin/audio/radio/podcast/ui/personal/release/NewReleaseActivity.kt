/*
 * Shows the new-release episode list in a swipe-back screen, with buttons for list style, sort
 * order and filter, and a tag picker that narrows which channels' episodes count. All three list
 * options live in one injected BehaviorSubject that carries old and new values together. Button
 * clicks push new values into it, and onEpisodeOptionsChanged redraws the buttons and saves style
 * and order to preferences. The loaded episodes and the list store state come from separate
 * observables and go to callback classes that read this activity's fields. The options menu's
 * download and mark-played actions work on the episodes of the current tag page.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.release

import app.channel.*
import app.data.eventLogger
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.kennyc.view.MultiStateView

import fm.welvilin.audiobook.radio.podcastz.R.id as R_id
import app.playback.event.StringTagHolder as TagSelectedEvent
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.store.EpisodeListStoreHelper
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity
import app.model.state.EpisodeListOptions
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle
import app.deeplink.RouteLauncher as PageRouter
import app.data.wallet.ThemeManager as ThemeUtils
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import app.channel.episode.callbacks.FilterPopupWindow as EpisodeFilterPopupWindow
import app.util2.ValueChange as FieldTrack
import app.newrelease.episodes.LoadedEpisodesConsumer
import app.newrelease.episodes.ReleaseListConsumer as EpisodeListStateConsumer
import app.newrelease.episodes.FilterSelectionListener as EpisodeFilterListener
import fm.welvilin.audiobook.radio.podcastz.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList

import javax.inject.Inject
import app.store.reducers.StateObservables

/**
 * The router opens this screen by this path, so changing it breaks every caller that uses the old
 * path.
 */
@Route(path = "/app/episode/release")
class NewReleaseActivity : BaseSwipeActivity() {
    @Inject
    internal lateinit var mEpisodeListStore: EpisodeListStoreHelper
    @Inject
    internal lateinit var mEpisodeOptionSubject: BehaviorSubject<FieldTrack<EpisodeListOptions>>
    @Inject
    internal lateinit var mPreferencesManager: PreferencesManager

    /**
     * An empty name means no tag is chosen, so the tag page covers every loaded episode and the
     * popup ticks its clear entry.
     */
    var currentTagName: String = ""
    @JvmField var loadedEpisodes: LoadedEpisodes = LoadedEpisodes()
    /**
     * The fragment is created once with the activity, so getMainScrollableView can hand back its
     * content view before or after it is attached.
     */
    val currentFragment = NewReleaseTagFragment()

    override fun layoutResId(): Int {
        return R.layout.bj
    }

    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun getMainScrollableView(): View? {
        return currentFragment.getContentView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.zf)
        // A missing saved order falls back to 0, the first of the two orders the order button
        // toggles between.
        val orderBy = mPreferencesManager.newReleaseOrder ?: 0
        val style = EpisodesListUIStyle.translate(mPreferencesManager.newReleaseStyleUI)
        // This seeds the subject with the saved order and style and with filter 0, and keeps the
        // subject's previous value as the old value, so the observer sees a change and not a first
        // emission.
        mEpisodeOptionSubject.onNext(FieldTrack(EpisodeListOptions(0, orderBy, style), mEpisodeOptionSubject.value!!.newValue))

        // Switches the list to the next UI style
        findViewById<TypefaceIconView>(R_id.styleButton).setOnClickListener {
            val options = mEpisodeOptionSubject.value?.newValue ?: return@setOnClickListener
            val styles = EpisodesListUIStyle.values()
            // Adding 1 modulo the number of styles wraps the last style back to the first, so
            // repeated taps cycle through every style.
            val nextStyle = styles[(options.style.ordinal + 1) % styles.size]
            mEpisodeOptionSubject.onNext(FieldTrack(EpisodeListOptions(options.filter, options.order, nextStyle), options))
        }
        // Toggles between the two sort orders
        findViewById<TypefaceIconView>(R_id.orderButton).setOnClickListener {
            val options = mEpisodeOptionSubject.value?.newValue ?: return@setOnClickListener
            // Any order other than 0 becomes 0, so a stored value outside 0 and 1 ends up in the
            // toggle's range on the first tap.
            val nextOrder = if (options.order == 0) 1 else 0
            mEpisodeOptionSubject.onNext(FieldTrack(EpisodeListOptions(options.filter, nextOrder, options.style), options))
        }
        findViewById<TypefaceIconView>(R_id.filterButton).setOnClickListener { showFilterDialog(it) }
        findViewById<TextView>(R_id.tag_title_tv).setOnClickListener {
            onTagClick(it)
        }

        // The empty state's image and texts are set here because the multi-state view shares its
        // layout with other screens. If that layout has no empty view, this step is skipped.
        val emptyView = findViewById<MultiStateView>(R_id.multiStateView).getView(MultiStateView.ViewState.EMPTY)
        if (emptyView != null) {
            emptyView.findViewById<ImageView>(R.id.qd).setImageResource(R.drawable.wj)
            emptyView.findViewById<TextView>(R.id.qf).setText(R.string.zb)
            emptyView.findViewById<TextView>(R.id.qe).setText(R.string.za)
        }
        // Loading stays on screen until a consumer below switches the state.
        findViewById<MultiStateView>(R_id.multiStateView).viewState = MultiStateView.ViewState.LOADING

        // All three subscriptions end with the lifecycle and swallow errors, so a failed stream
        // simply stops updating the screen.
        mEpisodeOptionSubject.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onEpisodeOptionsChanged(it) }, {})

        mDataStore.observeLoadedEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadedEpisodesConsumer(this), {})

        mEpisodeListStore.store.observeState().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EpisodeListStateConsumer(this), {})

        // An empty tag argument starts the fragment on the unfiltered list, matching the empty
        // currentTagName.
        currentFragment.setArguments(Bundle().apply { putString("tag", "") })
        // commitAllowingStateLoss lets this replace go through even when state has already been
        // saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.akr, currentFragment)
                .commitAllowingStateLoss()
    }

    private fun onTagClick(view: View) {
        // The popup is built fresh on each tap, so the tag list and the tick marks reflect the
        // store and currentTagName at that moment.
        val menu = popupMenu {
            if (ThemeUtils.isNightTheme(this@NewReleaseActivity)) style = R.style.qs
            section {
                // Entry that clears the tag selection
                customItem {
                    layoutResId = R.layout.kl
                    // The tick is INVISIBLE rather than GONE, so rows keep the same width whether
                    // ticked or not.
                    viewBoundCallback = { itemView ->
                        itemView.findViewById<TextView>(R.id.am3).text = getString(R.string.b3)
                        itemView.findViewById<ImageView>(R.id.ahu).visibility = if (currentTagName.isEmpty()) View.VISIBLE else View.INVISIBLE
                    }
                    callback = {
                        currentTagName = ""
                        findViewById<TextView>(R_id.tag_title_tv).text = getString(R.string.b6)
                        eventBus.post(TagSelectedEvent(true, ""))
                    }
                }
                // Each stored tag gets its own row. Picking one saves the name, shows it in the
                // title and posts the event with the first flag false, whereas the clear row posts
                // true with an empty name.
                mRootStore.tags.tags.forEach { tag ->
                    customItem {
                        layoutResId = R.layout.kl
                        viewBoundCallback = { itemView ->
                            itemView.findViewById<TextView>(R.id.am3).text = tag
                            itemView.findViewById<ImageView>(R.id.ahu).visibility = if (tag == currentTagName) View.VISIBLE else View.INVISIBLE
                        }
                        callback = {
                            currentTagName = tag
                            findViewById<TextView>(R_id.tag_title_tv).text = tag
                            eventBus.post(TagSelectedEvent(false, tag))
                        }
                    }
                }
            }
            section {
                item {
                    label = "+ " + getString(R.string.zs)
                    labelColor = ContextCompat.getColor(this@NewReleaseActivity, R.color.kb)
                    // The new-tag page is opened with null arguments.
                    callback = {
                        PageRouter.openNewTag(null, null)
                    }
                }
            }
        }
        menu.show(this@NewReleaseActivity, view)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.a4, menu)

        val downloadItem = menu.findItem(R.id.bw)
        // The item is hidden after inflation so the shared menu resource can stay unchanged.
        downloadItem?.isVisible = false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.br -> {
                // Storage permission is checked with request code 123. Without it nothing is
                // queued on this tap.
                if (checkStoragePermission(123)) {
                    val downloadEpisodes = mRootStore.downloadEpisodes
                    // Episodes that are paused or not downloaded yet
                    val episodeDownloadQueue = getTagPageEpisodeList(currentTagName).let { episodes ->
                        episodes.filter {
                            // Episodes that are paused or have never been downloaded are queued,
                            // and episodes that are downloading or done are left out. If none
                            // match, no download call is made.
                            downloadEpisodes.isDownloadPaused(it.eid) ||
                                    downloadEpisodes.isNotDownloaded(it.eid)
                        }
                    }

                    if (episodeDownloadQueue.isNotEmpty()) {
                        episodeManager.downloadEpisodesOnNetwork(this, episodeDownloadQueue, "new_releases")
                    }
                }
            }
            R.id.a3x -> {
                val episodes = ArrayList<Episode>()
                // Only episodes whose status is not already 3 are changed. Each one gets status 3
                // and its play time reset to 0, and it is collected for a single markEpisodesRead
                // call.
                for (episode in getTagPageEpisodeList(currentTagName)) {
                    if (episode.episodeStatus != 3) {
                        episode.episodeStatus = 3
                        episode.playTime = 0L
                        episodes.add(episode)
                    }
                }

                // The toast and the analytics event happen even when every episode was already
                // marked, so the user always gets feedback.
                ToastUtils.show(R.string.wu)
                if (episodes.isNotEmpty()) {
                    mediaHelper.markEpisodesRead(episodes)
                }

                analyticsLogger.eventLogger.logEvent("user_action", "mk_all_played", "new_releases")
            }
            R.id.am7 -> {
                analyticsLogger.eventLogger.logEvent("user_action", "setting_tag_clk", "pl_nr")
                PageRouter.openChannelTags(true)
            }
        }
        // Returning true for every item, including unknown ids, stops the menu selection from
        // going to any other handler.
        return true
    }

    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
    }

    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
    }

    private fun showFilterDialog(view: View) {
        val popupWindow = EpisodeFilterPopupWindow(this)
        popupWindow.removeFilterViews(2)
        popupWindow.listener = EpisodeFilterListener(this)
        // The popup opens on the current filter. It uses the same !! read as onCreate, so it
        // depends on the subject already holding a value.
        popupWindow.show(view, view.rootView, mEpisodeOptionSubject.value?.newValue!!.filter)
    }

    /**
     * The first value has no old options, so every button is drawn from it and nothing is saved.
     * Later values save and redraw only what differs. The filter is never saved, only redrawn.
     */
    private fun onEpisodeOptionsChanged(fieldTrack: FieldTrack<EpisodeListOptions>) {
        val current = fieldTrack.newValue
        val previous = fieldTrack.oldValue
        if (current != null) {
            if (previous == null) {
                updateUIStyleButton(current.style)
                updateOrderButton(current.order)
                updateFilterButton(current.filter)
            } else {
                if (previous.style != current.style) {
                    mPreferencesManager.newReleaseStyleUI = current.style.value
                    updateUIStyleButton(current.style)
                }
                if (previous.order != current.order) {
                    mPreferencesManager.newReleaseOrder = current.order
                    updateOrderButton(current.order)
                }
                if (previous.filter != current.filter) {
                    updateFilterButton(current.filter)
                }
            }
        }
    }

    private fun getTagPageEpisodeList(tag: String): List<Episode> {
        // The list follows the iteration order of the loaded-episode map's values.
        val values = mLoadedEpisodes.values.toList()
        return if (tag.isNotEmpty()) {
            // With a tag set but no tag data in the store, the page is treated as empty rather
            // than unfiltered.
            val tags = mRootStore.tags ?: return ArrayList()
            val res = tags.getCidsForTag(tag)
            // An episode is kept when its channel id is among the channels assigned to the tag.
            // For example, if the tag holds channels a and b, an episode from c is dropped.
            values.filter { res.contains(it.cid) }
        } else {
            values
        }
    }


    private fun updateFilterButton(filter: Int) {
        // Any nonzero filter shows the accent colour to mark the list as filtered. Filter 0 uses
        // the normal icon colour for the day or night theme.
        if (filter != 0) {
            findViewById<TypefaceIconView>(R_id.filterButton).setPatternColor(ContextCompat.getColor(this, R.color.kb))
        } else {
            val textColor = if (mThemeUtils.isNightMode()) R.color.ar else R.color.ap
            findViewById<TypefaceIconView>(R_id.filterButton).setPatternColor(ContextCompat.getColor(this, textColor))
        }
    }

    private fun updateOrderButton(orderBy: Int) {
        // Order 0 gets one description and icon pair, and every other value gets the other pair,
        // which matches the toggle in onCreate.
        val (contentDescription, icon) = when (orderBy) {
            0 -> R.string.ad5 to R.integer.ca
            else -> R.string.ad6 to R.integer.cb
        }
        findViewById<TypefaceIconView>(R_id.orderButton).contentDescription = getString(contentDescription)
        findViewById<TypefaceIconView>(R_id.orderButton).setPattern(resources.getInteger(icon))
    }

    private fun updateUIStyleButton(listUIStyle: EpisodesListUIStyle) {
        // Ordinals 1 and 2 have their own icons. Ordinal 0, and any ordinal above 2, share the
        // remaining icon.
        val icon = when (listUIStyle.ordinal) {
            1 -> R.integer.cf
            2 -> R.integer.ce
            else -> R.integer.cg
        }
        findViewById<TypefaceIconView>(R_id.styleButton).setPattern(resources.getInteger(icon))
    }

    /** The data store: the loaded episodes the lists show. */
    @Inject
    internal lateinit var mDataStore: StateObservables

    /** The callbacks' (Java) names for the episode list store and the loaded episodes. */
    val episodeListStore: EpisodeListStoreHelper get() = mEpisodeListStore

    /**
     * This exposes loadedEpisodes under a second name, and getTagPageEpisodeList reads through
     * this name, so both names always refer to the same object.
     */
    var mLoadedEpisodes: LoadedEpisodes
        get() = loadedEpisodes
        set(value) {
            loadedEpisodes = value
        }

    /** The options subject under the name FilterSelectionListener reads. */
    fun getEpisodeOptionSubject(): BehaviorSubject<FieldTrack<EpisodeListOptions>> = mEpisodeOptionSubject

    /** ReleaseListConsumer's view lookup (the layout's multi-state view). */
    fun findCachedView(id: Int): View? = findViewById(id)
}

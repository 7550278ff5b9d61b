/*
 * Builds the Subscribed tab's header and hosts the channel list as a child fragment. onViewCreated
 * reads the saved tag from PreferencesManager and drops it if the store's tag list no longer holds
 * it. It shows that tag, or the all-tags string, in the title and attaches listener objects, each
 * given this fragment, to the header buttons and the sleep card. The card's play/pause button
 * follows MeditationManager changes for as long as the fragment's lifecycle binding allows, and
 * ExpandPreference decides whether the card is open. The child SubscribedContentFragmentNew
 * receives the tag as its "tag" argument only when it is first created. refresh later posts a
 * TagHolder on the RxEventBus to apply the current filter again.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import app.channel.*
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.channel.share.MeditationLayoutListener
import app.channel.share.MeditationPlayPauseListener
import app.core.ui.AppPreferences
import app.data.AnalyticsLogger
import app.playback.event.TagHolder
import app.model.state.SubscribedChannelsOptions
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseView
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.ui.LiveEnv
import fm.welvilin.meditation.manager.MeditationManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import unnamed.MainSubscribedClickListener2
import javax.inject.Inject

/**
 * The Subscribed tab of the main screen: a header with the tag picker (all subscriptions or one
 * tag), search, share and the options menu (style, sort, clean-up, tag settings), the sleep card,
 * and the subscribed channels of the picked tag (SubscribedContentFragmentNew).
 */
class MainSubscribedFragmentNew : BaseFragment() {

    /**
     * These fields are filled by component.inject in injectFragment. Reading any lateinit field
     * here before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mRootStore: RootStore

    @Inject
    lateinit var storeHelper: StoreHelper

    @Inject
    lateinit var mObservableOptions: BehaviorSubject<SubscribedChannelsOptions>

    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    @Inject
    lateinit var mPreferencesHelper: AppPreferences

    @Inject
    lateinit var mRxEventBus: RxEventBus

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var meditationManager: MeditationManager

    @Inject
    lateinit var mLiveDataManager: LiveDataManager

    @Inject
    lateinit var liveEnv: LiveEnv

    /**
     * Set in onViewCreated, either to the child the child fragment manager already holds or to a
     * new one. Reading it earlier throws.
     */
    lateinit var subscribedContentHolder: SubscribedContentFragmentNew

    /** The picked tag; empty shows every subscription. */
    @JvmField
    var selectedTag: String? = ""
    /**
     * True when selectedTag is null or empty, meaning no tag filter. It is set in onViewCreated,
     * and refresh sends it together with the tag.
     */
    var isNoTagFilter = true

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.main_subscribed

    /**
     * Returns null before the view exists and after it is destroyed, because view is null then.
     */
    override fun getContentView(): View? = view?.findViewById(R.id.subscribed_content)

    /**
     * Looks the id up in this fragment's root on every call. It returns null when the view is gone
     * or the id is not in it.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A preference that was never set is treated as empty, which means all subscriptions.
        selectedTag = mPreferencesManager.tagsSelected ?: ""
        // A saved tag that no longer exists falls back to all subscriptions.
        if (!selectedTag.isNullOrEmpty() && !mRootStore.tags.tags.contains(selectedTag!!)) {
            // The preference is cleared as well, so the next start does not read the missing tag
            // again.
            selectedTag = ""
            mPreferencesManager.tagsSelected = ""
        }
        isNoTagFilter = selectedTag.isNullOrEmpty()
        view.findViewById<TextView>(R.id.sub_title_tv).apply {
            text = if (isNoTagFilter) getString(R.string.all_tags) else selectedTag
            setOnClickListener(TagClickListener(this@MainSubscribedFragmentNew))
        }
        view.findViewById<View>(R.id.subscribed_menu).setOnClickListener(HeaderMenuClickListener(this))
        // Each view passes a different first argument to the same listener class, along with this
        // fragment.
        view.findViewById<View>(R.id.subscribed_meditation).setOnClickListener(MainSubscribedClickListener2(3, this))
        view.findViewById<View>(R.id.subscribed_search).setOnClickListener(MainSubscribedClickListener2(2, this))
        view.findViewById<View>(R.id.subscribed_share).setOnClickListener(MainSubscribedClickListener2(4, this))
        view.findViewById<View>(R.id.meditationCard).apply {
            setOnClickListener(MainSubscribedClickListener2(0, this@MainSubscribedFragmentNew))
            // The global-layout listener is called after layout passes of the card and receives
            // this fragment.
            viewTreeObserver.addOnGlobalLayoutListener(MeditationLayoutListener(this@MainSubscribedFragmentNew))
        }
        view.findViewById<View>(R.id.sleep_toggle).setOnClickListener(MainSubscribedClickListener2(1, this))
        val playPause = view.findViewById<PlayPauseView>(R.id.meditationPlayPause)
        playPause.setOnPlayPauseListener(MeditationPlayPauseListener(this))
        // The card's button follows the mix (as the meditation mini bar's does), so a tap pauses a playing mix.
        meditationManager.observeDataChanged().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ playPause.setPlaying(meditationManager.isPlaying, false) },
                        SubscribedContentFragmentNew.ErrorLogConsumer.ERROR_LOGGER_0)
        // Both calls only set expandContainer's visibility: VISIBLE when the stored value is true,
        // GONE when it is false. An unset value reads as true.
        if (getExpandPreference().get()) expand(false) else collapse(false)

        // After a configuration change the child fragment manager already holds the child, so
        // reusing it avoids adding a second list to the same container. Only a newly built child
        // gets the "tag" argument.
        val existing = childFragmentManager.findFragmentById(R.id.subscribed_content)
        subscribedContentHolder = existing as? SubscribedContentFragmentNew ?: SubscribedContentFragmentNew().apply {
            arguments = Bundle().apply { putString("tag", selectedTag) }
        }
        // The transaction is committed only for a new child. commit is asynchronous, so the child
        // attaches after onViewCreated returns.
        if (existing == null) {
            childFragmentManager.beginTransaction().add(R.id.subscribed_content, subscribedContentHolder).commit()
        }
    }

    fun expand(animate: Boolean) {
        findCachedViewById(R.id.expandContainer)?.visibility = View.VISIBLE
    }

    fun collapse(animate: Boolean) {
        findCachedViewById(R.id.expandContainer)?.visibility = View.GONE
    }

    /**
     * Returns a new wrapper on each call; the value itself is stored in PreferencesManager.
     */
    fun getExpandPreference(): ExpandPreference = ExpandPreference(mPreferencesManager)

    /** Whether the sleep card is open, kept in the preferences ("meditation_card_expand"). */
    class ExpandPreference(private val preferences: PreferencesManager) {
        // A value that was never written (null) counts as open.
        fun get(): Boolean = preferences.meditationCardExpand ?: true

        fun set(value: Boolean) {
            preferences.meditationCardExpand = value
        }
    }

    companion object {
        /** Shows the channels of the current tag again (after the tab is picked). */
        @JvmStatic
        fun refresh(fragment: MainSubscribedFragmentNew) {
            // Does nothing while the fragment is not added to an activity.
            if (fragment.isAdded) {
                // Sends the header's current filter. A null tag is sent as an empty string.
                fragment.mRxEventBus.post(TagHolder(fragment.isNoTagFilter, fragment.selectedTag ?: ""))
            }
        }
    }
}

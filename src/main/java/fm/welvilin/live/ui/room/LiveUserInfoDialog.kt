/*
 * Shows a live-room profile card for one user as a frameless dialog fragment. newInstance packs
 * the viewed user, the room and optional social data into arguments, and onCreate reads them back.
 * onViewCreated fills the header, then subscribes to the user's profile, to two social-data
 * records (general and relative to the room host), to the room's voice tags and to the report
 * state, and starts the fetches for the last two. onClick handles follow, block, admin, report,
 * navigation and dismiss; the follow, block and admin actions write the changed records back
 * through liveDataManager.saveSocialData. Many lateinit fields are filled asynchronously, so some
 * handlers check isInitialized before using them.
 */
package fm.welvilin.live.ui.room
import app.live.room.setup.PopupDismissOnDetachListener
import app.live.room.setup.VoiceTagClickListener
import app.live.room.setup.BubbleListClickListener
import app.live.room.setup.BubbleSelectionListener
import app.store.reducers.observeFilterState
import app.store.reducers.observeDownloads
import fm.welvilin.audio.radio.podcast.data.local.liveVoiceTagsUser
import app.di.component.dependencies
import app.data.markEvent

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import fm.welvilin.audiobook.radio.podcastz.R as ViewR
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import app.store.reducers.StateObservables
import app.store.reducers.RootStore
import app.cache.ContentCache as StateCache
import app.live.state.LiveReportStateReducer
import app.live.state.LiveVoiceTagsStateReducer
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseDialogFragment
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout
import app.ui.bubble.BubbleString
import fm.welvilin.audio.radio.podcast.ui.util.helper.ImageLoader
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.util.image.ImageRequest
import app.ui.WindowUtils as DisplayUtils
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.info.VoiceTag
import fm.welvilin.live.model.data.report.LiveReport
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.ui.room.listener.RoomFragment
import fm.welvilin.live.ui.utils.LiveUtils as CollectionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The Rx subscribe calls below return Disposables that are not kept; the streams that go through
 * compose(bindToLifecycle()) end with the fragment's lifecycle.
 */
@SuppressLint("CheckResult")
class LiveUserInfoDialog : BaseDialogFragment(),
    View.OnClickListener {
    /**
     * The user the card shows. It is set from the "lookUserInfo" argument in onCreate, so reading
     * it before onCreate throws UninitializedPropertyAccessException.
     */
    internal lateinit var lookUserInfo: UserInfo

    /**
     * The room the card was opened in. Its userInfo is the host, and comparing the host's suid
     * with lookUserInfo.suid decides the host-only views and the per-room social record.
     */
    internal lateinit var room: Room
    /**
     * Read from the "socialData" argument, which newInstance accepts as null, so this may stay
     * null.
     */
    internal var userSocialData: SocialData? = null
    /**
     * Set only when getUserProfile emits. showVoiceTags runs from the voice-tag stream only once
     * this is initialized.
     */
    private lateinit var lookUserAccount: Account
    /**
     * General social record for the viewed user (follower count, follow state). The follow path
     * edits it optimistically and then saves it.
     */
    private lateinit var lookSocialDataAboutMe: SocialData
    /**
     * Social record of the viewed user relative to the room host (block and admin flags, follower
     * count). A follow click returns early until both this record and lookSocialDataAboutMe exist.
     */
    private lateinit var lookSocialDataAboutRoom: SocialData
    /** SocialDataUiUpdater's names for the two records and the card's views. */
    internal var mLookSocialDateAboutMe: SocialData
        get() = lookSocialDataAboutMe
        set(value) { lookSocialDataAboutMe = value }
    internal var mLookSocialDateAboutRoom: SocialData
        get() = lookSocialDataAboutRoom
        set(value) { lookSocialDataAboutRoom = value }
    /**
     * Uses view?, so it returns null when the fragment has no view, unlike the requireView calls
     * elsewhere, which throw.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    /** VoiceTagDialogAction's names for the card's user and account, the live manager and the preferences. */
    internal val mLookUserInfo: UserInfo
        get() = lookUserInfo
    internal val mLookUserAccount: Account
        get() = lookUserAccount
    internal val mLiveManager: LiveManager
        get() = liveManager
    internal val mPreferencesManager: PreferencesManager
        get() = preferencesManager
    @JvmField var morePopupWindow: PopupWindow? = null
    /**
     * The room's voice-tag catalog, replaced on each non-null emission of observeDownloads.
     * Account tag ids are matched against its ids to get display titles.
     */
    private lateinit var voiceTags: MutableList<VoiceTag>
    /**
     * Latest report state from observeFilterState. A report click does nothing until it is set.
     */
    private lateinit var liveReport: LiveReport

    /**
     * injectFragment assigns every field below from the app component's dependencies, except
     * clickUtil, which it constructs directly.
     */
    @Inject
    lateinit var pageTracker: WelviLinEventLogger

    @Inject
    lateinit var rootStore: RootStore

    @Inject
    lateinit var dataStore: StateObservables

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var liveDataManager: LiveDataManager

    @Inject
    lateinit var liveManager: LiveManager

    @Inject
    lateinit var clickUtil: SingleClickUtil

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var eventLogger: WelviLinEventLogger

    @Inject
    lateinit var stateCache: StateCache

    companion object {

        /**
         * The argument keys must match the ones onCreate reads. Because the values travel as
         * arguments, they are restored when the fragment is recreated.
         */
        fun newInstance(
            lookUserInfo: UserInfo,
            room: Room,
            socialData: SocialData?
        ): LiveUserInfoDialog {
            val fragment = LiveUserInfoDialog()

            val b = Bundle()
            b.putParcelable("lookUserInfo", lookUserInfo)
            b.putParcelable("room", room)
            b.putParcelable("socialData", socialData)

            fragment.arguments = b
            return fragment
        }

        /** The Java voice-tag click listener's name for the user the card shows. */
        @JvmStatic
        fun getLookUserInfo(dialog: LiveUserInfoDialog): UserInfo = dialog.lookUserInfo

        /** The room's voice tags (id and title), as the card loaded them. */
        @JvmStatic
        fun getVoiceTags(dialog: LiveUserInfoDialog): List<VoiceTag> = dialog.voiceTags

        /**
         * Opens the tag picker. targetInit is the full list of choices, in display order, and
         * voiceTagIds gives the texts shown as already selected. Positions confirmed in the picker
         * map back into targetInit, so the bubbles must be populated from targetInit in the same
         * order.
         */
        @JvmStatic
        fun showVoiceTagDialog(dialog: LiveUserInfoDialog, targetInit: List<String>, voiceTagIds: List<String>) {
            val voiceTags = targetInit.map { BubbleString(it) }
            val selected = voiceTagIds.map { BubbleString(it) }

            val context = dialog.requireContext()
            val materialDialog = MaterialDialog(context).apply {
                title(R.string.w3)
                customView(R.layout.ec, scrollable = false)
                negativeButton(R.string.cx) { }
                positiveButton(R.string.a0d) {
                    // Positions index the bubbles populated from targetInit. For example, with
                    // targetInit ["A","B","C"], positions [0,2] give ["A","C"].
                    val selectedPositions = it.getCustomView().findViewById<BubbleLayout>(ViewR.id.bubble_layout).selectedPositions
                    val selectedTags = selectedPositions.map { position -> targetInit[position] }
                    // The card's tag row is rebuilt from the new picks right away, before
                    // VoiceTagDialogAction receives the previous voiceTagIds.
                    updateVoiceTagViews(dialog, targetInit, selectedTags)
                    // the tags picked are sent, announced in the room and kept
                    VoiceTagDialogAction(dialog, targetInit, voiceTagIds).invoke(it)
                }
            }

            // Custom View
            val customView = materialDialog.getCustomView()
            customView.findViewById<TextView>(ViewR.id.hint).setText(R.string.w1)
            customView.findViewById<BubbleLayout>(ViewR.id.bubble_layout).setFlags(4)
            // Only the first three current selections are preselected. With five current tags, the
            // last two start unselected.
            customView.findViewById<BubbleLayout>(ViewR.id.bubble_layout).setSelectedBubbles(selected.take(3))
            customView.findViewById<BubbleLayout>(ViewR.id.bubble_layout).populate(voiceTags)
            customView.findViewById<BubbleLayout>(ViewR.id.bubble_layout).listener = BubbleSelectionListener(customView)
            materialDialog.show()
        }

        /**
         * Clears and rebuilds the tag row. Here isMyHostPage needs the viewed user to be the room
         * host and also not the signed-in account. It is called when the profile arrives, from
         * showVoiceTags and after the picker is confirmed.
         */
        fun updateVoiceTagViews(dialog : LiveUserInfoDialog, targetInit: List<String>, voiceTagIds: List<String>)
        {
            val isMyHostPage = dialog.lookUserInfo.suid == dialog.room.userInfo.suid && dialog.lookUserInfo.suid != dialog.rootStore.account.suid
            // Clearing first keeps repeated calls from stacking duplicate chips.
            dialog.requireView().findViewById<LinearLayout>(ViewR.id.voiceTagViews).removeAllViews()
            for (name in voiceTagIds) {
                val tv = TextView(dialog.context)
                // Each chip is 24dp tall and wraps its width, with 4dp margins on both sides and
                // 8dp horizontal padding.
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(24))
                layoutParams.leftMargin = DisplayUtils.dipToPx(4)
                layoutParams.rightMargin = DisplayUtils.dipToPx(4)
                tv.layoutParams = layoutParams
                tv.setTextAppearance(dialog.context, R.style.ka)
                tv.gravity = Gravity.CENTER
                tv.setPadding(DisplayUtils.dipToPx(8), 0, DisplayUtils.dipToPx(8), 0)
                tv.text = name

                // Existing tag chips respond to clicks only under the isMyHostPage condition
                // above, through BubbleListClickListener with both lists.
                if (isMyHostPage)
                {
                    tv.setOnClickListener(BubbleListClickListener(dialog, isMyHostPage, targetInit, voiceTagIds))
                }

                tv.setBackgroundResource(R.drawable.gc)
                val color = dialog.resources.getColor(R.color.l7)
                tv.setTextColor(color)
                tv.textSize = 14f

                dialog.requireView().findViewById<LinearLayout>(ViewR.id.voiceTagViews).addView(tv)
            }

            // Under the same condition, one extra chip is appended after the tags. Its click goes
            // to VoiceTagClickListener, which is given both lists.
            if (isMyHostPage) {
                val tv = TextView(dialog.context)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(24))
                layoutParams.leftMargin = DisplayUtils.dipToPx(4)
                layoutParams.rightMargin = DisplayUtils.dipToPx(4)
                tv.layoutParams = layoutParams
                tv.setTextAppearance(dialog.context, R.style.ka)
                tv.gravity = Gravity.CENTER
                // With no tags, the extra chip gets padding, the w0 text and the gd background.
                // With tags, it gets only the z0 background and no text.
                if (voiceTagIds.isEmpty()) {
                    tv.setPadding(DisplayUtils.dipToPx(12), DisplayUtils.dipToPx(1), DisplayUtils.dipToPx(12), DisplayUtils.dipToPx(1))
                    tv.text = if (voiceTagIds.isEmpty()) dialog.getString(R.string.w0) else dialog.getString(R.string.vz)
                    tv.setBackgroundResource(R.drawable.gd)
                } else {
                    tv.background = dialog.requireContext().resources.getDrawable(R.drawable.z0)
                }
                tv.setOnClickListener(VoiceTagClickListener(dialog, targetInit, voiceTagIds))
                tv.setTextColor(Color.parseColor("#F55B23"))
                tv.isAllCaps = true
                tv.textSize = 14f

                dialog.requireView().findViewById<LinearLayout>(ViewR.id.voiceTagViews).addView(tv)
            }
        }
    }

    /**
     * The tag row of the user's profile against the room's voice tags, for a profile that came before them: its tags
     * by id, else the ones this device last picked for the user (liveVoiceTagsUser, "suid,tag,...").
     */
    private fun showVoiceTags() {
        // Builds the tag row once the catalog arrives after the profile. Account tag ids are
        // turned into catalog titles and unknown ids are dropped, for example ids [3,9] with only
        // 3 → "Calm" in the catalog give ["Calm"].
        val ids = lookUserAccount.voiceTags
        val picked = if (ids != null && ids.isNotEmpty()) {
            ids.toList().mapNotNull { id -> voiceTags.find { it.id == id }?.title }
        } else {
            // Fallback preference format is suid followed by titles. With "42,Calm,Deep", a suid
            // of 42 gives ["Calm","Deep"] and any other suid gives an empty list. The !! throws if
            // the preference is null.
            preferencesManager.liveVoiceTagsUser!!.split(",").let { if (it[0] == lookUserInfo.suid.toString()) it.drop(1) else emptyList() }
        }
        requireView().findViewById<LinearLayout>(ViewR.id.voiceTagViews).visibility = View.VISIBLE
        updateVoiceTagViews(this, voiceTags.map { it.title }, picked)
    }

    /**
     * Toggles following the viewed user. The follower count and label change at once, and the
     * follow flag flips only when the request succeeds.
     */
    private fun onClickFollowImpl() {

        // The event name is chosen from the state before the toggle, so a user who is currently
        // followed logs "lv_unfollow".
        val followEvent = if (lookSocialDataAboutMe.isFollowed) "lv_unfollow" else "lv_follow"
        eventLogger.markEvent(followEvent)
        eventLogger.analytics.logEvent(followEvent, "profile_dlg", lookUserInfo.suid.toString())
        eventLogger.markEvent("lv_profile_card")
        eventLogger.analytics.logEvent("lv_profile_card", if (lookSocialDataAboutMe.isFollowed) "unfollow" else "follow", lookUserInfo.suid.toString())

        // The button stays unclickable while the request runs, so a second tap cannot start an
        // overlapping toggle. The success handler re-enables it.
        requireView().findViewById<TextView>(ViewR.id.follow_btn).isClickable = false
        // The count moves before the network call. For example, 10 followers while followed
        // becomes 9 with unfollow, and 10 while not followed becomes 11 with follow.
        val followObobservable = if (lookSocialDataAboutMe.isFollowed) {
            lookSocialDataAboutMe.followersCount--
            liveDataManager.unfollow(lookUserInfo.suid)
        } else {
            requireView().findViewById<TextView>(ViewR.id.fans).text = "${lookSocialDataAboutMe.followersCount + 1}"
            lookSocialDataAboutMe.followersCount++
            liveDataManager.follow(lookUserInfo.suid)
        }
        // The room-relative record takes the same count, so both records agree when they are
        // saved.
        lookSocialDataAboutRoom.followersCount = lookSocialDataAboutMe.followersCount
        requireView().findViewById<TextView>(ViewR.id.fans).text = "${lookSocialDataAboutMe.followersCount}"
        followObobservable.compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Notifies the RoomFragment only when the viewed user is this room's host. The value
            // is the negation of isFollowed because the flag flips on the next line.
            if (room.userInfo != null && room.userInfo.suid == lookUserInfo.suid && context is AppCompatActivity) {
                val fragment = (context as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.mg)
                if (fragment is RoomFragment) {
                    fragment.onHostFollowChanged(!lookSocialDataAboutMe.isFollowed)
                }
            }
            // Flipping here, after success, makes isFollowed follow the server result, while the
            // count was already adjusted before the request.
            lookSocialDataAboutMe.isFollowed = !lookSocialDataAboutMe.isFollowed
            liveDataManager.saveSocialData(lookUserInfo.suid, null, lookSocialDataAboutMe)
            liveDataManager.saveSocialData(lookUserInfo.suid, room.userInfo.suid, lookSocialDataAboutRoom)//关注的是这个房间的
            // The cached record read with (null, lookUserInfo.suid) has its followingCount moved
            // by one in the new direction and saved back, but only if that record exists.
            val anchorSocialData = liveDataManager.getCachedSocialData(null, lookUserInfo.suid)
            if (anchorSocialData != null) {
                if (lookSocialDataAboutMe.isFollowed) {
                    anchorSocialData.followingCount++
                } else {
                    anchorSocialData.followingCount--
                }
                liveDataManager.saveSocialData(null, lookUserInfo.suid, anchorSocialData)
            }

            // The selected state and label use the new flag: vj when followed, vh when not.
            requireView().findViewById<TextView>(ViewR.id.follow_btn).isSelected = lookSocialDataAboutMe.isFollowed
            requireView().findViewById<TextView>(ViewR.id.follow_btn).text = getString(if (lookSocialDataAboutMe.isFollowed) R.string.vj else R.string.vh)
            requireView().findViewById<TextView>(ViewR.id.follow_btn).isClickable = true
        }, { })
    }

    /**
     * Casts the component to AppComponentImpl.AdapterSubcomponentImpl, which throws
     * ClassCastException for any other component. Each provided value is checked with
     * Preconditions.checkNotNull, which throws NullPointerException with that message, and then
     * assigned to its field.
     */
    override fun injectFragment(component: FragmentComponent) {
        val dependencies = (component as AppComponentImpl.AdapterSubcomponentImpl).appComponent.dependencies
        val pageTrackerInstance = dependencies.eventLogger()
        dagger.internal.Preconditions.checkNotNull(pageTrackerInstance, "Cannot return null from a non-@Nullable component method")
        pageTracker = pageTrackerInstance
        (this as BaseDialogFragment).pageTracker = pageTrackerInstance // the base class's own field, which its onResume and onPause log through
        val rootStoreInstance = dependencies.rootStore()
        dagger.internal.Preconditions.checkNotNull(rootStoreInstance, "Cannot return null from a non-@Nullable component method")
        rootStore = rootStoreInstance
        val dataStoreInstance = dependencies.dataStore()
        dagger.internal.Preconditions.checkNotNull(dataStoreInstance, "Cannot return null from a non-@Nullable component method")
        dataStore = dataStoreInstance
        dagger.internal.Preconditions.checkNotNull(dependencies.eventLogger(), "Cannot return null from a non-@Nullable component method")
        val dataManagerInstance = dependencies.dataManager()
        dagger.internal.Preconditions.checkNotNull(dataManagerInstance, "Cannot return null from a non-@Nullable component method")
        dataManager = dataManagerInstance
        val liveDataManagerInstance = dependencies.liveDataManager()
        dagger.internal.Preconditions.checkNotNull(liveDataManagerInstance, "Cannot return null from a non-@Nullable component method")
        liveDataManager = liveDataManagerInstance
        val liveManagerInstance = dependencies.liveManager()
        dagger.internal.Preconditions.checkNotNull(liveManagerInstance, "Cannot return null from a non-@Nullable component method")
        liveManager = liveManagerInstance
        // Built here rather than provided, so each dialog keeps its own click-throttling state.
        clickUtil = SingleClickUtil()
        val preferencesManagerInstance = dependencies.preferencesManager()
        dagger.internal.Preconditions.checkNotNull(preferencesManagerInstance, "Cannot return null from a non-@Nullable component method")
        preferencesManager = preferencesManagerInstance
        val eventLoggerInstance = dependencies.eventLogger()
        dagger.internal.Preconditions.checkNotNull(eventLoggerInstance, "Cannot return null from a non-@Nullable component method")
        eventLogger = eventLoggerInstance
        val stateCacheInstance = dependencies.stateCache()
        dagger.internal.Preconditions.checkNotNull(stateCacheInstance, "Cannot return null from a non-@Nullable component method")
        stateCache = stateCacheInstance
    }

    override fun layoutResId(): Int {
        return R.layout.ee
    }

    /**
     * The !! makes a missing "lookUserInfo" or "room" argument throw here. "socialData" may be
     * absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.m5)
        lookUserInfo = requireArguments().getParcelable("lookUserInfo")!!
        room = requireArguments().getParcelable("room")!!
        userSocialData = requireArguments().getParcelable("socialData")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // True whenever the viewed user is the host, including when the host views their own card,
        // unlike the stricter check in updateVoiceTagViews. It controls the host badge.
        val isMyHostPage = room.userInfo.suid == lookUserInfo.suid
        eventLogger.markEvent("lv_profile_card")
        eventLogger.analytics.logEvent("lv_profile_card", "show", lookUserInfo.suid.toString())

        val context = requireContext()
        val accountView = requireView().findViewById<ImageView>(ViewR.id.icon)
        // The same drawable serves as placeholder, error and fallback image, so a null or failing
        // portrait URL shows it too.
        val request = ImageLoader.with(context).newRequest()
        request.load(lookUserInfo.portraitUrl)
        (request as ImageRequest<*>)
            .placeholder(R.drawable.a4a)
            .error(R.drawable.a4a)
            .fallback(R.drawable.a4a)
            .into(accountView)

        requireView().findViewById<TextView>(ViewR.id.name).text = lookUserInfo.name
        // INVISIBLE keeps the icon's space until the profile decides whether to show it.
        requireView().findViewById<ImageView>(ViewR.id.sex).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(ViewR.id.hostView).visibility = if (isMyHostPage) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(ViewR.id.admin).visibility = View.GONE
        requireView().findViewById<TextView>(ViewR.id.b_level).visibility = View.GONE
        requireView().findViewById<TextView>(ViewR.id.level).visibility = View.GONE
        requireView().findViewById<ImageView>(ViewR.id.more).visibility = View.INVISIBLE
        // The report icon is hidden on the signed-in user's own card.
        requireView().findViewById<ImageView>(ViewR.id.report).visibility = if (lookUserInfo.suid == rootStore.account.suid) View.INVISIBLE else View.VISIBLE

        // 如果是自己
        if (lookUserInfo.suid == rootStore.account.suid) {
            requireView().findViewById<TextView>(ViewR.id.follow_btn).visibility = View.GONE
        }

        // All of these views route to onClick, which dispatches on the view id.
        requireView().findViewById<ImageView>(ViewR.id.icon).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewR.id.report).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewR.id.more).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewR.id.follow_btn).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewR.id.personal).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewR.id.fansLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewR.id.followingLayout).setOnClickListener(this)
        requireView().findViewById<View>(ViewR.id.l3).setOnClickListener(this)

        //update lookUserAccount and the top info, such as sex and description
        liveDataManager.getUserProfile(lookUserInfo.suid, true).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profile ->
                    lookUserAccount = profile.account
                    // Gender 1 shows the icon unselected, 2 shows it selected, and any other value
                    // removes it with GONE.
                    requireView().findViewById<ImageView>(ViewR.id.sex).visibility = View.VISIBLE
                    when (lookUserAccount.gender) {
                        1L -> {
                            requireView().findViewById<ImageView>(ViewR.id.sex).isSelected = false
                        }
                        2L -> {
                            requireView().findViewById<ImageView>(ViewR.id.sex).isSelected = true
                        }
                        else -> {
                            requireView().findViewById<ImageView>(ViewR.id.sex).visibility = View.GONE
                        }

                    }
                    // The description text is replaced only when it is non-empty; otherwise the
                    // layout's own text stays.
                    if (!lookUserAccount.description.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(ViewR.id.des).text = lookUserAccount.description
                    }

                    requireView().findViewById<LinearLayout>(ViewR.id.voiceTagViews).visibility = View.VISIBLE
                    // If the catalog has not arrived yet, reading voiceTags here throws inside
                    // onNext. Rx then routes that to the empty error handler, and the voice-tag
                    // stream later builds the row through showVoiceTags.
                    val targetInit = voiceTags.map { item -> item.title }
                    // The account's ids are compared with it.id.toInt() and unknown ids are
                    // dropped. For example, [3,9] with only 3 → "Calm" in the catalog gives
                    // ["Calm"].
                    val voiceTagIds = if (lookUserAccount.voiceTags != null && lookUserAccount.voiceTags.isNotEmpty()) {
                        if (!::voiceTags.isInitialized) {
                            ArrayList<String>()
                        } else {
                            lookUserAccount.voiceTags!!.asSequence()
                                    .map { tagId -> voiceTags.find { it.id.toInt() == tagId } }
                                    .mapNotNull { voiceTag -> voiceTag?.title }
                                    .toList()
                        }
                    }
                    else {
                        // Same preference format as in showVoiceTags. takeLast(size - 1) drops the
                        // leading suid, so "42,Calm" for suid 42 gives ["Calm"].
                        val prefVoiceTagsUser = preferencesManager.liveVoiceTagsUser!!
                        val prefValue = prefVoiceTagsUser.split(",")
                        if (prefValue.isNotEmpty() && prefValue[0] == lookUserInfo.suid.toString()) {
                            prefValue.takeLast(prefValue.size - 1).toMutableList()
                        }
                        else {
                            ArrayList<String>()
                        }
                    }
                    updateVoiceTagViews(this@LiveUserInfoDialog, targetInit, voiceTagIds)
                }, { })
        // The general record goes to SocialDataUiUpdater with index 0.
        liveDataManager.getSocialData(lookUserInfo.suid).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ socialData ->
                SocialDataUiUpdater(0, this).accept(socialData)
            }, { })
        // The record relative to the room host goes to SocialDataUiUpdater with index 1.
        liveDataManager.getSocialData(lookUserInfo.suid, room.userInfo.suid).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ socialData ->
                    SocialDataUiUpdater(1, this).accept(socialData)
                }, { })

        // Null states are skipped, so voiceTags keeps its last value. Each non-null state replaces
        // it with a mutable copy.
        dataStore.observeDownloads().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.state != null) {
                        voiceTags = it.state!!.toMutableList()
                        // the profile came first: its tag row waited for the room's voice tags
                        if (::lookUserAccount.isInitialized) showVoiceTags()
                    }
                }, { })

        // Only non-null states replace liveReport.
        dataStore.observeFilterState().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.state != null) {
                        liveReport = it.state
                    }
                }, { })

        // These start the voice-tag and report fetch actions with liveDataManager and stateCache.
        // Unlike the streams above, they are subscribed without bindToLifecycle.
        dataStore.transform(LiveVoiceTagsStateReducer.FetchVoiceTagAction(liveDataManager, stateCache)).subscribe()
        dataStore.transform(LiveReportStateReducer.FetchReportAction(liveDataManager, stateCache)).subscribe()
    }

    /**
     * Clicks rejected by clickUtil.isValidClick are dropped. Each branch matches an id from both R
     * classes, so either one triggers it.
     */
    override fun onClick(v: View) {

        if (!clickUtil.isValidClick()) {
            return
        }
        when (v.id) {
            ViewR.id.follow_btn,
            R.id.u0 -> {
                // Ignored until both social records have loaded, and always ignored on the
                // signed-in user's own card.
                if (!::lookSocialDataAboutMe.isInitialized
                    || !::lookSocialDataAboutRoom.isInitialized
                    || (lookUserInfo.suid == rootStore.account.suid)
                    ) {
                    return
                }
                // Accounts without a real login are sent to the login half page instead of
                // following.
                if (!rootStore.account.isRealLogin) {
                    RouteLauncher.openLoginHalfPage("live")
                } else {
                    // Unfollowing asks for confirmation first; following runs at once.
                    if (lookSocialDataAboutMe.isFollowed) {

                        val context = requireContext()
                        MaterialDialog(context).show {
                            title(R.string.vn)
                            message(text = Html.fromHtml(context.resources.getString(R.string.vm, lookUserInfo.name)))
                            negativeButton(R.string.cx)
                            positiveButton(R.string.vl) { onClickFollowImpl() }
                        }
                    } else {
                        onClickFollowImpl()
                    }
                }
            }
            // Toggles the block on the viewed user for this room. Blocking needs confirmation and
            // also kicks the user. Unblocking runs at once and broadcasts through liveManager.
            // Both paths save the room-relative record.
            ViewR.id.block,
            R.id.gi -> {
                morePopupWindow?.dismiss()
                if (!lookSocialDataAboutRoom.isBlocked) {
                    val context = requireContext()
                    MaterialDialog(context).show {
                        title(R.string.pa)
                        message(R.string.p_)
                        negativeButton(R.string.cx)
                        positiveButton(R.string.vb) {
                            lookSocialDataAboutRoom.isBlocked = true
                            liveDataManager.blockUser(lookUserInfo.suid, room.userInfo.suid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ }, { })
                            // The kick request names the room, the host's suid and the target's
                            // suid.
                            val params = HashMap<String, Any>()
                            params["room_id"] = room.id
                            params["suid"] = room.userInfo.suid
                            params["target_suid"] = lookUserInfo.suid
                            liveDataManager.liveApi.kickUser(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ }, { })
                            liveDataManager.saveSocialData(lookUserInfo.suid, room.userInfo.suid, lookSocialDataAboutRoom)
                        }
                    }
                } else {
                    lookSocialDataAboutRoom.isBlocked = false
                    liveDataManager.unblockUser(lookUserInfo.suid, room.userInfo.suid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { })
                    liveManager.broadcastBlockedUser(false, lookUserInfo)
                    liveDataManager.saveSocialData(lookUserInfo.suid, room.userInfo.suid, lookSocialDataAboutRoom)
                }
            }
            // Toggles admin status. The flag flips before the request, and the API results are
            // ignored. The record is saved after either branch.
            ViewR.id.setAdmin,
            R.id.ai2 -> {
                morePopupWindow?.dismiss()
                if (!lookSocialDataAboutRoom.isAdmin) {
                    lookSocialDataAboutRoom.isAdmin = true
                    liveDataManager.welvilinApi.addRelation("admin", lookUserInfo.suid, null).map { it.data.result }
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })
                    liveManager.broadcastAdmin(true, lookUserInfo)
                } else {
                    lookSocialDataAboutRoom.isAdmin = false
                    liveDataManager.removeAdmin(lookUserInfo.suid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })
                    liveManager.broadcastAdmin(false, lookUserInfo)
                }
                liveDataManager.saveSocialData(lookUserInfo.suid, room.userInfo.suid, lookSocialDataAboutRoom)
            }
            // A second press while the popup is showing closes it; otherwise a new popup is built
            // and shown.
            ViewR.id.more,
            R.id.a65 -> {
                if (morePopupWindow != null && morePopupWindow!!.isShowing) {
                    morePopupWindow?.dismiss()
                } else {
                    val context = v.context
                    morePopupWindow = PopupWindow(context)
                    val popupWindowView = LayoutInflater.from(requireContext()).inflate(R.layout.pc, null)
                    val isResetAdmin = room.userInfo.suid == rootStore.account.suid//目前只有主播能设置管理员

                    // The popup rows use this dialog as their click listener, so their ids come
                    // back through onClick.
                    popupWindowView.findViewById<TextView>(ViewR.id.block).setOnClickListener(this)
                    popupWindowView.findViewById<TextView>(ViewR.id.setAdmin).setOnClickListener(this)

                    popupWindowView.findViewById<TextView>(ViewR.id.block).text = if (lookSocialDataAboutRoom.isBlocked) getString(R.string.vd) else getString(R.string.vb)
                    // The block row is hidden when the viewed user is the room host.
                    popupWindowView.findViewById<TextView>(ViewR.id.block).visibility = if (lookUserInfo.suid == room.userInfo.suid) View.GONE else View.VISIBLE
                    popupWindowView.findViewById<TextView>(ViewR.id.setAdmin).text = if (lookSocialDataAboutRoom.isAdmin) getString(R.string.vc) else getString(R.string.ve)
                    popupWindowView.findViewById<TextView>(ViewR.id.setAdmin).visibility = if (isResetAdmin) View.VISIBLE else View.GONE
                    morePopupWindow?.setBackgroundDrawable(requireContext().resources.getDrawable(R.drawable.kq))
                    morePopupWindow?.isOutsideTouchable = true
                    morePopupWindow?.isTouchable = true
                    // With a background set and outside touches allowed, a touch outside the popup
                    // dismisses it. Not taking focus leaves input with the dialog.
                    morePopupWindow?.isFocusable = false
                    morePopupWindow?.contentView = popupWindowView
                    // PopupDismissOnDetachListener is attached to the anchor view and gets both
                    // this dialog and the anchor.
                    v.addOnAttachStateChangeListener(PopupDismissOnDetachListener(this, v))

                    popupWindowView.requestLayout()

                    // The popup is placed just below the anchor in window coordinates. For
                    // example, an anchor at (600, 300) with height 48 puts the popup at (600,
                    // 348).
                    val location = IntArray(2)
                    v.getLocationInWindow(location)
                    morePopupWindow?.showAtLocation(
                        v, Gravity.NO_GRAVITY,
                        location[0], location[1] + v.measuredHeight
                    )
                }
            }
            ViewR.id.report,
            R.id.af4 -> {
                // Returns until observeFilterState has delivered a report state.
                if (!::liveReport.isInitialized) {
                    return
                }
                eventLogger.markEvent("lv_profile_card")
                eventLogger.analytics.logEvent("lv_profile_card", "report", lookUserInfo.suid.toString())

                CollectionUtils.showReportAndBlockDialog(requireContext(), liveReport, dataManager, liveDataManager, lookUserInfo.suid)
            }
            // Only R.id.l3 dismisses the card.
            R.id.l3 -> {
                dismiss()
            }
            // Opens the viewed user's following list (true); the fans branch below passes false.
            ViewR.id.followingLayout,
            R.id.u9 -> {
                eventLogger.markEvent("lv_profile_card")
                eventLogger.analytics.logEvent("lv_profile_card", "following_clk", lookUserInfo.suid.toString())
                RouteLauncher.openLiveFollowList(true, lookUserInfo.suid)
            }
            ViewR.id.fansLayout,
            R.id.t1 -> {
                eventLogger.markEvent("lv_profile_card")
                eventLogger.analytics.logEvent("lv_profile_card", "fans_clk", lookUserInfo.suid.toString())
                RouteLauncher.openLiveFollowList(false, lookUserInfo.suid)
            }
            ViewR.id.personal,
            R.id.aa5 -> {
                eventLogger.markEvent("lv_profile_card")
                eventLogger.analytics.logEvent("lv_profile_card", "profile_clk", lookUserInfo.suid.toString())
                RouteLauncher.openLivePersonalInfo(lookUserInfo.suid)
            }
            // Matches only ViewR.id.icon. It logs "img_clk" and opens the same personal page as
            // the personal button.
            ViewR.id.icon -> {
                eventLogger.markEvent("lv_profile_card")
                eventLogger.analytics.logEvent("lv_profile_card", "img_clk", lookUserInfo.suid.toString())
                RouteLauncher.openLivePersonalInfo(lookUserInfo.suid)
            }
        }
    }
}

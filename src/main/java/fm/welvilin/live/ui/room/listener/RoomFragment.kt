/*
 * Runs the listener's screen of a live audio room. It reads the room from its arguments, joins it
 * through LiveManager, and then keeps the chat list, member strip, counters, call card and gift
 * animations in step with live events. One EventHandler routes each IM or RTC event type to a
 * handle method. Those methods change state held in fields (mRoom, mSummaryStats, the two social
 * data objects and the member adapter's data) and then redraw views. onCreate must read the
 * arguments before onViewCreated wires the views, restores call and like state from LiveConfig
 * extras, joins the room and starts polling. Leaving ends either by finishing the activity or by
 * replacing this fragment with RoomClosedFragment.
 */
package fm.welvilin.live.ui.room.listener
import fm.welvilin.audio.radio.podcast.data.model.account.isRealLoginAccount
import fm.welvilin.live.ui.sendMsgEnable
import fm.welvilin.live.ui.rewardEnable
import app.config.remote.getBoolean
import app.data.eventLogger
import app.data.markEvent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audiobook.radio.podcastz.R as AppR
import app.deeplink.RouteLauncher
import app.deeplink.AppUtils
import app.toast.ToastUtils as Toaster
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.config.remote.RemoteConfigRepository as RemoteConfig
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.StateObservables
import app.store.reducers.RootStore
import app.live.state.LiveGiftListReducer
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.ui.views.textview.CustomEditText
import app.util2.TimeFormatter as TimeUtils
import app.ui.WindowUtils as ScreenUtils
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import live.room.cache.RoomMessageCache
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.gift.GiftInfo
import fm.welvilin.live.model.data.gift.GiftList
import fm.welvilin.live.model.data.info.JoinRequest
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.room.RoomEditResponse
import fm.welvilin.live.model.data.room.RoomSummaryStats
import fm.welvilin.live.model.data.topfans.LiveUser
import fm.welvilin.live.model.data.topfans.UserStats
import live.event.im.action.ActionEvent
import live.event.im.action.ImErrorEvent
import app.im.event.base.IMEvent
import app.im.event.message.TimedMessageEvent
import app.im.event.message.content.typed.AdminContent
import app.im.event.message.content.typed.BlockContent
import app.im.event.message.content.typed.CallContent
import app.im.event.message.content.typed.CallStateUpdateContent
import app.im.event.message.content.typed.EndContent
import app.im.event.message.content.typed.GiftContent
import app.im.event.message.content.typed.LeaveContent
import app.im.event.message.content.typed.LikeContent
import app.im.event.message.content.typed.TextContent
import app.im.event.message.content.typed.WelcomeContent
import app.im.event.message.content.simple.RoomCloseContent
import app.rtc.event.AudioVolumeEvent
import app.rtc.event.ConnectionInterruptedEvent
import app.rtc.event.NetworkQualityEvent
import app.rtc.event.StateChangedEvent
import app.rtc.event.RoleChangedEvent
import app.rtc.event.UserJoinedEvent
import app.rtc.event.UserOfflineEvent
import app.rtc.event.base.RtcEvent
import app.live.event.EventHandler
import app.live.event.EventListener
import app.live.log.LiveLogger
import fm.welvilin.live.ui.LiveEnv
import fm.welvilin.live.ui.gift.GiftDialogFragment
import fm.welvilin.live.ui.gift.widget.DisplayMode
import fm.welvilin.live.ui.gift.widget.VisualFeastCallback
import fm.welvilin.live.ui.gift.widget.VisualFeastLayout
import fm.welvilin.live.ui.room.BackFragment
import fm.welvilin.live.ui.room.ListeningUsersDialogFragment
import fm.welvilin.live.ui.room.LiveUserInfoDialog
import fm.welvilin.live.ui.room.RoomActivity
import fm.welvilin.live.ui.room.msg.MsgAdapter
import fm.welvilin.live.ui.room.plugins.call.RoomMultiCallPlugins
import fm.welvilin.live.ui.share.LiveShareDialog
import fm.welvilin.live.ui.widget.LoveBubbleView
import fm.welvilin.net.GsonUtil

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.random.Random

import retrofit2.HttpException

/**
 * Serves as the click listener for most of its own views, so every button tap arrives at onClick
 * and is dispatched by view id.
 */
class RoomFragment : BackFragment(), View.OnClickListener {

    /**
     * Field injection fills these in injectFragment. onCreate already reads mRoomMemberAdapter and
     * mRemoteConfig, so injection has to have run before onCreate.
     */
    @Inject lateinit var mRootStore: RootStore
    @Inject lateinit var mDataStore: StateObservables
    @Inject lateinit var mLiveManager: LiveManager
    @Inject lateinit var mRemoteConfig: RemoteConfig
    @Inject lateinit var mLiveDataManager: LiveDataManager
    @Inject lateinit var mPreferencesManager: PreferencesManager
    @Inject lateinit var mMsgAdapter: MsgAdapter
    @Inject lateinit var mRoomMemberAdapter: RoomMemberAdapter
    @Inject lateinit var mClickUtil: SingleClickUtil
    @Inject lateinit var mEventLogger: WelviLinEventLogger

    /**
     * Starts false and becomes true only after repeated taps on the online count in onClick. It
     * decides whether the IM and RTC status texts are visible, not what they say.
     */
    private var mDebug: Boolean = false
    /**
     * Counts messages that arrived while the chat was scrolled up. autoScrollToBottom raises it.
     * The scroll listener, the unread banner tap and an automatic scroll reset it to 0.
     */
    internal var unReadMsgCount = 0
    /**
     * Replaced by fresh server copies on resume, on a direct rejoin and after entering the room.
     * updateRoomInfo reads the portrait from here, so each caller assigns it before that call.
     */
    internal lateinit var mRoom: Room
    /** The room under the name LikeSelectedObserver reads. */
    internal val room: Room
        get() = mRoom
    /**
     * Taken from the event_source argument, empty when missing. It is logged with the impression
     * and handed on to RoomClosedFragment.
     */
    private lateinit var mEventSource: String
    /**
     * Assigned only when the store emits a gift list state. Gift messages are checked with
     * isInitialized and ignored until then.
     */
    internal lateinit var mGiftList: GiftList
    /**
     * This account's stats in the room from getUserStats. Its contribution seeds the own entry
     * that the member poll adds, and 0 is used while it is still null.
     */
    internal var mUserStats: UserStats? = null
    /**
     * Starts from the room's online count with zero likes and diamonds. Each minute's summary poll
     * replaces it. Between polls, welcome, leave, block, gift and like messages adjust it, so the
     * counters move without waiting for the next poll.
     */
    private lateinit var mSummaryStats: RoomSummaryStats
    /**
     * Social data fetched with this account first and the host second. The code reads isBlocked
     * before joining and isAdmin for the join request and the dialogs. It stays uninitialized
     * until the first load.
     */
    internal lateinit var mSocialDate: SocialData
    /**
     * Social data fetched with the host first and this account second. Only its isFollowed flag is
     * read and written here, to drive the follow button.
     */
    internal lateinit var mSocialDateOfRoom: SocialData
    /**
     * Created in onViewCreated and added to the activity on demand from the call card.
     * onDestroyView removes its event handler and releases it.
     */
    private lateinit var mVoiceCallFragment: VoiceCallFragment
    /**
     * One dialog instance reused for every gift tap. Its send callback dismisses it and forwards
     * the gift id and count to LiveManager.
     */
    private lateinit var mGiftDialogFragment: GiftDialogFragment
    /**
     * Holds the latest notice popup. Each showing creates a new window. While it shows, call state
     * messages refresh the private-room card inside it.
     */
    private var mPopupNoticeWindow: PopupWindow? = null
    private val pluginsBoundary = Rect()
    /**
     * Parsed in onCreate from the remote lv_device_rm_cfg JSON. Its flags let accounts that are
     * not real logins send messages, start calls or claim the newbie reward.
     */
    private lateinit var mDeviceMemberConfig: LiveEnv.RoomDeviceMemberConfig
    /**
     * True between onPause and the end of the following onResume. It gates the refetch on resume.
     * It also suppresses welcome and gift animations, gift ranking and like bubbles while the
     * screen is not shown.
     */
    private var isPaused = false
    /**
     * Taps counted on the online count view. Only the threshold check in onClick reads it.
     */
    private var mOnLineClickCount = 0

    /**
     * Registered with LiveManager only once the room is joined, and removed in onDestroyView. Both
     * callbacks return true for every event, including events dropped because the fragment is no
     * longer alive.
     */
    private val eventHandler = EventHandler(object : EventListener() {
        override fun handleIMEvent(event: IMEvent): Boolean {
            val message = "handleIMEvent:$event"
            if (!isAlive()) {
                return true
            }
            when (event) {
                is ImErrorEvent -> handleIMStateEvent(event)
                is TimedMessageEvent<*> -> {
                    // An expired message, or one with a negative sent time, is only shown in the
                    // chat with a forced scroll. It skips handleMsgEvent, so it changes no
                    // counters, members or animations.
                    if (checkMsgEventIsExpired(event)) {
                        mMsgAdapter.addMsgData(event, context)
                        autoScrollToBottom(true)
                        return true
                    }
                    handleMsgEvent(event)
                }
                is ActionEvent -> showKickedDialog()
            }
            return true
        }

        override fun handleRTCEvent(event: RtcEvent): Boolean {
            val message = "handleRTCEvent:$event"
            if (!isAlive()) {
                return true
            }
            when (event) {
                is StateChangedEvent -> handleRTCStateEvent(event)
                is UserJoinedEvent -> handleUserJoinedEvent(event)
                is UserOfflineEvent -> handleUserOfflineEvent(event)
                is AudioVolumeEvent -> handleUserAudioVolumeIndicationEvent(event)
                is RoleChangedEvent -> handleRoleChangedEvent(event)
                is NetworkQualityEvent -> handleNetworkQualityEvent(event)
                is ConnectionInterruptedEvent -> handleConnectionInterruptedEvent(event)
            }
            return true
        }
    })

    override fun injectFragment(component: FragmentComponent) {
        component.run {
            inject(this@RoomFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or room parcel throws here. A missing event source becomes an empty
        // string instead.
        mRoom = (arguments ?: throw NullPointerException()).getParcelable<Room>("room")
            ?: throw NullPointerException()
        mEventSource = (arguments ?: throw NullPointerException()).getString("event_source") ?: ""
        // The online count in the summary starts from the room as passed in. Likes and diamonds
        // start at 0 until the first summary poll.
        mSummaryStats = RoomSummaryStats(mRoom.onlineCount, 0, 0)
        // The member adapter gets the room and sends member taps to the same user dialog that chat
        // taps open.
        mRoomMemberAdapter.room = mRoom
        mRoomMemberAdapter.onUserClick = this::showUserInfoDialog
        // A missing remote config yields an empty string. Any exception while parsing falls back
        // to a config with all three constructor flags false.
        val jsonConfig = mRemoteConfig.remoteConfig?.getString("lv_device_rm_cfg") ?: ""
        mDeviceMemberConfig = try {
            GsonUtil.gson.fromJson(jsonConfig, LiveEnv.RoomDeviceMemberConfig::class.java)
        } catch (e: Exception) {
            LiveEnv.RoomDeviceMemberConfig(false, false, false)
        }
    }

    override fun layoutResId(): Int {
        return AppR.layout.g8
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // The status bar is restyled only while the fragment reports itself visible to the user.
        if (userVisibleHint) {
            ScreenUtils.setLightStatusBar(activity ?: throw NullPointerException(), false)
        }
        // Only a resume that follows a pause refetches, because the first resume comes right after
        // onViewCreated loaded the same data. The three requests run in parallel. Their errors are
        // ignored, and the old values stay.
        if (isPaused) {
            mLiveDataManager
                .getRoom(mRoom.id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ room ->
                    mRoom = room
                    updateRoomInfo(mRoom)
                    // Any status other than 1 in the refreshed room replaces this screen with the
                    // closed-room fragment.
                    if (mRoom.status != 1)
                        showClosedFragment()
                }, {

                })
            // Host-first social data refreshes the follow button. When it reports followed,
            // onFollowBroadCaster also sends a follow message.
            mLiveDataManager
                .getSocialData(mRoom.userInfo.suid, mRootStore.account.suid)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    mSocialDateOfRoom = data
                    onFollowBroadCaster(data.isFollowed)
                }, {

                })
            // Account-first social data only replaces mSocialDate, so admin or block changes made
            // while paused are seen by later dialogs.
            mLiveDataManager
                .getSocialData(mRootStore.account.suid, mRoom.userInfo.suid, true)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    mSocialDate = data
                }, {

                })
        }
        isPaused = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each handler is removed from the manager it was added to. When the voice call fragment
        // has no manager, the safe call skips that removal.
        mLiveManager.removeEventHandler(eventHandler)
        mVoiceCallFragment.liveManager?.removeEventHandler(mVoiceCallFragment.eventHandler)
        mVoiceCallFragment.release()
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The status bar color is set to 0 for this screen.
        ScreenUtils.applyStatusBarColor(activity ?: throw NullPointerException(), 0)
        // The room impression is recorded with the event source and the room id.
        mEventLogger.run {
            markEvent("lv_rm_imp")
            eventLogger.logEvent("lv_rm_imp",
                mEventSource,
                mRoom.id.toString())
        }

        // The voice call fragment shares this room through its own arguments. It is only added to
        // the activity later, from the call card.
        val voiceCallFragment = VoiceCallFragment()
        voiceCallFragment.arguments = Bundle().apply {
            putParcelable("room", mRoom)
        }
        mVoiceCallFragment = voiceCallFragment
        // Draws the call card from the latest call content. Actions 1 and 2 show the mute button
        // with the stored mute state, and action 2 also shows the time elapsed since startTime.
        // Any other action hides mute and shows a fixed text.
        voiceCallFragment.callStatusListener = object : VoiceCallFragment.OnCallStatusListener {
            override fun onCallStatusChanged(callContent: CallContent, startTime: Long) {
                // Returns early once the fragment has no view or no status text, so a late status
                // update never reaches requireView.
                this@RoomFragment.view?.findViewById<TextView>(R.id.call_status_text) ?: return
                when (callContent.action) {
                    1 -> {
                        requireView().findViewById<ImageView>(R.id.call_status_icon).apply {
                            visibility = View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.call_status_text).apply {
                            text = getString(AppR.string.ts)
                        }
                        requireView().findViewById<ImageView>(R.id.mute).apply {
                            visibility = View.VISIBLE
                        }
                        requireView().findViewById<ImageView>(R.id.mute).apply {
                            isSelected = LiveConfig.instance.getExtra("rtc_is_mute") as Boolean? ?: false
                        }
                    }
                    2 -> {
                        requireView().findViewById<ImageView>(R.id.call_status_icon).apply {
                            visibility = View.VISIBLE
                        }
                        requireView().findViewById<TextView>(R.id.call_status_text).apply {
                            // Elapsed time is now minus startTime in milliseconds. For example, a
                            // start 65 000 ms ago gives 65 000 to TimeUtils.formatDuration.
                            text = TimeUtils.formatDuration(System.currentTimeMillis() - startTime)
                        }
                        requireView().findViewById<ImageView>(R.id.mute).apply {
                            visibility = View.VISIBLE
                        }
                        requireView().findViewById<ImageView>(R.id.mute).apply {
                            isSelected = LiveConfig.instance.getExtra("rtc_is_mute") as Boolean? ?: false
                        }
                    }
                    else -> {
                        requireView().findViewById<ImageView>(R.id.call_status_icon).apply {
                            visibility = View.VISIBLE
                        }
                        requireView().findViewById<TextView>(R.id.call_status_text).apply {
                            text = getString(AppR.string.tr)
                        }
                        requireView().findViewById<ImageView>(R.id.mute).apply {
                            visibility = View.GONE
                        }
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.call_card_view).apply {
                    // The card keeps the last call content as its tag. The call_card_view click
                    // reads the action from it to decide whether callSwitch must be checked.
                    tag = callContent
                }
            }
        }
        // Restore a call that is still running in this room
        val callMsgEvent = LiveConfig.instance.getExtra("${mRoom.id}_callContent") as TimedMessageEvent<*>?
        if (callMsgEvent != null && callMsgEvent.content as CallContent? != null) {
            // The stored event seeds the fragment's content and start time, the card is drawn once
            // right away, and then a timer redraws it every second.
            val callContent = callMsgEvent.content as CallContent
            voiceCallFragment.callContent = callContent
            voiceCallFragment.callStartTime = callMsgEvent.timestamp
            voiceCallFragment.callStatusListener?.onCallStatusChanged(callContent,
                callMsgEvent.timestamp)
            // Each tick passes the fragment's current callStartTime, so a change made to it later
            // shows up in the next redraw. Ticks the main thread cannot take are dropped rather
            // than queued. The disposable is kept on the voice call fragment.
            voiceCallFragment.timerDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    voiceCallFragment.callStatusListener?.onCallStatusChanged(callContent,
                        voiceCallFragment.callStartTime)
                }, {

                })
        }

        // The gift dialog gets the same room. On send, it closes and LiveManager sends the gift
        // message with the chosen count.
        mGiftDialogFragment = GiftDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("room", mRoom)
            }
            onSendGiftCallback = object : GiftDialogFragment.OnClickSendGiftCallback {
                override fun onSendGift(giftInfo: GiftInfo, count: Int) {
                    mGiftDialogFragment.dismiss()
                    mLiveManager.sendGiftMessage(giftInfo.gift_id, count)
                }
            }
        }
        // When a gift display goes into STRIKING mode, the text input is hidden and the soft
        // keyboard closed, so the input does not cover the animation.
        requireView().findViewById<VisualFeastLayout>(R.id.visualFeast)
            .setVisualFeastCallback(object : VisualFeastCallback {
                override fun onDisplayModeChanged(mode: DisplayMode) {
                    if (mode == DisplayMode.STRIKING) {
                        requireView().findViewById<LinearLayout>(R.id.input_layout).visibility =
                            View.GONE
                        AppUtils.hideSoftInput(requireView().findViewById<CustomEditText>(R.id.input_msg))
                    }
                }
            })
        val chatList = requireView().findViewById<RecyclerView>(R.id.chatList)
        val bottomBar = requireView().findViewById<LinearLayout>(R.id.bottomBar)
        if (chatList != null && bottomBar != null) {
            chatList.viewTreeObserver.addOnGlobalLayoutListener {
                pluginsBoundary.set(chatList.left, chatList.top, chatList.right, bottomBar.top)
            }
        }
        // The chat adapter is bound to this room. Chat taps on users open the user dialog, and
        // mentions go through MentionUserListener.
        mMsgAdapter.apply {
            bindRoom(this@RoomFragment.mRoom)
            onUserClick = { user: UserInfo ->
                showUserInfoDialog(user)
            }
            mOnSendMsgToUserCallback = MentionUserListener(this@RoomFragment)
            // A follow tap inside the chat is routed through onClick with the real follow button,
            // so it gets the same logging, login check and button disabling.
            onFollowClick = {
                this@RoomFragment.onClick(this@RoomFragment.view?.findViewById<TextView>(R.id.follow_btn))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.chatList).apply {
            layoutManager = WrapLinearLayoutManager(this@RoomFragment.context).apply {
                // stackFromEnd makes a short chat sit at the bottom, next to the input bar.
                stackFromEnd = true
            }
            adapter = mMsgAdapter
        }
        // Only onChanged is overridden, so the online count refreshes on notifyDataSetChanged but
        // not on item-range notifications from the adapter.
        mRoomMemberAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateOnLineCount()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = WrapLinearLayoutManager(this@RoomFragment.context).apply {
                // The member strip scrolls horizontally.
                orientation = RecyclerView.HORIZONTAL
            }
            adapter = mRoomMemberAdapter
        }
        requireView().findViewById<LinearLayout>(R.id.input_layout).apply {
            // The input bar stays hidden until the input text button opens it.
            visibility = View.GONE
        }
        requireView().findViewById<CustomEditText>(R.id.input_msg).apply {
            // Losing focus, the editor's action key and the back key in the edit field each end in
            // the input bar being hidden or the message being sent.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    requireView().findViewById<LinearLayout>(R.id.input_layout).visibility = View.GONE
                }
            }
            // The keyboard's action key sends through the same onClick branch as the send button.
            // Returning true consumes the action.
            setOnEditorActionListener { _, _, _ ->
                this@RoomFragment.onClick(requireView().findViewById<TextView>(R.id.sendMsg))
                true
            }
            // Back in the edit field hides only the input bar and returns true, so the key does
            // not reach the activity.
            setOnBackListener {
                requireView().findViewById<LinearLayout>(R.id.input_layout).visibility = View.GONE
                true
            }
        }
        // Every view registered here is dispatched by id in onClick. Some branches there also list
        // a second id for the same action.
        requireView().findViewById<ImageView>(R.id.icon).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.roomInfoLayout).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.input_text_btn).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.sendMsg).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.menu).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.call_card_view).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.share).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.gift).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.unread_new_msg).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.follow_btn).apply {
            setOnClickListener(this@RoomFragment)
        }
        requireView().findViewById<ImageView>(R.id.listeningListIcon).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.likeCountLayout).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.notice).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.onLinesCount).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.like).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mute).setOnClickListener(this)
        requireView().findViewById<LoveBubbleView>(R.id.loveBubbleView).setOnClickListener(this)
        // The bubble view is started once here. Likes later only add bubbles to it.
        requireView().findViewById<LoveBubbleView>(R.id.loveBubbleView).start()

        requireView().findViewById<ImageView>(R.id.like).apply {
            // The like button's selected state comes from a per-room LiveConfig extra and is false
            // when absent. A like tap is refused unless the button is selected.
            isSelected =
                LiveConfig.instance.getExtra("${mRoom.id}_likeSelected") as Boolean?
                    ?: false
        }
        requireView().apply {
            // After one like in this room, the per-room shareVisible extra is true, so like is
            // hidden and share shown each time this screen is created for the same room.
            val isShareVisible =
                LiveConfig.instance.getExtra("${mRoom.id}_shareVisible") as Boolean? ?: false
            requireView().findViewById<ImageView>(R.id.like).visibility =
                if (isShareVisible) View.GONE else View.VISIBLE
            requireView().findViewById<ImageView>(R.id.share).visibility =
                if (isShareVisible) View.VISIBLE else View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.chatList)
            .setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    if (layoutManager.findLastVisibleItemPosition() >= mMsgAdapter.itemCount - 1) {
                        unReadMsgCount = 0
                        requireView().findViewById<TextView>(R.id.unread_new_msg).visibility =
                            View.GONE
                    }
                }
            })
        val ctx = context ?: throw NullPointerException()
        // The loading cover shows the host's portrait, with the same fallback image for loading,
        // error and null URL.
        app.image.glide.GlideApp.with(ctx)
            .asDrawable()
            .load(mRoom.userInfo.portraitUrl)
            .placeholder(AppR.drawable.a4a)
            .error(AppR.drawable.a4a)
            .fallback(AppR.drawable.a4a)
            .into(requireView().findViewById<ImageView>(R.id.loading_icon))
        // The linear interpolator gives the spinner a constant speed.
        val rotateAnimation =
            AnimationUtils.loadAnimation(context, AppR.anim.w)
        rotateAnimation.interpolator = LinearInterpolator()
        requireView().findViewById<ImageView>(R.id.progress_anim).apply {
            startAnimation(rotateAnimation)
        }
        // The loading cover takes clicks with this listener even though onClick has no branch for
        // its id, so taps on the cover do not reach the views beneath it.
        requireView().findViewById<FrameLayout>(R.id.loading_layout).apply {
            setOnClickListener(this@RoomFragment)
        }
        // Both status texts stay hidden unless debug mode was turned on in onClick.
        requireView().findViewById<TextView>(R.id.imStatus).apply {
            visibility = if (mDebug) View.VISIBLE else View.GONE
        }
        requireView().findViewById<TextView>(R.id.rtcStatus).apply {
            visibility = if (mDebug) View.VISIBLE else View.GONE
        }
        // The room from the arguments is drawn before any join, so the header is filled while the
        // loading cover shows.
        updateRoomInfo(mRoom)
        // Rejoin directly when the room is already joined and the cached social data allows it
        var needJoinRoom = true
        val joinedRoom = LiveConfig.instance.joinedRoom?.room
        if (joinedRoom != null && joinedRoom.id == mRoom.id) {
            // The cache is asked with null first and the host second. Only a cached entry that is
            // not blocked allows the direct path. Otherwise needJoinRoom stays true and the
            // network path below runs.
            val socialData = mLiveDataManager.getCachedSocialData(null, mRoom.userInfo.suid)
            if (socialData != null && !socialData.isBlocked) {
                mSocialDate = socialData
                // The room kept in LiveConfig replaces the argument copy. The handler is
                // registered before joinRoom, so it is in place for events that the join brings.
                mRoom = joinedRoom
                updateRoomInfo(joinedRoom)
                mLiveManager.addEventHandler(eventHandler)
                mLiveManager.joinRoom(JoinRequest(mRoom, mSocialDate.isAdmin))
                // Users already on the call are kept in LiveConfig as a set of numbers. Each is
                // put back on the multi-call plugin, as a UserJoinedEvent would do for a fresh
                // join.
                val broadcasterUsers =
                    LiveConfig.instance.getExtra("extra_broadcaster_users") as HashSet<*>?
                if (broadcasterUsers != null && !broadcasterUsers.isEmpty()) {
                    broadcasterUsers.forEach {
                        addJoinedUserToPlugin((it as Number).toInt())
                    }
                }
                needJoinRoom = false
            }
        }
        if (needJoinRoom) {
            // Account-first social data decides the network join. The result is stored first, and
            // a blocked account stops at the filter.
            mLiveDataManager
                .getSocialData(mRootStore.account.suid, mRoom.userInfo.suid, true)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mSocialDate = it }
                .filter { !it.isBlocked }
                .flatMap {
                    // If LiveConfig already holds this room as joined, the current room goes on
                    // unchanged. Otherwise enterLiveRoom is called with a room_id body, and its
                    // response carries the room to use.
                    val joinedRoomId = LiveConfig.instance.joinedRoom?.room?.id
                    if (joinedRoomId == mRoom.id) {
                        Observable.just(RoomEditResponse(mRoom))
                    } else {
                        val body = HashMap<String, Any>()
                        body["room_id"] = mRoom.id
                        mLiveDataManager.liveApi.enterLiveRoom(body).subscribeOn(Schedulers.io())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val roomInfo = it.roomInfo
                    // Only a returned room with status 1 is joined. A missing room or any other
                    // status shows the closed screen.
                    if (roomInfo != null && roomInfo.status == 1) {
                        mRoom = it.roomInfo ?: throw NullPointerException()
                        updateRoomInfo(mRoom)
                        mLiveManager.addEventHandler(eventHandler)
                        LiveLogger.log("RoomFragment",
                            "observeLiveAccount success! prepare join room ${mRoom.liveId}", true)
                        mLiveManager.joinRoom(JoinRequest(mRoom, mSocialDate.isAdmin))
                    } else {
                        LiveLogger.error("RoomFragment", "showClosedFragment status:${it.roomInfo?.status}")
                        showClosedFragment()
                    }
                }, {
                    LiveLogger.error("RoomFragment", "joinRoom Error! ${it.message}")
                    // An HTTP 400 from any step of the chain shows the closed screen. Any other
                    // error shows a toast and finishes the activity.
                    if (it is HttpException && it.code() == 400) {
                        showClosedFragment()
                    } else {
                        it.printStackTrace()
                        Toaster.show(AppR.string.a2s)
                        activity?.finish()
                    }
                })
        }

        // Host-first social data sets the follow button on first display. onFollowBroadCaster
        // sends a follow message when it is already followed.
        mLiveDataManager
            .getSocialData(mRoom.userInfo.suid, mRootStore.account.suid, true)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                mSocialDateOfRoom = data
                onFollowBroadCaster(data.isFollowed)
            }, {

            })

        // Each non-null gift list state is kept for gift lookups and handed to the chat adapter,
        // so gift messages can be drawn.
        mDataStore.observeLiveGiftList()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val state = it.state
                if (state != null) {
                    mGiftList = state
                    mMsgAdapter.setGiftList(it.state)
                }
            }, {

            })
        // The refresh is dispatched after the observer above subscribed, so the loaded list
        // reaches it. The returned stream is subscribed without handlers.
        mDataStore.transform(LiveGiftListReducer.RefreshGiftsAction(mLiveDataManager))
            .subscribe()

        // Refresh the summary stats every minute
        Flowable
            .interval(0, 1, TimeUnit.MINUTES)
            .onBackpressureDrop()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Each tick reads mRoom.id at that moment, so a room replaced on rejoin is the one
                // polled. The first tick fires at once because the initial delay is 0.
                val roomId = mRoom.id
                mLiveDataManager.liveApi.roomLiveStatsSummary(roomId)
                    .toFlowable(BackpressureStrategy.DROP)
                    // A failed request ends only this tick, so polling goes on at the next.
                    .onErrorResumeNext(Flowable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stats ->
                mSummaryStats = stats
                // On the main thread, the fresh stats replace all local adjustments made since the
                // last poll, and the online, like and diamond counters are redrawn.
                updateOnLineCount()
                requireView().findViewById<TextView>(R.id.favorite).text = stats.likeCount.toString()
                requireView().findViewById<TextView>(R.id.diamond).text = stats.diamondCount.toString()
            }, { throwable ->

            })
        // Refresh the listening users every three minutes
        Flowable
            .interval(0, 3, TimeUnit.MINUTES)
            .onBackpressureDrop()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .flatMap {
                val roomId = mRoom.id
                // Called with 50 and 0 on every tick, starting at once and then every three
                // minutes. The result replaces the adapter's members.
                mLiveDataManager.liveApi.roomLiveUsers(roomId, 50, 0)
                    .toFlowable(BackpressureStrategy.DROP)
                    .onErrorResumeNext(Flowable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userList ->
                mRoomMemberAdapter.updateMembers(userList.list)
                // When the server list lacks this account, it is added with the contribution from
                // mUserStats, or 0 before those stats load, so the own avatar appears in the
                // strip.
                if (userList.list.find { it.suid == mRootStore.account.suid } == null) {
                    mRoomMemberAdapter.addLiveUser(
                        LiveUser(mRootStore.account.suid,
                            mRootStore.account.userName ?: "",
                            mRootStore.account.picUrl,
                            mUserStats?.contribution ?: 0L,
                            0)
                    )
                }
            }, { throwable ->

            })
        val roomId = mRoom.id
        // Fetched once per view. If the own member entry is already present, its contribution is
        // updated in place and the list is passed back through updateMembers to redraw it. If not,
        // the value waits in mUserStats for the next member poll.
        mLiveDataManager.liveApi
            .getUserStats(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stats ->
                mUserStats = stats
                val usr = mRoomMemberAdapter.data.find { it.suid == mRootStore.account.suid }
                usr?.let { it.contribution = stats.contribution }
                mRoomMemberAdapter.updateMembers(mRoomMemberAdapter.data)
            }, { throwable ->

            })
    }

    /**
     * Applies one live message to members, mSummaryStats and views. Gift, like, block, text and
     * other messages are appended to the chat and scrolled only if the reader is at the bottom.
     * Welcome, leave, end, close, call state and admin messages add nothing to the chat.
     */
    private fun handleMsgEvent(event: TimedMessageEvent<*>) {
        val content = event.content
        when (content) {
            is WelcomeContent -> {
                // An unknown user is added to the members and the online count grows by 1. A user
                // who is already listed changes neither.
                mRoomMemberAdapter.data.find {
                    it.suid == content.user.suid
                } ?: kotlin.run {
                    mSummaryStats.count += 1
                    mRoomMemberAdapter.addLiveUser(
                        LiveUser(content.user.suid,
                            content.user.name,
                            content.user.portraitUrl,
                            0L,
                            0)
                    )
                }
                // There is no welcome animation for the host, for this account, or while paused.
                // The member bookkeeping above has already run in every case.
                if (mRoom.userInfo.suid == content.user.suid) return
                if (mRootStore.account.suid == content.user.suid || isPaused) return
                // A placeholder GiftInfo carrying the string welcome lets the greeting reuse the
                // gift animation, with the joining user set as sender.
                val giftContent = GiftContent(0, 1, "")
                val giftInfo = GiftInfo(
                    "",
                    false,
                    "welcome",
                    0,
                    "",
                    "",
                    "",
                    0,
                    ""
                )
                giftContent.sender = LiveUserInfo(content.user)
                requireView().findViewById<VisualFeastLayout>(R.id.visualFeast)
                    .showGift(giftContent, giftInfo)
            }
            is LeaveContent -> {
                // This account's own leave is ignored. For anyone else the count drops by 1 even
                // when the user was not in the adapter, so 20 becomes 19. The list redraws only
                // when an entry was removed.
                if (mRootStore.account.suid != content.user.suid) {
                    val user = mRoomMemberAdapter.data.find {
                        it.suid == content.user.suid
                    }
                    mSummaryStats.count -= 1
                    if (user != null) {
                        mRoomMemberAdapter.data.remove(user)
                        mRoomMemberAdapter.notifyDataSetChanged()
                    }
                }
            }
            is EndContent -> {
                // Only the end of the live session this screen shows closes it. An end with
                // another live id is ignored.
                if (mRoom.liveId == content.roomLiveId) {
                    showClosedFragment()
                }
            }
            is RoomCloseContent -> {
                activity?.finish()
            }
            is GiftContent -> {
                // A gift that arrives before the gift list loads, or whose id is not in the list,
                // is dropped entirely, without a chat line.
                if (::mGiftList.isInitialized) {
                    val giftInfo = mGiftList.list.find { it.gift_id == content.id } ?: return
                    mMsgAdapter.addMsgData(event, context)
                    autoScrollToBottom(false)
                    // Diamonds grow by price times number. For example, a gift priced 10 sent 3
                    // times on a total of 100 gives 130.
                    mSummaryStats.diamondCount = giftInfo.price * content.number + mSummaryStats.diamondCount
                    requireView().findViewById<TextView>(R.id.diamond).text =
                        mSummaryStats.diamondCount.toString()
                    // While paused, the chat and the diamond counter still update, but member
                    // ranking and the animation are skipped.
                    if (isPaused) {
                        return
                    }
                    mRoomMemberAdapter.updateByGift(giftInfo,
                        content.number,
                        event.sender ?: throw NullPointerException())
                    requireView().findViewById<VisualFeastLayout>(R.id.visualFeast)
                        .showGift(content, mGiftList.list.find { it.gift_id == content.id }
                            ?: throw NullPointerException())
                }
            }
            is CallStateUpdateContent -> {
                // callSwitch is always copied. privateType is applied only when the message
                // carries one, and then an open notice popup shows or hides its private card to
                // match.
                mRoom.callSwitch = content.callSwitch
                content.privateType?.let { privateType ->
                    mRoom.privateType = privateType
                    val window = mPopupNoticeWindow
                    if (window != null && window.isShowing) {
                        with((mPopupNoticeWindow ?: throw NullPointerException()).contentView
                            .findViewById<CardView>(R.id.private_room)) {
                            visibility = if (!mRoom.isPrivate) View.GONE else View.VISIBLE
                        }
                    }
                }
            }
            is LikeContent -> {
                mMsgAdapter.addMsgData(event, context)
                autoScrollToBottom(false)
                // Every like message raises the like counter by its count, including this
                // account's own likes.
                mSummaryStats.likeCount += content.counts
                requireView().findViewById<TextView>(R.id.favorite).text =
                    mSummaryStats.likeCount.toString()
                if (!isPaused) {
                    val sender = content.sender
                    // No bubbles are drawn for this account's own likes, because the like tap
                    // already added bubbles locally.
                    if (sender != null && sender.suid == mRootStore.account.suid) {
                        return
                    }
                    requireView().findViewById<LoveBubbleView>(R.id.loveBubbleView)
                        .addBubbles(content.counts)
                }
            }
            is BlockContent -> {
                // A block lowers the online count by 1 and removes the user from the strip if
                // listed. When the blocked user is this account, the blocked dialog closes the
                // screen.
                mSummaryStats.count -= 1
                mMsgAdapter.addMsgData(event, context)
                autoScrollToBottom(false)
                mRoomMemberAdapter.data.firstOrNull { it.suid == content.user.suid }
                    ?.run {
                        mRoomMemberAdapter.data.remove(this)
                        mRoomMemberAdapter.notifyDataSetChanged()
                    }
                if (content.user.suid == mRootStore.account.suid) {
                    showBlockedDialog()
                }
            }
            is AdminContent -> {
                // Only an admin change for this account refetches account-first social data, so
                // later dialogs and joins see the new isAdmin value.
                if (content.user.suid == mRootStore.account.suid) {
                    mLiveDataManager.getSocialData(mRootStore.account.suid,
                        mRoom.userInfo.suid,
                        true)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mSocialDate = it
                        }, {

                        })
                }
            }
            is TextContent -> {
                // A sender not yet listed is added as a member with zero contribution before the
                // message is shown.
                mRoomMemberAdapter.data.find { it.suid == content.sender?.suid }
                    ?: run {
                        mRoomMemberAdapter.addLiveUser(
                            LiveUser((content.sender ?: throw NullPointerException()).suid,
                                (content.sender ?: throw NullPointerException()).name,
                                (content.sender ?: throw NullPointerException()).portraitUrl,
                                0L, 0)
                        )
                    }
                mMsgAdapter.addMsgData(event, context)
                autoScrollToBottom(false)
            }
            else -> {
                // Any other content is shown in the chat as it is, without further effects.
                mMsgAdapter.addMsgData(event, context)
                autoScrollToBottom(false)
            }
        }
    }

    /**
     * Codes 1, 2 and 3 only set the status text, which is visible in debug mode. Code 5 also hides
     * the loading cover, replays cached messages, starts timers and checks the reward. Other codes
     * change nothing.
     */
    private fun handleIMStateEvent(event: ImErrorEvent) {
        when (event.code) {
            1 -> {
                with(requireView().findViewById<TextView>(R.id.imStatus)) {
                    visibility = if (mDebug) View.VISIBLE else View.GONE
                    text = getString(AppR.string.px)
                }
            }
            2 -> {
                with(requireView().findViewById<TextView>(R.id.imStatus)) {
                    visibility = if (mDebug) View.VISIBLE else View.GONE
                    text = getString(AppR.string.pw)
                }
            }
            3 -> {
                with(requireView().findViewById<TextView>(R.id.imStatus)) {
                    visibility = if (mDebug) View.VISIBLE else View.GONE
                    text = getString(AppR.string.pv)
                }
            }
            5 -> {
                requireView().findViewById<FrameLayout>(R.id.loading_layout).visibility = View.GONE
                with(requireView().findViewById<TextView>(R.id.imStatus)) {
                    visibility = if (mDebug) View.VISIBLE else View.GONE
                    text = getString(AppR.string.py)
                }

                // Messages received before the room was shown are kept in the cache
                val engineWrapper = mLiveManager.engineWrapper
                val list: List<TimedMessageEvent<*>> =
                    if (mLiveManager.state == LiveManager.STATE_CONNECTED && engineWrapper != null) {
                        engineWrapper.imEngine ?: throw NullPointerException()
                        // The cache is read under its lock and copied, so the adapter is filled
                        // after the lock is released. When the cache belongs to another room than
                        // the joined one, it is cleared first and the copy is empty.
                        RoomMessageCache.lock.lock()
                        try {
                            val joinedRoom = LiveConfig.instance.joinedRoom
                            if (joinedRoom != null) {
                                if (joinedRoom.room.id != RoomMessageCache.currentRoom?.id)
                                    RoomMessageCache.messages.clear()
                                ArrayList<TimedMessageEvent<*>>(RoomMessageCache.messages)
                            } else {
                                ArrayList<TimedMessageEvent<*>>()
                            }
                        } finally {
                            RoomMessageCache.lock.unlock()
                        }
                    } else {
                        // When not connected, only the idle state triggers a reconnect, and no
                        // cached messages are replayed.
                        if (mLiveManager.state == LiveManager.STATE_IDLE) {
                            mLiveManager.reconnect()
                        }
                        ArrayList<TimedMessageEvent<*>>()
                    }
                list.forEach {
                    // Messages are added with false as the third argument, and the adapter is
                    // notified once after the loop rather than per message.
                    mMsgAdapter.addMsgData(
                        it,
                        context,
                        false
                    )
                }
                mMsgAdapter.notifyDataSetChanged()
                autoScrollToBottom(false)

                lifecycleSubscribe(
                    Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()),
                    { },
                    { }
                )
                // After 30 seconds the timer's result goes to a LikeSelectedObserver built on this
                // fragment.
                lifecycleSubscribe(
                    Observable.timer(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()),
                    LikeSelectedObserver(this),
                    { }
                )
                lifecycleSubscribe(
                    Observable.timer(1, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread()),
                    { },
                    { }
                )
                // The reward check runs on each code 5 event, so a reconnect that reports code 5
                // again checks again.
                checkAndShowRewardDialog()
                checkShowShareMsg()
            }
        }
    }

    /**
     * Accounts that are not real logins go on only when the device config enables rewards. Real
     * logins always go on.
     */
    private fun checkAndShowRewardDialog() {
        if (!mRootStore.account.isRealLoginAccount() && !mDeviceMemberConfig.rewardEnable) {
            return
        }
        // The reward is requested only while the remote flag is on and the preference says it was
        // not claimed. A null preference throws. Success stores true, so it is not requested
        // again. A failure leaves the preference for the next check.
        if (mRemoteConfig.getBoolean("lv_newbie_coins")
            && !(mPreferencesManager.liveRewardCoined ?: throw NullPointerException())) {
            lifecycleSubscribe(
                mLiveDataManager.welvilinApi.liveRewardCoin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                { mPreferencesManager.liveRewardCoined = true },
                { }
            )
        }
    }

    private fun checkShowShareMsg() {
        lifecycleSubscribe(
            Observable.timer(5, TimeUnit.MINUTES)
                .filter { isAdded }
                .observeOn(AndroidSchedulers.mainThread()),
            { },
            { }
        )
    }

    /**
     * States 1 to 6 each set a status text, visible only in debug mode. Other states change
     * nothing.
     */
    private fun handleRTCStateEvent(event: StateChangedEvent) {
        when (event.state) {
            1 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (!mDebug) View.GONE else View.VISIBLE
                text = getString(AppR.string.px)
            }
            2 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (!mDebug) View.GONE else View.VISIBLE
                text = getString(AppR.string.pv)
            }
            3 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (!mDebug) View.GONE else View.VISIBLE
                text = getString(AppR.string.ug)
            }
            4 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (!mDebug) View.GONE else View.VISIBLE
                text = getString(AppR.string.uf)
            }
            5 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (!mDebug) View.GONE else View.VISIBLE
                text = getString(AppR.string.ui)
            }
            6 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (!mDebug) View.GONE else View.VISIBLE
                text = getString(AppR.string.uh)
            }
        }
    }

    private fun handleUserAudioVolumeIndicationEvent(event: AudioVolumeEvent) {
        var uid = event.uid
        // A uid of 0 is mapped to the local user's suid from LiveConfig. Without a local user, the
        // event is ignored.
        if (uid == 0) {
            val userInfo = LiveConfig.instance.userInfo ?: return
            uid = userInfo.suid
        }
        requireView().findViewById<RoomMultiCallPlugins>(R.id.multiCall)
            .updateSpeaking(uid, event.speaking)
    }

    private fun handleConnectionInterruptedEvent(event: ConnectionInterruptedEvent) {
        // Unlike the status text, the network warning is shown whether or not debug mode is on.
        with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
            visibility = if (mDebug) View.VISIBLE else View.GONE
            text = getString(AppR.string.qf)
        }
        with(requireView().findViewById<TextView>(R.id.network_warning)) {
            visibility = View.VISIBLE
        }
    }

    private fun handleNetworkQualityEvent(event: NetworkQualityEvent) {
        // Buckets follow the declared order of the quality enum, so reordering that enum changes
        // the mapping. Ordinal 0 and 3 to 6 show the warning, 1 and 2 hide it, and ordinals above
        // 6 change nothing.
        when (event.rxQuality.ordinal) {
            0 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (mDebug) View.VISIBLE else View.GONE
                text = "Unknown"
                requireView().findViewById<TextView>(R.id.network_warning).apply {
                    visibility = View.VISIBLE
                }
            }
            1, 2 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (!mDebug) View.GONE else View.VISIBLE
                text = "Good"
                requireView().findViewById<TextView>(R.id.network_warning).apply {
                    visibility = View.GONE
                }
            }
            3, 4, 5 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (mDebug) View.VISIBLE else View.GONE
                text = "Bad"
                requireView().findViewById<TextView>(R.id.network_warning).apply {
                    visibility = View.VISIBLE
                }
            }
            6 -> with(requireView().findViewById<TextView>(R.id.rtcStatus)) {
                visibility = if (mDebug) View.VISIBLE else View.GONE
                text = "Down"
                requireView().findViewById<TextView>(R.id.network_warning).apply {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun handleRoleChangedEvent(event: RoleChangedEvent) {
        // Both the local user and its UserInfo must be present in LiveConfig, or nothing happens.
        // Either branch adds or removes this local user on the call plugin, not the event's uid.
        val liveUserInfo = LiveConfig.instance.userInfo ?: return
        val usrInfo = liveUserInfo.userInfo ?: return
        if (event.role != event.uid && event.uid == 1) {
            requireView().findViewById<RoomMultiCallPlugins>(R.id.multiCall)
                .addUser(usrInfo)
        } else {
            requireView().findViewById<RoomMultiCallPlugins>(R.id.multiCall)
                .removeUser(usrInfo.suid)
        }
    }

    private fun handleUserJoinedEvent(event: UserJoinedEvent) {
        // Joins go through the same lookup as the broadcaster users restored on a direct rejoin.
        addJoinedUserToPlugin(event.uid)
    }

    private fun handleUserOfflineEvent(event: UserOfflineEvent) {
        // The host is never removed from the call plugin. Other users are removed only when the
        // event marks them as quit.
        if (event.uid != mRoom.userInfo.suid && event.isQuit) {
            requireView().findViewById<RoomMultiCallPlugins>(R.id.multiCall)
                .removeUser(event.uid)
        }
    }

    private fun checkMsgEventIsExpired(event: TimedMessageEvent<*>): Boolean {
        // A negative sent time is treated like an expired message. Every check is logged with the
        // message id.
        val expired = event.isExpired() || event.sentTime < 0L
        LiveLogger.debug("checkMsgEventIsExpired(${event.id}): $expired")
        return expired
    }

    /**
     * Passes null social data until mSocialDate has loaded. The context has to be a
     * FragmentActivity for the cast to succeed.
     */
    internal fun showUserInfoDialog(user: UserInfo) {
        LiveUserInfoDialog.newInstance(user, mRoom,
            if (::mSocialDate.isInitialized) mSocialDate else null)
            .show((context as FragmentActivity).supportFragmentManager, "user info")
    }

    /**
     * Draws the name from the given room and the portrait from mRoom, which every caller has
     * already set to that room.
     */
    private fun updateRoomInfo(info: Room) {
        requireView().findViewById<TextView>(R.id.name).text = info.userInfo.name
        val ctx = context ?: throw NullPointerException()
        val portraitUrl = mRoom.userInfo.portraitUrl
        app.image.glide.GlideApp.with(ctx)
            .asDrawable()
            .load(portraitUrl)
            .placeholder(AppR.drawable.a4a)
            .error(AppR.drawable.a4a)
            .fallback(AppR.drawable.a4a)
            .into(requireView().findViewById<ImageView>(R.id.icon))
        LiveLogger.log("RoomFragment", "updateRoomInfo : ${info.id} ${info.hideStatus}", true)
        // isHide(1), isHide(4) and isHide(2) hide the gift button, call card and share button.
        // This method only ever hides them.
        if (info.isHide(1))
            requireView().findViewById<ImageView>(R.id.gift).visibility =
                View.GONE
        if (info.isHide(4))
            requireView().findViewById<LinearLayout>(R.id.call_card_view).visibility =
                View.GONE
        if (info.isHide(2)) requireView().findViewById<ImageView>(
            R.id.share).visibility =
            View.GONE
    }

    internal fun updateOnLineCount() {
        // Shows the larger of the polled count and the strip's size. A count of 12 with 15 listed
        // members shows 15.
        val count = Math.max(mSummaryStats.count, mRoomMemberAdapter.data.size)
        view?.findViewById<TextView>(R.id.onLinesCount)?.let {
            it.text = count.toString()
        }
    }

    private fun autoScrollToBottom(forceToBottom: Boolean = false) {
        //上滑查看聊天时，不自动滑到底部，有新消息提示
        val linearLayoutManager =
            requireView().findViewById<RecyclerView>(R.id.chatList).layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        // Unread is counted when a copy menu is open, or when the scroll is not forced and the
        // last visible position is not 0 and is below itemCount minus 2. With 20 items, position
        // 17 counts, while 18 or 19 scrolls to item 19.
        if (mMsgAdapter.mCopyMenu != null
            || (lastVisibleItemPosition != 0 && !forceToBottom && lastVisibleItemPosition < mMsgAdapter.itemCount - 2)) {
            unReadMsgCount++
            requireView().findViewById<TextView>(R.id.unread_new_msg).apply {
                visibility = View.VISIBLE
                // The banner text is built from the string resource with the running count, for
                // example 3 after three unseen messages.
                text = resources.getString(AppR.string.q_, "$unReadMsgCount")
            }
        } else {
            unReadMsgCount = 0
            requireView().findViewById<RecyclerView>(R.id.chatList)
                .scrollToPosition(mMsgAdapter.itemCount - 1)
            requireView().findViewById<TextView>(R.id.unread_new_msg).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * The follow button is visible and enabled only when the host is not followed. Every call with
     * true sends a follow message, whether from a load, a resume refresh or a follow tap.
     */
    fun onFollowBroadCaster(isFollowed: Boolean) {
        requireView().findViewById<TextView>(R.id.follow_btn).visibility =
            if (isFollowed) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.follow_btn).isEnabled =
            requireView().findViewById<TextView>(R.id.follow_btn).visibility == View.VISIBLE
        if (isFollowed) {
            mLiveManager.sendFollowMessage()
        }
    }

    /**
     * Dispatches every registered view by id. Several branches accept a second id for the same
     * action, and each checks login or state before acting.
     */
    override fun onClick(v: View?) {
        // Every tap first passes SingleClickUtil. When it refuses, the tap is ignored whatever the
        // view.
        if (!mClickUtil.canClick()) {
            return
        }
        when (v?.id) {
            AppR.id.onLinesCount,
            AppR.id.a9i -> {
                // Tapping the online count repeatedly reveals the connection status views
                if (++mOnLineClickCount > 8 && !mDebug) {
                    // The ninth tap turns debug on, since the counter reaches 9 and 9 > 8. From
                    // then on the branch does nothing, because mDebug stays true.
                    mDebug = true
                    mRoomMemberAdapter.showDebugInfo = true
                    mRoomMemberAdapter.notifyDataSetChanged()
                    requireView().findViewById<TextView>(R.id.imStatus).apply {
                        visibility = if (mDebug) View.VISIBLE else View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.rtcStatus).apply {
                        visibility = if (mDebug) View.VISIBLE else View.GONE
                    }
                }
            }
            AppR.id.close -> {
                // The room is left through LiveManager before the activity is finished.
                mLiveManager.leaveRoom(mRoom)
                activity?.finish()
            }
            AppR.id.roomInfoLayout,
            fm.welvilin.audiobook.radio.podcastz.R.id.icon, AppR.id.ag2 -> {
                showUserInfoDialog(mRoom.userInfo)
            }
            AppR.id.likeCountLayout,
            AppR.id.a1h -> {
                mEventLogger.run {
                    markEvent("lv_rm_listener")
                    eventLogger.logEvent("lv_rm_listener",
                        "contribution_clk",
                        "")
                }
                // Opens the top fans page for this room with 0 as the second argument.
                RouteLauncher.openLiveTopFans(mRoom.id, 0)
            }
            AppR.id.sendMsg -> {
                mEventLogger.run {
                    markEvent("lv_rm_listener")
                    eventLogger.logEvent("lv_rm_listener",
                        "msg_send",
                        "")
                }
                // Accounts that are not real logins may send only when the device config allows
                // it. Otherwise the login half page opens and nothing is sent.
                if (!(mRootStore.account.isRealLoginAccount() || mDeviceMemberConfig.sendMsgEnable)) {
                    RouteLauncher.openLoginHalfPage("live")
                    return
                }
                // Empty text is not sent, but the field is cleared in both cases.
                if (requireView().findViewById<CustomEditText>(R.id.input_msg).text.toString().isNotEmpty()) {
                    mLiveManager.sendTextMessage(
                        requireView().findViewById<CustomEditText>(R.id.input_msg).text.toString()
                    )
                }
                requireView().findViewById<CustomEditText>(R.id.input_msg)
                    .setText("")
            }
            AppR.id.input_text_btn -> {
                // Shows the input bar, focuses the field and opens the keyboard. Losing focus
                // later hides the bar again.
                requireView().findViewById<LinearLayout>(R.id.input_layout).visibility = View.VISIBLE
                requireView().findViewById<CustomEditText>(R.id.input_msg)
                    .requestFocus()
                AppUtils.showSoftInput2(activity, requireView().findViewById<CustomEditText>(R.id.input_msg))
            }
            AppR.id.menu,
            AppR.id.a55 -> {
                // The menu's share entry calls onClick with the share view, so menu shares get the
                // same logging and dialog.
                val fragment = RoomMenuDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("room", mRoom)
                    }
                    onShareClick = {
                        this@RoomFragment.onClick(
                            this@RoomFragment.view?.findViewById<ImageView>(R.id.share))
                    }
                }
                fragment.show(activity?.supportFragmentManager
                        ?: throw NullPointerException(),
                    "menus")
            }
            AppR.id.share,
            AppR.id.ai6 -> {
                mEventLogger.run {
                    markEvent("lv_rm_listener")
                    eventLogger.logEvent("lv_rm_listener",
                        "share",
                        mRootStore.account.suid.toString())
                }
                val dialog = LiveShareDialog()
                // Shares through copylink or more are not reported to the chat adapter. Any other
                // source counts as a share success.
                dialog.setup(mRoom, context ?: throw NullPointerException()) { source ->
                    if (source == "copylink" || source == "more") return@setup
                    mMsgAdapter.onShareSuccess()
                }
                dialog.show(activity?.supportFragmentManager
                        ?: throw NullPointerException(),
                    "share")
            }
            AppR.id.call_card_view -> {
                mEventLogger.run {
                    markEvent("lv_rm_listener")
                    eventLogger.logEvent("lv_rm_listener",
                        "call",
                        mRoom.userInfo.suid.toString())
                }
                // The call card requires a real login unless the device config enables calls for
                // others.
                if (!(mRootStore.account.isRealLoginAccount() || mDeviceMemberConfig.callEnable)) {
                    RouteLauncher.openLoginHalfPage("live")
                    return
                }
                val action = (requireView().findViewById<LinearLayout>(R.id.call_card_view).tag
                        as? CallContent)?.action
                // With no stored call content, or an action of 3 or 4, the room's callSwitch must
                // be on, or a toast is shown. Any other stored action skips this check.
                if (action == null || action == 3 || action == 4) {
                    if (!mRoom.callSwitch) {
                        Toaster.show(AppR.string.pu)
                        return
                    }
                }
                (activity as? RoomActivity)?.requestRecordPermission { granted ->
                    if (!granted) {
                        return@requestRecordPermission
                    }
                    if (!mVoiceCallFragment.isAdded) {
                        // The voice call fragment is added only when it is not added and no
                        // fragment with its tag exists. The transaction hides this screen and goes
                        // on the back stack, so back returns here.
                        if (activity?.supportFragmentManager?.findFragmentByTag(
                                "VoiceCallFragment"
                            ) == null
                        ) {
                            (activity?.supportFragmentManager ?: throw NullPointerException())
                                .beginTransaction()
                                .hide(this@RoomFragment)
                                .add(AppR.id.mg,
                                    mVoiceCallFragment,
                                    "VoiceCallFragment")
                                .addToBackStack(null)
                                .show(mVoiceCallFragment)
                                .commitAllowingStateLoss()
                        }
                    }
                }
            }
            AppR.id.unread_new_msg,
            AppR.id.as6 -> {
                // Jumps to the last message and clears the unread count and banner.
                requireView().findViewById<RecyclerView>(R.id.chatList)
                    .scrollToPosition(mMsgAdapter.itemCount - 1)
                requireView().findViewById<TextView>(R.id.unread_new_msg).apply {
                    visibility = View.GONE
                }
                unReadMsgCount = 0
            }
            AppR.id.follow_btn,
            AppR.id.u0 -> {
                mEventLogger.run {
                    markEvent("lv_rm_listener")
                    eventLogger.logEvent("lv_rm_listener",
                        "follow",
                        mRootStore.account.suid.toString())
                }
                // Following needs a real login, with no device config override.
                if (!(mRootStore.account.isRealLoginAccount())) {
                    RouteLauncher.openLoginHalfPage("live")
                    return
                }
                // The button is disabled until the request ends, so repeated taps do not send
                // repeated follows.
                requireView().findViewById<TextView>(R.id.follow_btn).apply {
                    isEnabled = false
                }
                mLiveDataManager
                    .follow(mRoom.userInfo.suid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Success marks the host as followed locally, which hides the button and
                        // sends a follow message. Failure shows a toast and enables the button
                        // again.
                        mSocialDateOfRoom.isFollowed = true
                        onFollowBroadCaster(mSocialDateOfRoom.isFollowed)
                    }, { throwable ->
                        Toaster.show(AppR.string.a2s)
                        view?.findViewById<TextView>(R.id.follow_btn)?.isEnabled = true
                    })
            }
            AppR.id.listeningListIcon,
            AppR.id.a24 -> {
                // Social data is passed as null until it has loaded, as for the user info dialog.
                if (!::mSocialDate.isInitialized) {
                    // Both paths hand the dialog a new list copied from the strip's members, so
                    // later member updates do not change the open dialog.
                    ListeningUsersDialogFragment.newInstance(mRoom, arrayListOf<LiveUser>().apply { addAll(mRoomMemberAdapter.data) }, null)
                        .show(activity?.supportFragmentManager ?: throw NullPointerException(), "listening users")
                    return
                }
                val users = arrayListOf<LiveUser>()
                users.addAll(mRoomMemberAdapter.data)
                val fragment = ListeningUsersDialogFragment.newInstance(mRoom,
                    users,
                    mSocialDate)
                fragment.show(activity?.supportFragmentManager
                        ?: throw NullPointerException(),
                    "listening users")
            }
            AppR.id.gift -> {
                // A second tap while the gift dialog is added does nothing, so it is never shown
                // twice.
                if (mGiftDialogFragment.isAdded) return
                mGiftDialogFragment.show(activity?.supportFragmentManager
                        ?: throw NullPointerException(),
                    "gift")
            }
            AppR.id.notice,
            AppR.id.a93 -> {
                // The notice icon toggles the popup: a showing popup is dismissed, otherwise a new
                // one is built.
                val window = mPopupNoticeWindow
                if (window != null && window.isShowing) {
                    mPopupNoticeWindow?.dismiss()
                } else {
                    showPopupNotice(v ?: throw NullPointerException())
                }
            }
            AppR.id.like -> {
                // A like is refused with a toast unless the like button is selected.
                if (!requireView().findViewById<ImageView>(R.id.like).isSelected) {
                    Toaster.show(AppR.string.tw)
                    return
                }
                // nextInt excludes its upper bound, so each tap adds 4 or 5 likes to the bubbles
                // and the like counter.
                val likeCount = Random.nextInt(4, 6)
                requireView().findViewById<LoveBubbleView>(R.id.loveBubbleView).addBubbles(likeCount)
                mSummaryStats.apply {
                    this.likeCount += likeCount
                    requireView().findViewById<TextView>(R.id.favorite).let {
                        it.text = mSummaryStats.likeCount.toString()
                    }
                }
                // The like is sent both as a live message and to roomLike with room_id and
                // like_count. The API result and errors are ignored.
                mLiveManager.sendLikeMessage(likeCount, "")
                val params = HashMap<String, Any>()
                params["room_id"] = mRoom.id
                params["like_count"] = likeCount
                mLiveDataManager.liveApi
                    .roomLike(params)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {})
                // After one like, the like button gives way to share, and the per-room extra keeps
                // that swap for the next time the screen is created.
                with(requireView().findViewById<ImageView>(R.id.like)) {
                    visibility = View.GONE
                }
                requireView().findViewById<ImageView>(R.id.share).apply {
                    visibility = View.VISIBLE
                }
                LiveConfig.instance.putExtra("${mRoom.id}_shareVisible", true)
            }
            AppR.id.mute,
            AppR.id.a82 -> {
                // Toggles from the mute state stored in LiveConfig, false when absent. The
                // button's selected state shows the new value.
                val isMute = LiveConfig.instance.getExtra("rtc_is_mute") as Boolean? ?: false
                mLiveManager.muteLocalAudioStream(!isMute)
                requireView().findViewById<ImageView>(R.id.mute).apply {
                    isSelected = !isMute
                }
            }
            AppR.id.loveBubbleView,
            AppR.id.a3r -> {
                // Tapping the bubble area closes the input bar and the keyboard.
                requireView().findViewById<LinearLayout>(R.id.input_layout).visibility = View.GONE
                AppUtils.hideSoftInput(requireView().findViewById<CustomEditText>(R.id.input_msg))
            }
        }
    }

    /**
     * Builds a fresh popup from the room's name, notice, private flag and password each time it is
     * shown.
     */
    private fun showPopupNotice(anchor: View) {
        mEventLogger.run {
            markEvent("lv_rm_listener")
            eventLogger.logEvent("lv_rm_listener",
                "notice",
                "")
        }
        mPopupNoticeWindow = PopupWindow(anchor.context)
        val layout = LayoutInflater.from(context).inflate(AppR.layout.pa, null)
        layout.findViewById<TextView>(R.id.title).apply {
            text = mRoom.name
        }
        layout.findViewById<TextView>(R.id.noticeView).apply {
            text = mRoom.notice
        }
        // The private card shows for private rooms, the password card when a password is set, and
        // the notice text only when it is not empty.
        layout.findViewById<CardView>(R.id.private_room).apply {
            visibility = if (mRoom.isPrivate) View.VISIBLE else View.GONE
        }
        layout.findViewById<CardView>(R.id.pass_word).apply {
            visibility =
                if (mRoom.password.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE
        }
        layout.findViewById<TextView>(R.id.noticeView).apply {
            visibility =
                if (mRoom.notice.isNullOrEmpty())
                    View.GONE
                else
                    View.VISIBLE
        }
        mPopupNoticeWindow?.setBackgroundDrawable(
            (context ?: throw NullPointerException()).resources.getDrawable(AppR.drawable.kq)
        )
        // The popup takes touches but not focus, and touches outside it are passed to the window
        // beneath.
        mPopupNoticeWindow?.isOutsideTouchable = true
        mPopupNoticeWindow?.isTouchable = true
        mPopupNoticeWindow?.isFocusable = false
        mPopupNoticeWindow?.contentView = layout
        // The popup is dismissed when the anchor leaves its window, and the listener then removes
        // itself so it runs only once.
        anchor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                mPopupNoticeWindow?.dismiss()
                anchor.removeOnAttachStateChangeListener(this)
            }
        })
        layout.requestLayout()
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // x is the screen width minus ScreenUtils.dipToPx(318). y is the anchor's screen top plus
        // half its height plus 15. With width 1080, a result of 954, top 200 and height 96, the
        // popup sits at 126, 263.
        mPopupNoticeWindow?.showAtLocation(anchor, Gravity.NO_GRAVITY,
            ScreenUtils.getScreenWidth(context ?: throw NullPointerException()) - ScreenUtils.dipToPx(318),
            anchor.height / 2 + location[1] + 15)
    }

    /**
     * Request code 1001 counts as a share success whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001) {
            mMsgAdapter.onShareSuccess()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A dialog that cannot be cancelled. Its button finishes the activity, and a two-second timer
     * finishes it anyway if the button is not pressed.
     */
    internal fun showBlockedDialog() {
        val ctx = context ?: throw NullPointerException()
        val dialog = MaterialDialog(ctx)
        dialog.message(AppR.string.pt)
        dialog.positiveButton(AppR.string.a0d) {
            activity?.finish()
        }
        dialog.cancelable(false)
        dialog.show()
        Observable.timer(2, TimeUnit.SECONDS).subscribe({
            activity?.finish()
        }, {

        })
    }

    /**
     * Shown for an ActionEvent. It uses the same non-cancellable pattern as the blocked dialog,
     * with its own message.
     */
    private fun showKickedDialog() {
        val ctx = context ?: throw NullPointerException()
        val dialog = MaterialDialog(ctx)
        dialog.message(AppR.string.pz)
        dialog.positiveButton(AppR.string.a0d) {
            activity?.finish()
        }
        dialog.cancelable(false)
        dialog.show()
        Observable.timer(2, TimeUnit.SECONDS).subscribe({
            activity?.finish()
        }, {

        })
    }

    /**
     * Dismisses an added gift dialog, then replaces this fragment with RoomClosedFragment, passing
     * the room and the event source. State loss is allowed, so it can run from callbacks after
     * state was saved.
     */
    private fun showClosedFragment() {
        mGiftDialogFragment.apply {
            if (isAdded)
                mGiftDialogFragment.dismissAllowingStateLoss()
        }
        val args = Bundle()
        args.putParcelable("room", mRoom)
        args.putString("event_source", mEventSource)
        (context ?: throw NullPointerException()).let {
            Fragment.instantiate(it,
                RoomClosedFragment::class.java.name,
                args)
        }.also { fragment: Fragment ->
            (activity ?: throw NullPointerException()).supportFragmentManager
                .beginTransaction()
                .replace(AppR.id.mg, fragment)
                .show(fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Puts a user on the call plugin, skipping the host and a finishing activity. A member already
     * listed is used directly, and anyone else is looked up by profile.
     */
    private fun addJoinedUserToPlugin(suid: Int) {
        if (suid != mRoom.userInfo.suid && !(context as Activity).isFinishing) {
            mRoomMemberAdapter.data.find {
                it.suid == suid
            }?.let {
                view?.findViewById<RoomMultiCallPlugins>(R.id.multiCall)?.apply {
                    addUser(it.toUserInfo())
                }
            } ?: kotlin.run {
                // If the profile request fails, a bare UserInfo with the suid and empty strings is
                // added, so the user still appears on the call.
                lifecycleSubscribe(
                    mLiveDataManager.getUserProfile(suid).observeOn(AndroidSchedulers.mainThread()),
                    {
                        view?.findViewById<RoomMultiCallPlugins>(R.id.multiCall)?.apply {
                            addUser(it.account.toUserInfo())
                        }
                    },
                    {
                        view?.findViewById<RoomMultiCallPlugins>(R.id.multiCall)?.apply {
                            addUser(UserInfo(suid, 0, "", ""))
                        }
                    }
                )
            }
        }
    }

    /** The profile card followed or unfollowed the host: the follow button follows it. */
    fun onHostFollowChanged(isFollowed: Boolean) = onFollowBroadCaster(isFollowed)
}

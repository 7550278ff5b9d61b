/*
 * Runs the host's screen of a live room. onCreate reads the room from the arguments. onViewCreated
 * wires the chat list, the member list, the voice-call list and the child fragments, then asks
 * RoomActivity for permission, fetches fresh room info and only then registers the event handler
 * and joins the room through LiveManager. The IM and RTC callbacks, the expiry check and the room
 * accessors below update the status views and mRoom. Three RxJava interval streams, bound by
 * lifecycleSubscribe, poll summary stats each minute and the member list every three minutes, and
 * redraw the elapsed time each second. Leaving goes through onBackPressed, which first slides the
 * live-data panel away and then confirms before leaving and swapping in BroadcasterClosedFragment.
 */
package fm.welvilin.live.ui.room.broadcaster
import app.store.reducers.observeGiftListState
import fm.welvilin.audio.radio.podcast.data.local.autoRecord
import app.data.mFirebaseAnalytics
import app.data.prepareEvent

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.toast.ToastUtils
import app.util2.TimeFormatter
import app.ui.WindowUtils
import fm.welvilin.live.ui.utils.LiveUtils as CollectionUtils
import app.live.room.setup.broadcaster.InputBackPressListener
import app.live.room.setup.broadcaster.InputFocusListener
import app.live.room.setup.broadcaster.LiveDataLayoutListener
import app.live.room.setup.broadcaster.SendMessageActionListener
import app.live.log.LiveLogger
import gift.display.DisplayModeListener
import app.live.state.LiveGiftListReducer
import app.im.event.message.content.typed.SystemTipContent
import app.live.retry.MessageFactory
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audiobook.radio.podcastz.R as AppR
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.StateObservables
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import ui.widget.TooltipPopup as BubblePopupWindow
import fm.welvilin.audio.radio.podcast.ui.util.router.CountryUtil
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.ui.views.textview.CustomEditText
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.gift.GiftList
import fm.welvilin.live.model.data.info.JoinRequest
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.room.RoomSummaryStats
import fm.welvilin.live.model.data.topfans.LiveUser
import live.event.im.action.ImErrorEvent
import fm.welvilin.live.model.event.im.message.MessageDirectional
import app.im.event.message.TimedMessageEvent
import app.rtc.event.ConnectionInterruptedEvent
import app.rtc.event.NetworkQualityEvent
import app.live.event.EventHandler
import fm.welvilin.live.ui.gift.widget.DisplayMode
import fm.welvilin.live.ui.gift.widget.VisualFeastLayout
import fm.welvilin.live.ui.room.BackFragment
import fm.welvilin.live.ui.room.ListeningUsersDialogFragment
import fm.welvilin.live.ui.room.LiveUserInfoDialog
import fm.welvilin.live.ui.room.RoomActivity
import fm.welvilin.live.ui.room.listener.RoomMemberAdapter
import fm.welvilin.live.ui.room.msg.MsgAdapter
import fm.welvilin.live.ui.share.LiveShareDialog
import fm.welvilin.live.ui.widget.LoveBubbleView

/**
 * The fragment is its own click listener, so one onClick handles every view registered in
 * onViewCreated. Nearly every view is reached with findView plus !!, so the UI methods here throw
 * unless the view exists.
 */
class BroadcasterFragment : BackFragment(), View.OnClickListener {

    @Inject
    lateinit var mRootStore: RootStore
    @Inject
    lateinit var mDataStore: StateObservables
    @Inject
    lateinit var mLiveManager: LiveManager
    @Inject
    lateinit var mLiveDataManager: LiveDataManager
    @Inject
    lateinit var mPreferencesManager: PreferencesManager
    @Inject
    lateinit var mMsgAdapter: MsgAdapter
    @Inject
    lateinit var mRoomMemberAdapter: RoomMemberAdapter
    @Inject
    lateinit var mVoiceListAdapter: VoiceCallListAdapter
    @Inject
    lateinit var mClickUtil: SingleClickUtil
    @Inject
    lateinit var mEventLogger: WelviLinEventLogger

    /**
     * Set from the "room" argument in onCreate. It is replaced by each getRoomInfo result in
     * onViewCreated and onResume, so readers always see the latest fetched copy.
     */
    lateinit var mRoom: Room
    /**
     * Starts as the room's onlineCount with zero likes and diamonds. Each successful one-minute
     * stats response replaces it, and updateOnLineCount compares its count against the member list
     * size.
     */
    lateinit var mSummaryStats: RoomSummaryStats
    /**
     * Becomes an empty string when the argument is missing. It is sent as a parameter of the
     * impression event in onViewCreated.
     */
    lateinit var mEventSource: String
    lateinit var mVoiceCallListFragment: VoiceCallListDialogFragment
    lateinit var mMenuDialogFragment: BroadcasterMenuDialogFragment
    lateinit var mLiveDataFragment: BroadcasterLiveDataFragment
    /**
     * Neither animator is assigned in the code shown here. Both are checked with isStarted before
     * one is started, so the in and out slides of the live-data panel never run together, and
     * lateinit access throws if they are still unset.
     */
    lateinit var mLiveDataInAnimate: ObjectAnimator
    lateinit var mLiveDataOutAnimate: ObjectAnimator
    @JvmField
    var mVoiceCallTipPopup: BubblePopupWindow? = null
    /**
     * Assigned only when the observed gift state is non-null, so reading it before the first gift
     * list arrives throws.
     */
    internal lateinit var mGiftList: GiftList
    /**
     * Counts taps on the online count. Because the check is ++count > 8, the ninth tap turns on
     * debug mode, and later taps do nothing.
     */
    private var mOnLineClickCount = 0
    /**
     * Set in onPause and cleared at the end of onResume. This way, room info is fetched again only
     * when resuming after a pause and not on the first resume.
     */
    internal var isPaused = false
    /**
     * Counts messages that arrived while the list was away from its bottom. It resets whenever the
     * list is scrolled or jumped to the end.
     */
    internal var unReadMsgCount = 0
    /**
     * Once set true by the tap counter it never goes back to false. It decides whether the
     * imStatus and rtcStatus debug labels are shown.
     */
    private var mDebug = false
    /**
     * Stays 0 until IM event code 5. After that, checkMsgEventIsExpired treats any message sent
     * earlier as expired.
     */
    private var joinedTimestamp = 0L;

    /**
     * The room's IM and RTC events go to BroadcasterEventHandler.
     */
    private val eventHandler = EventHandler(BroadcasterEventHandler(this))

    /** Looks up a view of this fragment's layout; null while no view is created. */
    fun <T : View> findView(id: Int): T? = view?.findViewById(id)

    /**
     * Only codes 1, 2, 3 and 5 change anything, and each one sets the imStatus text, which is
     * visible only in debug mode. Code 5 also records the time, hides the loading overlay and, for
     * a private room, shows a tooltip.
     */
    fun handleIMStateEvent(event: ImErrorEvent) {
        when (event.code) {
            1 -> {
                findView<TextView>(R.id.imStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                findView<TextView>(R.id.imStatus)!!.text = resources.getString(AppR.string.px)
            }
            2 -> {
                findView<TextView>(R.id.imStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                findView<TextView>(R.id.imStatus)!!.text = resources.getString(AppR.string.pw)
            }
            3 -> {
                findView<TextView>(R.id.imStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                findView<TextView>(R.id.imStatus)!!.text = resources.getString(AppR.string.pv)
            }
            5 -> {
                // The same timestamp is stored both here, for the expiry check, and in LiveConfig
                // under the extras key, so code outside this fragment can read it.
                joinedTimestamp = System.currentTimeMillis()
                LiveConfig.instance.putExtra("extras_expired_reference_timestamp", joinedTimestamp)

                findView<FrameLayout>(R.id.loading_layout)!!.visibility = View.GONE
                findView<TextView>(R.id.imStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                findView<TextView>(R.id.imStatus)!!.text = resources.getString(AppR.string.py)

                val room1 = mRoom
                // The tooltip is anchored to the share icon and capped at 250 dp, converted to
                // pixels by WindowUtils.
                if (room1.isPrivate) {   // alert private room
                    val tooltipText = getString(AppR.string.pi)
                    val tooltipPopup = BubblePopupWindow(context)
                    CountryUtil.setTipText(tooltipPopup, tooltipText)
                    tooltipPopup.maxWidth = WindowUtils.dipToPx(250)
                    tooltipPopup.setGravity(Gravity.CENTER_HORIZONTAL)
                    tooltipPopup.showAt(findView<ImageView>(R.id.share)!!)
                }
            }
        }
    }

    /**
     * The network warning is shown whatever mDebug is. Only the rtcStatus text is limited to debug
     * mode.
     */
    fun handleConnectionInterruptedEvent(event: ConnectionInterruptedEvent) {
        findView<TextView>(R.id.rtcStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
        findView<TextView>(R.id.rtcStatus)!!.text = resources.getString(AppR.string.qf)
        findView<TextView>(R.id.network_warning)!!.visibility = View.VISIBLE
    }

    /**
     * Maps rxQuality by ordinal: 0 shows Unknown, 1 or 2 shows Good, 3 to 5 show Bad and 6 shows
     * Down. The warning is hidden only for Good, so ordinal 4 gives "Bad" with the warning
     * visible. Ordinals outside 0 to 6 leave the views unchanged.
     */
    fun handleNetworkQualityEvent(event: NetworkQualityEvent) {
        when (event.rxQuality.ordinal) {
            0 -> {
                findView<TextView>(R.id.rtcStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                findView<TextView>(R.id.rtcStatus)!!.text = "Unknown"
                findView<TextView>(R.id.network_warning)!!.visibility = View.VISIBLE
            }
            1, 2 -> {
                findView<TextView>(R.id.rtcStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                findView<TextView>(R.id.rtcStatus)!!.text = "Good"
                findView<TextView>(R.id.network_warning)!!.visibility = View.GONE
            }
            3, 4, 5 -> {
                findView<TextView>(R.id.rtcStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                findView<TextView>(R.id.rtcStatus)!!.text = "Bad"
                findView<TextView>(R.id.network_warning)!!.visibility = View.VISIBLE
            }
            6 -> {
                findView<TextView>(R.id.rtcStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                findView<TextView>(R.id.rtcStatus)!!.text = "Down"
                findView<TextView>(R.id.network_warning)!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A message counts as stale if its own isExpired says so or it was sent before
     * joinedTimestamp. With joinedTimestamp 1000, a message sent at 900 is expired even when
     * isExpired is false. Before code 5 the bound is 0, so only sentTime values below zero fail
     * that test.
     */
    fun checkMsgEventIsExpired(event: TimedMessageEvent<*>): Boolean {
        val expired: Boolean = event.isExpired() || event.sentTime < joinedTimestamp
        LiveLogger.logDebug("checkMsgEventIsExpired(${event.sender}): $expired")
        return expired
    }

    /** BroadcasterEventHandler's names: the expiry check above, and whether the fragment still takes events. */
    fun checkMsgEventIsExpired2(event: TimedMessageEvent<*>) = checkMsgEventIsExpired(event)
    fun canHandleEvent() = isAlive()

    /** RoomUpdateHandler's names: whether the fragment still takes the menu's room changes, and the room it shows. */
    fun isBroadcasting() = isAlive()
    /**
     * Reads mRoom on each access, so callers get the room most recently fetched rather than the
     * one first passed in.
     */
    val room: Room get() = mRoom

    /**
     * The dialog cannot be cancelled, and its button finishes the activity.
     */
    @SuppressLint("CheckResult")
    fun showKickedDialog() {
        val dialog = MaterialDialog(context!!)
        dialog.title(AppR.string.pz)
        dialog.positiveButton(AppR.string.a0d) {
            activity?.finish()
        }
        dialog.cancelable(false)
        dialog.show()

        // The timer finishes the activity after two seconds whether or not the button was pressed.
        // It uses activity?. so the call does nothing once the fragment is detached.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribe({ activity?.finish() }, { it.printStackTrace() })
    }

    fun updateOnLineCount() {
        // Shows the larger of the server's count and the loaded member list size. A count of 30
        // with 45 loaded members displays 45. The safe-call lets it run while the view is gone.
        val countUp = Math.max(mSummaryStats.count, mRoomMemberAdapter.data.size)
        findView<TextView>(R.id.onLinesCount)?.text = countUp.toString()
    }

    fun showUserInfoDialog(user: UserInfo) {
        val room = mRoom
        // The cast requires the fragment to be hosted in a FragmentActivity.
        LiveUserInfoDialog.newInstance(user, room, null)
                .show((context as FragmentActivity).supportFragmentManager, "user info")
    }

    fun updateRoomInfo(room: Room) {
        val now = System.currentTimeMillis()
        // The elapsed time is now minus mRoom.begin. A room that began 90,000 ms ago shows
        // formatDuration(90000), and a begin at or after now hides the label.
        val enter = now - mRoom.begin
        if (enter > 0) {
            findView<TextView>(R.id.time_length)!!.visibility = View.VISIBLE
            findView<TextView>(R.id.time_length)!!.text = TimeFormatter.formatDuration(enter)
        } else {
            findView<TextView>(R.id.time_length)!!.visibility = View.GONE
        }

        findView<TextView>(R.id.name)!!.text = room.userInfo.name
        findView<ImageView>(R.id.private_room)!!.visibility = if (room.isPrivate) View.VISIBLE else View.GONE
        val context = context!!
        // The same drawable serves as placeholder, error and fallback image, so a null portrait
        // URL still shows an icon.
        app.image.glide.GlideApp.with(context!!)
                .asBitmap()
                .load(mRoom.userInfo.portraitUrl)
                .placeholder(AppR.drawable.a4a)
                .error(AppR.drawable.a4a)
                .fallback(AppR.drawable.a4a)
                .into(findView<ImageView>(R.id.icon)!!)
    }

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    fun autoScrollToBottom(forceToBottom: Boolean = false) {
        val lm = findView<RecyclerView>(R.id.chatList)!!.layoutManager as LinearLayoutManager
        val lastVisible = lm.findLastVisibleItemPosition()
        // A message is counted as unread when a tip popup is open, even if forced, or when the
        // last visible row is more than two rows above the end. With 20 items, a last visible row
        // of 17 counts as unread, while 18 scrolls to row 19. A last visible row of 0 is treated
        // as at the bottom.
        if (mMsgAdapter.tipPopupWindow != null
                || (lastVisible != 0 && !forceToBottom && lastVisible < mMsgAdapter.itemCount - 2)) {
            unReadMsgCount++;
            findView<TextView>(R.id.unread_new_msg)!!.visibility = View.VISIBLE
            findView<TextView>(R.id.unread_new_msg)!!.text = resources.getString(AppR.string.q_, unReadMsgCount.toString())
        } else {
            unReadMsgCount = 0;
            findView<RecyclerView>(R.id.chatList)!!.scrollToPosition(mMsgAdapter.itemCount - 1)
            mMsgAdapter.tipPopupWindow?.dismiss()
            findView<TextView>(R.id.unread_new_msg)!!.visibility = View.GONE
        }
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun onClick(view: View?) {
        // Every click passes through mClickUtil, so rapid repeat taps on any view are dropped.
        if (!mClickUtil.canClick()) {
            return
        }

        when (view?.id) {
            AppR.id.onLinesCount,
            AppR.id.a9i -> {
                // Debug mode makes the member adapter redraw in its debug form and reveals both
                // status labels.
                if (++mOnLineClickCount > 8 && !mDebug) {
                    mDebug = true
                    mRoomMemberAdapter.debugMode = true
                    mRoomMemberAdapter.notifyDataSetChanged()

                    findView<TextView>(R.id.imStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                    findView<TextView>(R.id.rtcStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
                }
            }
            AppR.id.close,
            AppR.id.l3 -> {
                activity?.onBackPressed()
            }
            AppR.id.roomInfoLayout,
            fm.welvilin.audiobook.radio.podcastz.R.id.icon, AppR.id.ag2 -> {
                showUserInfoDialog(mRoom.userInfo)
            }
            AppR.id.likeCountLayout,
            AppR.id.a1h -> {
                RouteLauncher.openRoomSetup()
            }
            AppR.id.sendMsg,
            AppR.id.ahy -> {
                // The send event is logged even when the input is empty.
                mEventLogger.prepareEvent("lv_rm_creator")
                mEventLogger.mFirebaseAnalytics.logEvent("lv_rm_creator", "msg_send", "");
                // Empty input sends nothing, but the field is cleared either way. Whitespace-only
                // text is not empty, so it is sent.
                if (findView<CustomEditText>(R.id.input_msg)!!.text.toString().isNotEmpty()) {
                    mLiveManager.sendTextMessage(findView<CustomEditText>(R.id.input_msg)!!.text.toString())
                }

                findView<CustomEditText>(R.id.input_msg)!!.setText("")
            }
            AppR.id.input_text_btn,
            AppR.id.zr -> {
                findView<LinearLayout>(R.id.input_layout)!!.visibility = View.VISIBLE;
                findView<CustomEditText>(R.id.input_msg)!!.requestFocus();
                AppUtils.showSoftInput2(activity, findView<CustomEditText>(R.id.input_msg))
            }
            AppR.id.menu,
            AppR.id.a55 -> {
                // The menu gets a copy of the room, so changes it makes do not touch mRoom
                // directly.
                mMenuDialogFragment.room = mRoom.copy()
                mMenuDialogFragment.setupCallback = {
                    if (!mLiveDataInAnimate.isStarted && !mLiveDataOutAnimate.isStarted) {
                        mLiveDataInAnimate.start();
                        mLiveDataFragment.setShowing(true)
                    }
                }
                mMenuDialogFragment.dismissListener = {
                    if (!mLiveDataOutAnimate.isStarted) {
                        mLiveDataOutAnimate.start();
                        mLiveDataFragment.setShowing(false)
                    }
                }
                mMenuDialogFragment.dismissListener = RoomUpdateHandler(mMenuDialogFragment, this)
                mMenuDialogFragment.show(activity?.supportFragmentManager!!, "menus")
            }
            AppR.id.share,
            AppR.id.ai6 -> {
                mEventLogger.prepareEvent("lv_rm_creator")
                // The share event carries the account's suid from the root store.
                mEventLogger.mFirebaseAnalytics.logEvent("lv_rm_creator", "share", mRootStore.account.suid.toString());

                val dialogFragment = LiveShareDialog()
                val room = mRoom
                val context = context!!
                // A missing portrait falls back to an empty cover string.
                val cover = if (room.userInfo!!.portraitUrl != null) {
                    room.userInfo!!.portraitUrl!!
                } else {
                    ""
                }
                val shareUrl = "https://share.example/vlva/" + room.id
                val source = "lv_room"
                val sourceID = room.id
                // The title and the button text use the same arguments with different format
                // strings. The tag has its spaces removed, or is empty when null.
                val shareTitle = context.resources.getString(
                        AppR.string.uo, room.name, room.tag?.let { CollectionUtils.removeSpaces(
                        it) } ?: "", shareUrl)
                val shareButton = context.resources.getString(
                        AppR.string.up, room.name, room.tag?.let { CollectionUtils.removeSpaces(
                        it) } ?: "", shareUrl)
                val infoDes = context.resources.getString(AppR.string.uv)
                dialogFragment.shareContent(infoDes, shareTitle, shareButton, source, sourceID, shareUrl, cover, null)
                dialogFragment.show(this.activity?.supportFragmentManager!!, "share")
            }
            AppR.id.callContainer,
            AppR.id.ih -> {
                (activity as? RoomActivity)?.isPermissionChecked {
                    if (it) {
                        // The voice-call list opens only after RoomActivity grants permission, and
                        // only if it is not already added, so repeated taps do not show it twice.
                        if (!mVoiceCallListFragment.isAdded) {
                            mVoiceCallListFragment.show(activity?.supportFragmentManager!!, "voice list")
                        }
                    }
                }
            }
            // Jumping to the end by hand also clears the unread count and hides its hint.
            AppR.id.unread_new_msg,
            AppR.id.as6 -> {
                // unread message div
                findView<RecyclerView>(R.id.chatList)!!.scrollToPosition(mMsgAdapter.itemCount - 1);
                findView<TextView>(R.id.unread_new_msg)!!.visibility = View.GONE;
                unReadMsgCount = 0;
            }
            AppR.id.listeningListIcon,
            AppR.id.a24 -> {
                // The dialog gets a new ArrayList holding the adapter's current members.
                ListeningUsersDialogFragment.newInstance(mRoom, ArrayList<LiveUser>().also {
                    it.addAll(mRoomMemberAdapter.data)
                }, null).show(activity?.supportFragmentManager!!, "listening users")
            }
            AppR.id.mute,
            AppR.id.a82 -> {
                // A selected mute button means muted. The new state is passed straight to
                // muteLocalAudioStream, so the button and the audio stream stay in step.
                val selected = findView<ImageView>(R.id.mute)!!.isSelected
                findView<ImageView>(R.id.mute)!!.isSelected = !selected

                mLiveManager.muteLocalAudioStream(findView<ImageView>(R.id.mute)!!.isSelected);

                mEventLogger.prepareEvent("lv_rm_creator")
                // The event records the new state, which the button now holds.
                findView<ImageView>(R.id.mute)!!.isSelected.let { selected ->
                    mEventLogger.mFirebaseAnalytics.logEvent("lv_rm_creator", "mute", if (selected) "on" else "off");
                }
                // The toast follows the new state: u4 after muting and ue after unmuting.
                if (findView<ImageView>(R.id.mute)!!.isSelected) {
                    ToastUtils.showToastResource(AppR.string.u4)
                } else {
                    ToastUtils.showToastResource(AppR.string.ue)
                }
            }
            // Tapping the bubble area closes the text input and its keyboard.
            AppR.id.loveBubbleView,
            AppR.id.a3r -> {
                findView<LinearLayout>(R.id.input_layout)!!.visibility = View.GONE;
                AppUtils.hideSoftInput(findView<CustomEditText>(R.id.input_msg))
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The "room" argument must be present, because the !! throws otherwise. The member adapter
        // gets the room and its user-info callback here, before any view exists.
        mRoom = arguments!!.getParcelable("room")!!
        mEventSource = arguments!!.getString("event_source") ?: ""
        mSummaryStats = RoomSummaryStats(mRoom.onlineCount, 0, 0)
        mRoomMemberAdapter.mRoom = mRoom
        mRoomMemberAdapter.onShowUserInfoCallback = this::showUserInfoDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the handlers registered in onViewCreated. eventHandler is unregistered even if
        // the room info request failed before it was registered.
        mLiveManager.unregister(eventHandler)
        mVoiceListAdapter.mLiveManager.unregister(mVoiceListAdapter.eventHandler)
    }

    override fun layoutResId(): Int {
        return AppR.layout.fy
    }

    override fun onPause() {
        super.onPause()
        isPaused = true;
    }

    /**
     * The status bar is set light only while userVisibleHint is true.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            WindowUtils.setLightStatusBar(activity!!, false);
        }
        // Refreshes the room only after a pause. The request runs on io and its result is
        // delivered on the main thread, where it replaces mRoom and redraws the header.
        if (isPaused) {
            mLiveDataManager.getRoomInfo(mRoom.id!!)
                    .compose(lifecycleSubscribe())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        mRoom = it
                        updateRoomInfo(mRoom)
                    }, { it.printStackTrace() })
        }
        isPaused = false
    }

    /**
     * The order matters. The adapters, listeners and child fragments are set up first, then the
     * join path runs, and the join path needs the permission callback and a fresh room before it
     * registers eventHandler and calls joinRoom.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        WindowUtils.setFullscreenLayout(activity!!, false);
        mEventLogger.prepareEvent("lv_rm_creator_imp")
        mEventLogger.mFirebaseAnalytics.logEvent("lv_rm_creator_imp", mEventSource, mRoom.id.toString())

        mVoiceCallListFragment = VoiceCallListDialogFragment()
        val callback = object : VoiceCallListDialogFragment.CallListStatusCallback {
            override fun onCallCountChanged(callCount: Int, selectedCount: Int) {
                // Updates that arrive while the fragment is not visible are ignored.
                if (!isVisible) {
                    return
                }
                // The call icon is selected when any selected entry exists, and the badge is shown
                // only for a count above zero.
                findView<ImageView>(R.id.call)!!.isSelected = selectedCount > 0
                findView<TextView>(R.id.callCount)!!.text = callCount.toString()
                findView<TextView>(R.id.callCount)!!.visibility = if (callCount > 0) View.VISIBLE else View.GONE
                // A tag is expected whenever the popup exists, and it is read as an Int suid to
                // find that user in the voice list.
                if (mVoiceCallTipPopup != null && findView<FrameLayout>(R.id.callContainer)!!.tag != null) {
                    val tag = findView<FrameLayout>(R.id.callContainer)!!.tag as Int
                    val idx = mVoiceListAdapter.data.indexOfFirst { it.info.userInfo.suid == tag }
                    if (idx == -1) { // current anchor data is removed
                        mVoiceCallTipPopup?.dismiss()
                        mVoiceCallTipPopup = null
                    }
                }
            }
        }
        val room = mRoom
        mVoiceCallListFragment.room = room
        mVoiceCallListFragment.mVoiceListAdapter = mVoiceListAdapter
        mVoiceListAdapter.room = room
        mVoiceListAdapter.mLiveManager.register(mVoiceListAdapter.eventHandler)
        // Both arguments get the adapter's full size, so the call icon is selected whenever the
        // list is non-empty.
        mVoiceCallListFragment.mVoiceListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val count = mVoiceListAdapter.data.size
                callback.onCallCountChanged(count, count)
            }
        })
        // The child live-data fragment gets the same room under the same argument key.
        // commitAllowingStateLoss lets the transaction go through even after the state is saved.
        mLiveDataFragment = BroadcasterLiveDataFragment().also {
            val room = mRoom
            it.arguments = Bundle().apply { putParcelable("room", room) }
        }
        childFragmentManager.beginTransaction()
                .replace(AppR.id.a2a, mLiveDataFragment)
                .show(mLiveDataFragment)
                .commitAllowingStateLoss()

        mMenuDialogFragment = BroadcasterMenuDialogFragment()

        // When gifts switch to STRIKING display, the input and keyboard are closed so they do not
        // cover the effect.
        findView<VisualFeastLayout>(R.id.visualFeast)!!.setVisualFeastCallback(object : DisplayModeListener {
            override fun onModeChanged(mode: DisplayMode) {
                if (mode == DisplayMode.STRIKING) {
                    findView<LinearLayout>(R.id.input_layout)!!.visibility = View.GONE;
                    AppUtils.hideSoftInput(findView<CustomEditText>(R.id.input_msg))
                }
            }
        })

        mMsgAdapter.bindRoom(mRoom)
        // Taps on names in the chat are throttled by the same click gate as onClick.
        mMsgAdapter.onShowUserInfoCallback = callback@{
            if (!mClickUtil.canClick()) {
                return@callback
            }
            showUserInfoDialog(it)
        }
        mMsgAdapter.mOnSendMsgToUserCallback = UserMentionHandler(this)
        // Each new message goes through autoScrollToBottom, which either follows the list or
        // counts it as unread.
        mMsgAdapter.onNewMsgCallback = {
            autoScrollToBottom()
        }
        // A local system tip is added as the chat's first entry.
        mMsgAdapter.addMsgData(MessageFactory.createMessage(MessageDirectional.LOCAL, SystemTipContent(resources.getString(AppR.string.u7), null)), context, true)

        // stackFromEnd keeps a short chat pinned to the bottom of the list.
        findView<RecyclerView>(R.id.chatList)!!.layoutManager = WrapLinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        findView<RecyclerView>(R.id.chatList)!!.adapter = mMsgAdapter

        // Any change to the member list refreshes the displayed online count.
        mRoomMemberAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateOnLineCount()
            }
        })
        findView<RecyclerView>(R.id.list)!!.layoutManager = WrapLinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        findView<RecyclerView>(R.id.list)!!.adapter = mRoomMemberAdapter
        findView<LinearLayout>(R.id.input_layout)!!.visibility = View.GONE
        findView<CustomEditText>(R.id.input_msg)!!.onFocusChangeListener = InputFocusListener(this)
        findView<CustomEditText>(R.id.input_msg)!!.setOnEditorActionListener(SendMessageActionListener(this))
        findView<CustomEditText>(R.id.input_msg)!!.setOnBackListener(InputBackPressListener(this))
        findView<ImageView>(R.id.icon)!!.setOnClickListener(this)
        findView<LinearLayout>(R.id.roomInfoLayout)!!.setOnClickListener(this)
        findView<ImageView>(R.id.close)!!.setOnClickListener(this)
        findView<ImageView>(R.id.input_text_btn)!!.setOnClickListener(this)
        findView<TextView>(R.id.sendMsg)!!.setOnClickListener(this)
        findView<ImageView>(R.id.menu)!!.setOnClickListener(this)
        findView<FrameLayout>(R.id.callContainer)!!.setOnClickListener(this)
        findView<ImageView>(R.id.share)!!.setOnClickListener(this)
        findView<ImageView>(R.id.mute)!!.setOnClickListener(this)
        findView<TextView>(R.id.unread_new_msg)!!.setOnClickListener(this)
        findView<ImageView>(R.id.listeningListIcon)!!.setOnClickListener(this)
        findView<LinearLayout>(R.id.likeCountLayout)!!.setOnClickListener(this)
        findView<LoveBubbleView>(R.id.loveBubbleView)!!.setOnClickListener(this)
        findView<TextView>(R.id.onLinesCount)!!.setOnClickListener(this)

        findView<LoveBubbleView>(R.id.loveBubbleView)!!.setDefaultDrawableList()

        // hide the unread hint once the list is scrolled to its end
        findView<RecyclerView>(R.id.chatList)!!.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Acts only once scrolling stops, and only if the layout manager is a
            // LinearLayoutManager.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    if (unReadMsgCount > 0
                            && linearLayoutManager.findLastVisibleItemPosition() >= mMsgAdapter.itemCount - 1) {
                        unReadMsgCount = 0;
                        findView<TextView>(R.id.unread_new_msg)!!.visibility = View.GONE
                    }
                }
            }
        })

        findView<FrameLayout>(R.id.liveDataFragment)!!.getViewTreeObserver().addOnGlobalLayoutListener(LiveDataLayoutListener(this))

        val ctx = context!!
        val url = mRoom.userInfo.portraitUrl
        app.image.glide.GlideApp.with(ctx)
                .asBitmap()
                .load(url)
                .placeholder(AppR.drawable.a4a)
                .error(AppR.drawable.a4a)
                .fallback(AppR.drawable.a4a)
                .into(findView<ImageView>(R.id.loading_icon)!!)
        // The loading spinner runs at a constant speed until IM event code 5 hides loading_layout.
        val animation = AnimationUtils.loadAnimation(context, AppR.anim.w);
        val lin = LinearInterpolator(); /** 匀速效果**/
        animation.interpolator = lin;
        findView<ImageView>(R.id.progress_anim)!!.startAnimation(animation);
        findView<FrameLayout>(R.id.loading_layout)!!.setOnClickListener(this);

        findView<TextView>(R.id.imStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE
        findView<TextView>(R.id.rtcStatus)!!.visibility = if (mDebug) View.VISIBLE else View.GONE


        updateRoomInfo(mRoom)

        (activity as? RoomActivity)?.isPermissionChecked {
            // Without permission the screen closes. With permission, fresh room info is fetched
            // first.
            if (!it) {
                activity?.finish()
                return@isPermissionChecked
            }
            //=== join room ===//
            mLiveDataManager.getRoomInfo(mRoom.id!!)
                    .compose(lifecycleSubscribe())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // Without room info the room cannot be joined: as the listener's room does, a toast shows and the screen closes.
                    .doOnError {
                        ToastUtils.showToastResource(AppR.string.a2s)
                        activity?.finish()
                    }
                    .subscribe({
                        mRoom = it
                        updateRoomInfo(mRoom)
                        "observeLiveAccount success! prepare join room: mAutoRecord:${mPreferencesManager.autoRecord}"
                        // The handler is registered before joinRoom is called. autoRecord must be
                        // non-null, or the !! throws.
                        mLiveManager.register(eventHandler)
                        mLiveManager.joinRoom(JoinRequest(mRoom, true, mPreferencesManager.autoRecord!!))
                    }, { it.printStackTrace() })
        }
        //=== get gift list ===//
        mDataStore.observeGiftListState().compose(lifecycleSubscribe()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null state is skipped, so the chat keeps any gifts it already has.
                    if (it.state != null) {
                        mGiftList = it.state as GiftList
                        mMsgAdapter.addGifts(it.state as GiftList)
                    }
                }, { it.printStackTrace() })
        // Asks the store to refresh gifts through LiveDataManager. The observer above receives the
        // result.
        mDataStore.transform(LiveGiftListReducer.RefreshGiftsAction(mLiveDataManager)).subscribe()
        //=== get summary stats ===//
        Flowable.interval(0, 1, TimeUnit.MINUTES)
                .onBackpressureDrop()
                .compose(lifecycleSubscribe())
                .subscribeOn(Schedulers.io())
                // Each tick's request runs in its own stream, so a failed one ends only that tick
                // and polling goes on at the next.
                .flatMap { tick -> Flowable.just(tick)
                .flatMap { mLiveDataManager.liveApi.roomLiveStatsSummary(mRoom.id!!).toFlowable(BackpressureStrategy.DROP) }
                        .doOnError { e -> e.printStackTrace() }
                        .onErrorResumeNext(Flowable.empty()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stats are polled from tick 0, so the first request goes out at once. Each
                    // result refreshes the online count, likes and diamonds.
                    mSummaryStats = it
                    updateOnLineCount()
                    findView<TextView>(R.id.favorite)!!.text = mSummaryStats.likeCount.toString()
                    findView<TextView>(R.id.diamond)!!.text = mSummaryStats.diamondCount.toString()
                }, { it.printStackTrace() })

        //=== get room member list ===//
        Flowable.interval(0, 3, TimeUnit.MINUTES)
                .onBackpressureDrop()
                .compose(lifecycleSubscribe())
                .subscribeOn(Schedulers.io())
                // As above, a failed request ends only its own tick.
                .flatMap { tick -> Flowable.just(tick)
                .flatMap { mLiveDataManager.liveApi.roomLiveUsers(mRoom.id!!, 50, 0).toFlowable(BackpressureStrategy.DROP) }
                        .doOnError { e -> e.printStackTrace() }
                        .onErrorResumeNext(Flowable.empty()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every three minutes, starting at once, the member adapter's data is replaced
                    // by a copy of the response list.
                    mRoomMemberAdapter.updateData(ArrayList<LiveUser>().also { list -> list.addAll(it.list) })
                }, { it.printStackTrace() })
        //=== update room timer ===//
        Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .compose(lifecycleSubscribe())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The first tick comes after one second, so updateRoomInfo in onViewCreated
                    // draws the initial value.
                    val now = System.currentTimeMillis()
                    val enter = now - mRoom.begin
                    if (enter > 0) {
                        findView<TextView>(R.id.time_length)!!.visibility = View.VISIBLE
                        findView<TextView>(R.id.time_length)!!.text = TimeFormatter.formatDuration(enter)
                    } else {
                        findView<TextView>(R.id.time_length)!!.visibility = View.GONE
                    }
                }, { it.printStackTrace() })
    }

    override fun onBackPressed(): Boolean {
        // If the panel is not fully slid up, meaning its translationY is not minus its height,
        // back only slides it away and is consumed.
        if (findView<FrameLayout>(R.id.liveDataFragment)!!.translationY != -findView<FrameLayout>(R.id.liveDataFragment)!!.measuredHeight.toFloat()) {
            if (!mLiveDataInAnimate.isStarted
                    && !mLiveDataOutAnimate.isStarted) {
                mLiveDataOutAnimate.start()
                mLiveDataFragment.setShowing(false)
            }
            return true
        }
        // Otherwise a dialog that cannot be cancelled asks before leaving. Back always returns
        // true, so the host never handles it directly.
        val dialog = MaterialDialog(context!!)
        dialog.title(AppR.string.q1)
        dialog.message(AppR.string.q0)
        dialog.negativeButton(AppR.string.cx)
        dialog.positiveButton(AppR.string.pk) {
            // The room is left first. Then, if still attached, an open voice-call list is
            // dismissed and BroadcasterClosedFragment, given this fragment's arguments, replaces
            // the container.
            mLiveManager.leaveRoom(mRoom)

            // jump to live closed page
            if (activity != null) {
                mVoiceCallListFragment.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                val fragment = Fragment.instantiate(context!!, BroadcasterClosedFragment::class.java.name, arguments)
                activity!!
                        .supportFragmentManager.beginTransaction()
                        .replace(AppR.id.mg, fragment)
                        .show(fragment)
                        .commitAllowingStateLoss()
            }
        }
        dialog.cancelable(false)
        dialog.show()
        return true
    }
}

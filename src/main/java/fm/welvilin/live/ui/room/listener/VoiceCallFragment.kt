/*
 * Runs the listener's side of a one-to-one voice call with a room's host. It sends call signals
 * through LiveManager, loops a ring tone while waiting, and turns incoming IM call messages and
 * RTC role changes into a new CallContent. The action code of that CallContent decides what the
 * status text and buttons show. Every state change replaces mCallContent, usually stores it in
 * LiveConfig under "<roomId>_callContent", then calls updateStatus, which notifies
 * mCallStatusCallback and redraws. Two Rx timers run alongside: a one-off timeout for an
 * unanswered request and a one-second ticker while connected.
 */
package fm.welvilin.live.ui.room.listener

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import app.deeplink.AppUtils
import app.data.wallet.ThemeManager as ThemeUtils
import app.toast.ToastUtils
import app.util2.AudioRouting
import app.util2.TimeFormatter
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audiobook.radio.podcastz.R as AppR
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.data.room.Room
import app.im.event.base.IMEvent
import fm.welvilin.live.model.event.im.message.MessageDirectional
import app.im.event.message.TimedMessageEvent
import app.im.event.message.content.typed.CallContent
import app.rtc.event.RoleChangedEvent
import app.rtc.event.base.RtcEvent
import app.live.event.EventHandler
import app.live.event.EventListener
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Needs the "room" argument before onCreate. mCallContent is lateinit, so updateStatus must not
 * run before the first call request or assignment; onViewCreated starts that request before
 * onResume redraws.
 */
class VoiceCallFragment : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var themeUtils: ThemeUtils

    @Inject
    lateinit var mLiveManager: LiveManager

    @Inject
    lateinit var mClickUtil: SingleClickUtil

    /**
     * Read from the arguments in onCreate; its id goes into every call signal and every LiveConfig
     * key written here.
     */
    private lateinit var mRoom: Room

    /**
     * The single source of call state; action 1–4 as listed in onClick, and extra holds an attempt
     * counter stored as a decimal string.
     */
    private lateinit var mCallContent: CallContent

    /**
     * Told of every updateStatus and every mute toggle, even while the view is hidden.
     */
    var mCallStatusCallback: CallStatusCallback? = null

    /**
     * Ticker that redraws the elapsed time while connected; updateStatus disposes it whenever
     * action is not 2.
     */
    private var mConnectingTimer: Disposable? = null

    /**
     * One-shot timeout for the latest call request; each new request disposes the previous one
     * first.
     */
    private var mRequestTimer: Disposable? = null

    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Start of the connected period; elapsed time is now minus this, e.g. answered at 10,000 ms
     * and redrawn at 75,000 ms gives 65,000 ms to format.
     */
    private var mStartConnectTime = System.currentTimeMillis()

    /**
     * Registered with LiveManager in onViewCreated; both callbacks return true for every event,
     * handled or not.
     */
    internal val eventHandler = EventHandler(object : EventListener() {
        override fun handleIMEvent(event: IMEvent): Boolean {
            if (event is TimedMessageEvent<*> && event.content is CallContent) {
                // Every call message is stored, including ones ignored below, so LiveConfig holds
                // the last message received.
                LiveConfig.instance.putExtra("${mRoom.id}_callContent", event)
                val callContent = event.content as CallContent
                when (callContent.action) {
                    2 -> {
                        //接听
                        val currentContent = this@VoiceCallFragment.mCallContent
                        // An answer counts only while our own request is pending and its extra
                        // matches the current attempt, e.g. with extra "2" pending, an answer
                        // carrying "1" from an earlier attempt is dropped.
                        if (currentContent.action != 1 || currentContent.extra != callContent.extra){
                            return true
                        }

                        releasePlayer()
                        this@VoiceCallFragment.mCallContent = callContent

                        mLiveManager.connectVoice()
                        mStartConnectTime = System.currentTimeMillis()
                        updateStatus()
                        // Ticks each second on the main thread and drops ticks it cannot deliver;
                        // it stops once updateStatus sees an action other than 2.
                        mConnectingTimer = Flowable.interval(1, TimeUnit.SECONDS)
                            .onBackpressureDrop()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { updateStatus() }, ErrorPrinter)
                    }

                    // The request timeout needs no disposal here, because its filter requires
                    // action 1 and action is now 3.
                    3 -> {
                        this@VoiceCallFragment.mCallContent = callContent
                        updateStatus()
                        releasePlayer()
                        activity?.onBackPressed()
                        ToastUtils.showToastResource(R.string.vs)
                        //主播端已忙
                    }
                    // handUpCall also sends our own action-4 signal back, unless the state is
                    // already 4.
                    4 -> {
                        //主播端挂电话
                        handUpCall()
                    }
                }
            }
            return true
        }

        override fun handleRTCEvent(event: RtcEvent): Boolean {
            if (event is RoleChangedEvent) {
                handleRoleChangedEvent(event)
            }
            return true
        }
    })

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    /**
     * When event.role differs from event.uid and uid is 1, the call is marked connected; any other
     * role change marks it ended. Unlike the IM path, neither branch sends a signal, writes
     * LiveConfig, resets mStartConnectTime or starts the ticker.
     */
    private fun handleRoleChangedEvent(event: RoleChangedEvent) {
        val myUid = event.role
        val uid = event.uid
        if (myUid != uid && uid == 1) {
            if (mCallContent.action != 2) {
                mCallContent = CallContent(2, mRoom.id, mCallContent.expireTime, mCallContent.extra)
                releasePlayer()
                updateStatus()
            }
        } else {
            if (mCallContent.action != 4) {
                mCallContent = CallContent(4, mRoom.id, mCallContent.expireTime, mCallContent.extra)
                releasePlayer()
                mConnectingTimer?.dispose()
                updateStatus()
            }
        }
    }

    override fun onClick(v: View?) {
        // Drops taps that SingleClickUtil rejects, so quick repeats cannot send two call signals.
        if (!mClickUtil.tryAcquire()) {
            return
        }
        when (v?.id) {
            AppR.id.hide -> {
                activity?.onBackPressed()
            }
            AppR.id.mute -> {
                // Mute state lives in LiveConfig under "rtc_is_mute" and defaults to false; this
                // method reads the key but does not write it.
                val oldMute = LiveConfig.instance.getExtra("rtc_is_mute") as Boolean? ?: false
                val newMute = oldMute.not()
                mLiveManager.muteLocalAudioStream(newMute)
                requireView().findViewById<TextView>(AppR.id.mute).isSelected = newMute
                // Notifies the listener although the call state is unchanged, so it can pick up
                // the new mute state.
                mCallStatusCallback?.onCallStatusChanged(mCallContent, mStartConnectTime)
            }
            AppR.id.handUp -> {
                // 1：呼叫中，2：已接通，3：对方忙，4：已挂断
                when {
                    // The same button ends a pending or connected call and leaves the screen, or
                    // redials after busy or hang-up.
                    mCallContent.action == 2
                            || mCallContent.action == 1 -> {
                        handUpCall()
                        activity?.onBackPressed()
                    }
                    mCallContent.action == 3
                            || mCallContent.action == 4 -> {
                        startCallRequest()
                    }
                }
            }
            AppR.id.speaker -> {
               // The new speaker state is the opposite of the button's selected flag, not read
               // from the audio routing.
               val enableSpeakerPhone = requireView().findViewById<TextView>(AppR.id.speaker).isSelected.not()
                mLiveManager.setEnableSpeakerphone(enableSpeakerPhone)
                requireView().findViewById<TextView>(AppR.id.speaker).isSelected = enableSpeakerPhone
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the "room" entry are missing.
        mRoom = arguments!!.getParcelable<Room>("room")!!
    }

    override fun layoutResId() = R.layout.fb

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().let {
            WindowUtils.applyStatusBarColor(it, 0)
        }
        requireView().findViewById<ConstraintLayout>(AppR.id.main_content).let {
            val lp = it.layoutParams as CoordinatorLayout.LayoutParams
            // Pushes the content below the status bar; the cast needs the parent to be a
            // CoordinatorLayout.
            lp.topMargin += WindowUtils.getStatusBarHeightCompat(context)
            it.layoutParams = lp
        }
        requireView().findViewById<TextView>(AppR.id.name).text =  mRoom.name

        // Reapplies the stored mute state to the audio stream and the button, since this screen
        // may open during an existing session.
        val muteLocalAudioStream = LiveConfig.instance.getExtra("rtc_is_mute") as Boolean? ?: false
        mLiveManager.muteLocalAudioStream(muteLocalAudioStream)
        requireView().findViewById<TextView>(AppR.id.mute).isSelected = muteLocalAudioStream

        val portraitUrl = mRoom.userInfo.portraitUrl

        requireView().findViewById<ImageView>(AppR.id.icon).let { imageView ->
            app.image.glide.GlideApp.with(requireContext()).asDrawable().load(portraitUrl)
                .placeholder(R.drawable.a4a)
                .error(R.drawable.a4a)
                .fallback(R.drawable.a4a)
                .into(imageView)
        }

        requireView().findViewById<ImageView>(AppR.id.hide).setOnClickListener(this)
        requireView().findViewById<TextView>(AppR.id.mute).setOnClickListener(this)
        requireView().findViewById<TextView>(AppR.id.handUp).setOnClickListener(this)
        requireView().findViewById<TextView>(AppR.id.speaker).setOnClickListener(this)

        mLiveManager.register(eventHandler)

        // Dials automatically on first display, or when the last state was busy or ended, starting
        // with speakerphone on.
        if (!::mCallContent.isInitialized || (mCallContent.action == 4 || mCallContent.action == 3)) {
            mLiveManager.setEnableSpeakerphone(true)
            requireView().findViewById<TextView>(AppR.id.speaker).isSelected = false
            startCallRequest()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Showing a hidden fragment again redials under the same rule, which raises the
            // attempt counter by one.
            if (!::mCallContent.isInitialized || (mCallContent.action == 4 || mCallContent.action == 3)) {
                startCallRequest()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            WindowUtils.setLightStatusBar(requireActivity(), themeUtils.isDarkStoredTheme)
        }
        updateStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getMainScrollableView() = null

    /**
     * Ends the call once: the ring tone always stops, but disconnecting, the action-4 signal and
     * the LiveConfig write happen only if the state is not yet 4. It is called from the hang-up
     * button, an action-4 message and the request timeout.
     */
    fun handUpCall() {
        releasePlayer()
        if (mCallContent.action != 4) {
            mCallContent = CallContent(4, mRoom.id, mCallContent.expireTime, mCallContent.extra)
            mLiveManager.disconnectVoice()
            mLiveManager.sendCallSignal(mCallContent.action, LiveUserInfo(mRoom.userInfo), mRoom, mCallContent.expireTime, mCallContent.extra)
            LiveConfig.instance.putExtra("${mRoom.id}_callContent", (TimedMessageEvent(MessageDirectional.LOCAL, mCallContent, System.currentTimeMillis(), System.currentTimeMillis())))
            updateStatus()
        }
    }

    /**
     * Does nothing when no player exists; stops a playing tone before releasing it and clears the
     * field so it cannot be reused.
     */
    private fun releasePlayer() {
        mMediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    private fun startCallRequest() {
        if (::mCallContent.isInitialized) {
            // Each redial keeps the expiry and bumps the counter, e.g. "0" becomes "1"; toInt
            // throws if extra is not an integer string. The first request uses a 30,000 ms expiry
            // and counter "0".
            mCallContent = CallContent(1, mRoom.id, mCallContent.expireTime, "${mCallContent.extra.toInt() + 1}")
        } else {
            mCallContent = CallContent(1, mRoom.id, 30 * 1000L, "${0}")
        }
        releasePlayer()
        // MediaPlayer.create returns null when the resource cannot be prepared; the call then
        // proceeds without a ring tone.
        mMediaPlayer = MediaPlayer.create(context, R.raw.e)?.apply {
            isLooping = true
            start()
        }
        // Local requests are stored with MessageDirectional.LOCAL, in the same shape as the
        // messages the event handler stores.
        LiveConfig.instance.putExtra("${mRoom.id}_callContent", (TimedMessageEvent(MessageDirectional.LOCAL, mCallContent, System.currentTimeMillis(), System.currentTimeMillis())))

        mLiveManager.sendCallSignal(mCallContent.action, LiveUserInfo(mRoom.userInfo), mRoom, mCallContent.expireTime, mCallContent.extra)
        updateStatus()
        // Only the newest request may time out.
        mRequestTimer?.dispose()
        // 超时仍未接听则挂断
        mRequestTimer = Observable.just(mCallContent.extra)
            .delay(mCallContent.expireTime, TimeUnit.MILLISECONDS)
            .filter { it == mCallContent.extra && mCallContent.action == 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                handUpCall()
                updateStatus()
                activity?.onBackPressed()
                ToastUtils.showToastResource(R.string.vs)
            }, ErrorPrinter)
    }

    /**
     * The callback runs before the visibility check, so listeners follow the call even while this
     * view is hidden.
     */
    private fun updateStatus() {
        mCallStatusCallback?.onCallStatusChanged(mCallContent, mStartConnectTime)
        if (mCallContent.action != 2) {
            mConnectingTimer?.dispose()
        }
        // Redraws only while visible; otherwise the state is applied on a later onResume or
        // updateStatus.
        if (!isVisible) return

        // Busy and ended share the redial button and disabled controls and differ only in the
        // status text; any other action is drawn like ended.
        when (mCallContent.action) {
            1 -> {
                //呼叫中
                requireView().findViewById<TextView>(AppR.id.status).let {
                    it.visibility = View.VISIBLE
                    it.text = resources.getString(R.string.vt)
                }
                //控件状态
                requireView().findViewById<TextView>(AppR.id.handUp).let {
                    it.text = resources.getString(R.string.vv)
                    it.isSelected = true
                }

                requireView().findViewById<TextView>(AppR.id.speaker).let {
                    it.isEnabled = false
                }
                requireView().findViewById<TextView>(AppR.id.mute).let {
                    it.isEnabled = false
                }
            }
            2 -> {
                //已接通，显示通话时长
                requireView().findViewById<TextView>(AppR.id.status).let {
                    it.visibility = View.VISIBLE
                    it?.text = (TimeFormatter.formatDuration(System.currentTimeMillis() - mStartConnectTime))
                }
                //控件状态
                requireView().findViewById<TextView>(AppR.id.handUp).let {
                    it.text = resources.getString(R.string.vv)
                    it.isSelected = true
                }

                requireView().findViewById<TextView>(AppR.id.speaker).let {
                    it.isEnabled = true
                    // Reflects the real audio route, so the speaker button stays correct even if
                    // the route changed elsewhere.
                    it.isSelected = AudioRouting.isSpeakerphoneOn(requireContext())
                }
                requireView().findViewById<TextView>(AppR.id.mute).let {
                    it.isEnabled = true
                }
            }
            3 -> {
                //对方忙
                requireView().findViewById<TextView>(AppR.id.status).let {
                    it.visibility = View.VISIBLE
                    it.text = resources.getString(R.string.vs)
                }
                //控件状态
                requireView().findViewById<TextView>(AppR.id.handUp).let {
                    it.text = resources.getString(R.string.vy)
                    it.isSelected = false
                }
                requireView().findViewById<TextView>(AppR.id.speaker).let {
                    it.isEnabled = false
                }
                requireView().findViewById<TextView>(AppR.id.mute).let {
                    it.isEnabled = false
                }
            }
            4 -> {
                //已挂断
                requireView().findViewById<TextView>(AppR.id.status).let {
                    it.visibility = View.GONE
                }
                //控件状态
                requireView().findViewById<TextView>(AppR.id.handUp).let {
                    it.text = resources.getString(R.string.vy)
                    it.isSelected = false
                }
                requireView().findViewById<TextView>(AppR.id.mute).let {
                    it.isEnabled = false
                }
                requireView().findViewById<TextView>(AppR.id.speaker).let {
                    it.isEnabled = false
                }
            }
            else -> {
                requireView().findViewById<TextView>(AppR.id.status).let {
                    it.visibility = View.GONE
                }
                //控件状态
                requireView().findViewById<TextView>(AppR.id.handUp).let {
                    it.text = resources.getString(R.string.vy)
                    it.isSelected = false
                }
                requireView().findViewById<TextView>(AppR.id.speaker).let {
                    it.isEnabled = false
                }
                requireView().findViewById<TextView>(AppR.id.mute).let {
                    it.isEnabled = false
                }
            }
        }
    }

    interface CallStatusCallback {
        fun onCallStatusChanged(callContent: CallContent, startTime: Long)
    }

    /**
     * Shared error consumer for both timers; it prints the stack trace, so timer errors reach this
     * handler and not RxJava's global error handler.
     */
    private object ErrorPrinter : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    // The room screen's names for the members above.

    /** The room screen's form of [CallStatusCallback]. */
    interface OnCallStatusListener : CallStatusCallback

    /** The live manager once injected, else null. */
    val liveManager: LiveManager?
        get() = if (this::mLiveManager.isInitialized) mLiveManager else null

    /**
     * Same storage as mCallStatusCallback under the room screen's name.
     */
    var callStatusListener: CallStatusCallback?
        get() = mCallStatusCallback
        set(value) {
            mCallStatusCallback = value
        }

    /**
     * Replaces the call state directly, without redrawing, notifying the listener or writing
     * LiveConfig.
     */
    var callContent: CallContent
        get() = mCallContent
        set(value) {
            mCallContent = value
        }

    /** When the running call began (ms), set by the room screen. */
    var callStartTime = 0L

    /** The room screen's one-second call ticker. */
    var timerDisposable: Disposable? = null

    /** Stops the call timers and the ring tone. */
    fun release() {
        // Disposes all three timers and frees the ring tone without stopping it first;
        // mCallContent and the event handler registration stay as they are.
        timerDisposable?.dispose()
        mConnectingTimer?.dispose()
        mRequestTimer?.dispose()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }
}

/*
 * Queues engine operations from the app and runs them on the main thread against a
 * LiveEngineWrapper obtained by binding LiveService. Each public call wraps its work as a
 * (LiveEngineWrapper) -> Unit task and hands it to invokeTask, which appends it to pendingTask and
 * then either drains the queue at once, if connected, or starts a bind. When the service connects,
 * LiveServiceConnection stores the wrapper, marks the state connected and drains the queued tasks
 * in FIFO order. The state moves from idle to connecting on bind, then to connected in the
 * callback, and back to idle on disconnect or on a failed bind, which also discards the queue.
 */
package fm.welvilin.live.mgr

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.live.core.LiveEngineWrapper
import fm.welvilin.live.core.LiveService
import live.message.dispatch.EventBroadcaster
import fm.welvilin.live.model.data.info.JoinRequest
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.room.Room
import app.im.event.message.content.typed.AdminContent
import app.live.event.EventHandler
import app.live.event.EventCallback as IMessageEventCallback
import app.live.log.LiveLogger
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton by the injector, so callers in that scope share one queue, one state and
 * one service binding.
 */
@Singleton
class LiveManager @Inject constructor(
        val context: Context,
        val preferencesManager: PreferencesManager
) {
    /**
     * Main-looper handler; postOrRun uses it so that queue and state handling runs on the main
     * thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val serviceComponent: ComponentName by lazy { ComponentName(context, LiveService::class.java) }
    /**
     * The current binding; LiveServiceConnection compares itself with this field to ignore
     * callbacks from a connection that has since been replaced.
     */
    private var serviceConnection: ServiceConnection? = null
    private var liveEngineWrapper: LiveEngineWrapper? = null

    /**
     * Holds one of STATE_IDLE (1), STATE_CONNECTING (2) or STATE_CONNECTED (3).
     */
    var state = STATE_IDLE
    /**
     * Tasks wait here in arrival order until a wrapper is bound, and dispatchPendingTask polls and
     * runs them.
     */
    val pendingTask = ConcurrentLinkedQueue<(LiveEngineWrapper) -> Unit>()

    companion object {
        var TAG = "LiveManager"

        var STATE_IDLE = 1
        private var STATE_CONNECTING = 2
        var STATE_CONNECTED = 3

        // Polls until the queue is empty, so tasks added while draining also run. Each task's
        // exception is caught and logged on its own, so one failure does not stop the rest, and
        // the failed task is not retried.
        private fun dispatchPendingTask(liveManager: LiveManager,
                                        liveEngineWrapper: LiveEngineWrapper) {
            while (true) {
                val liveTask: (LiveEngineWrapper) -> Unit = liveManager.pendingTask.poll() ?: break
                try {
                    liveTask.invoke(liveEngineWrapper)
                    LiveLogger.e(TAG, "dispatch task...")
                } catch (t: Throwable) {
                    LiveLogger.ex(TAG, "dispatch pending task error!", t)
                }
            }
        }
    }

    fun register(handler: EventHandler) {
        invokeTask {
            // Without an engine the task throws, and dispatchPendingTask catches and logs it, so
            // the handler is not added.
            if (it.liveEngine == null) throw NullPointerException()
            EventBroadcaster.handlers.addIfAbsent(handler)
        }
    }

    fun unregister(handler: EventHandler) {
        invokeTask {
            // Same guard as register: with no engine, the removal is skipped and only logged.
            if (it.liveEngine == null) throw NullPointerException()
            EventBroadcaster.handlers.remove(handler)
        }
    }

    fun joinRoom(request: JoinRequest) {
        invokeTask {
            it.joinRoom(request)
        }
    }

    fun leaveRoom(roomInfo: Room) {
        invokeTask {
            it.leaveRoom(roomInfo)
        }
    }

    fun broadcastAdminUser(isAdmin: Boolean, userInfo: UserInfo) {
        invokeTask {
            // Admin messages are built inline, with null as the third argument, instead of through
            // a task class.
            it.sendMessage(AdminContent(isAdmin,userInfo,null))
        }
    }

    fun broadcastBlockedUser(isBlocked: Boolean, userInfo: UserInfo) {
        invokeTask(BroadcastBlockedUserTask(isBlocked, userInfo))
    }

    fun broadcastShare(userInfo: UserInfo) {
        invokeTask(BroadcastShareTask(userInfo))
    }

    fun broadcastVoiceTag(tags: String) {
        invokeTask(BroadcastVoiceTagTask(tags))
    }

    fun sendCallSignal(action: Int, dest: LiveUserInfo, roomInfo: Room, expired: Long, extra: String) {
        invokeTask {
            it.sendCallSignal(action, dest, roomInfo, expired, extra)
        }
    }

    fun muteLocalAudioStream(muted: Boolean) {
        invokeTask {
            it.muteLocalAudioStream(muted)
        }
    }

    fun connectVoice() {
        invokeTask(ConnectVoiceTask)
    }

    fun disconnect() {
        invokeTask(DisconnectTask)
    }

    fun disconnectVoice() {
        invokeTask(DisconnectVoiceTask)
    }

    fun observeMessage(callback: IMessageEventCallback) {
        invokeTask(ObserveMessageTask(callback))
    }

    fun sendFollowMessage() {
        invokeTask(SendFollowMessageTask)
    }

    fun sendGiftMessage(giftId: Int, count: Int) {
        invokeTask(SendGiftMessageTask(giftId, count))
    }

    fun sendLikeMessage(count: Int, extra: String) {
        invokeTask(SendLikeMessageTask(count, extra))
    }

    fun sendTextMessage(message: String) {
        invokeTask(SendTextMessageTask(message))
    }

    fun sendWelcomeMessage() {
        invokeTask(SendWelcomeMessageTask)
    }

    fun setEnableSpeakerphone(enable: Boolean) {
        invokeTask(SetEnableSpeakerphoneTask(enable))
    }

    fun startAudioMixing(filePaths: List<String>, loopback: Boolean, replace: Boolean, cycle: Int) {
        invokeTask(StartAudioMixingTask(filePaths, loopback, replace, cycle))
    }

    fun stopAudioMixing() {
        invokeTask(StopAudioMixingTask)
    }

    fun test() {
        invokeTask(TestTask)
    }

    /**
     * Marks the state as connecting, drops any previous binding, then binds LiveService with
     * BIND_AUTO_CREATE so the service is created if needed. A false return and an exception thrown
     * by bindService both end in the failure branch below.
     */
    private fun connect(): Boolean {
        state = STATE_CONNECTING
        var intent = Intent(context, LiveService::class.java)
        intent.setComponent(serviceComponent)
        this.serviceConnection?.let {
            context.unbindService(it)
            this.serviceConnection = null
        }
        var serviceConnection = LiveServiceConnection()
        var result = false
        try {
            this.serviceConnection = serviceConnection
            result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        } catch (t: Throwable) {
            LiveLogger.ex(TAG, "RemoteException during connect for $serviceComponent", t)
        }

        // On failure the queued tasks are discarded and the state returns to idle, so the next
        // invokeTask tries a new bind.
        if (!result) {
            this.serviceConnection?.let {
                context.unbindService(it)
                this.serviceConnection = null
            }
            state = STATE_IDLE
            pendingTask.clear()
        }
        return result
    }

    /**
     * The new task is queued before dispatch, so it runs after anything already waiting. Example:
     * from idle, sendTextMessage queues its task and starts connect (state 2). A following
     * joinRoom only queues, because the state is no longer idle. On connection both tasks run, in
     * that order.
     */
    private fun invokeTask(liveTask: (LiveEngineWrapper) -> Unit) {
        postOrRun {
            pendingTask.offer(liveTask)
            if (state == STATE_CONNECTED && liveEngineWrapper != null) {
                var liveEngineWrapperLocal: LiveEngineWrapper = liveEngineWrapper!!
                dispatchPendingTask(this, liveEngineWrapperLocal)
            } else {
                LiveLogger.e(TAG, "need connect! $state")
                if (state == STATE_IDLE || state == STATE_IDLE) {
                    connect()
                }
            }
        }
    }

    /**
     * Runs inline when already on the main thread and otherwise posts to the main handler, so the
     * queue and state handling of invokeTask and the connection callbacks all happen on that
     * thread.
     */
    internal fun postOrRun(runnable: () -> Unit) {
        if (Thread.currentThread() == handler.looper.thread) {
            runnable.invoke()
        } else {
            handler.post(runnable)
        }
    }

    /**
     * Receives the bind callbacks; connect creates a fresh instance for each bind, so callbacks
     * from an older bind can be told apart.
     */
    inner class LiveServiceConnection : ServiceConnection {
        // Only the connection bound last counts, and only while the manager is not idle
        private fun isCurrent(): Boolean {
            if (this@LiveManager.serviceConnection == this &&
                    state != 0 && state != STATE_IDLE) {
                return true
            }
            return false
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LiveLogger.i(TAG, "onServiceConnected")
            // The work is moved onto the main thread so it does not race invokeTask over the state
            // and the queue.
            postOrRun {
                if (!isCurrent()) {
                    LiveLogger.i(TAG, "onServiceConnected for $serviceComponent with mServiceConnection=$serviceConnection this=$this")
                } else if (service is LiveEngineWrapper) {
                    liveEngineWrapper = service
                    state = STATE_CONNECTED
                    dispatchPendingTask(this@LiveManager, service)
                } else {
                    LiveLogger.i(TAG, "connected service is not LiveEngineWrapper!")
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LiveLogger.i(TAG, "onServiceDisconnected")
            postOrRun {
                if (!isCurrent()) {
                    return@postOrRun
                }
                // Queued tasks are kept; the next invokeTask sees the idle state and binds again,
                // and connect unbinds this stale connection first.
                liveEngineWrapper = null
                state = STATE_IDLE
            }
        }
    }

    // The room screens' names for the calls above.

    /** The bound engine, null until the live service is connected. */
    val engineWrapper: LiveEngineWrapper?
        get() = liveEngineWrapper

    /** Binds the live service again (after it was lost). */
    fun reconnect() {
        // Goes straight to connect whatever the current state is, and a failed bind clears the
        // pending queue.
        connect()
    }

    /**
     * Alias of register, so the handler is added only after the service is bound.
     */
    fun addEventHandler(handler: EventHandler) = register(handler)

    fun removeEventHandler(handler: EventHandler) = unregister(handler)

    /**
     * Alias of broadcastAdminUser, queued like the other calls.
     */
    fun broadcastAdmin(isAdmin: Boolean, userInfo: UserInfo) = broadcastAdminUser(isAdmin, userInfo)
}

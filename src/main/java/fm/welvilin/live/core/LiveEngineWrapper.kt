/*
 * Wraps a lazily built LiveEngine behind a Binder and turns room, voice, mixing and chat requests
 * into coded messages for its IM and RTC engines. Each public request becomes a task that is
 * queued in invokeTask. The tasks run only once LiveConfig holds valid user info, and the user
 * info is fetched through LiveDataManager when it is missing. The first access to liveEngine also
 * installs an HTTP response cache and registers this wrapper's event handler with
 * EventBroadcaster.
 */
package fm.welvilin.live.core

import android.content.Context
import android.net.http.HttpResponseCache
import android.os.Binder
import android.os.Environment
import android.text.TextUtils

import app.config.remote.RemoteConfigRepository
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager
import fm.welvilin.imlib.toMessageEvent
import fm.welvilin.imlib.message.ChatroomAdmin
import fm.welvilin.imlib.message.ChatroomBlock
import fm.welvilin.imlib.message.ChatroomCall
import fm.welvilin.imlib.message.ChatroomFollow
import fm.welvilin.imlib.message.ChatroomGift
import fm.welvilin.imlib.message.ChatroomLike
import fm.welvilin.imlib.message.ChatroomShare
import fm.welvilin.imlib.message.ChatroomText
import fm.welvilin.imlib.message.ChatroomVoiceTags
import fm.welvilin.imlib.message.CustomContent
import app.live.message.UserMessage
import fm.welvilin.imlib.buildTxMessage
import fm.welvilin.live.LiveEngine
import fm.welvilin.live.api.RtcApi
import fm.welvilin.live.data.LiveDataManager
import live.message.dispatch.EventBroadcaster
import app.live.social.UserRoleUpdater
import app.live.social.ImServiceImpl
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.info.JoinRequest
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.data.room.Room
import app.im.event.base.IMEvent
import fm.welvilin.live.model.event.im.message.MessageDirectional
import app.im.event.message.content.MessageContent2
import app.im.event.message.content.typed.AdminContent
import app.im.event.message.content.typed.BlockContent
import app.im.event.message.content.typed.CallContent
import app.im.event.message.content.typed.FollowContent
import app.im.event.message.content.typed.GiftContent
import app.im.event.message.content.typed.LikeContent
import app.im.event.message.content.typed.ShareContent
import app.im.event.message.content.typed.TextContent
import app.im.event.message.content.typed.VoiceTagContent
import app.rtc.event.base.RtcEvent
import app.live.event.EventHandler
import app.live.event.EventListener
import app.live.log.LiveLogger
import app.live.playlist.AccompanimentPlaylist

import io.reactivex.disposables.CompositeDisposable
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore

import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveEngineWrapper @Inject constructor(
        val context: Context,
        private val database: ReactiveEntityStore<Persistable>,
        private val rootStore: RootStore,
        private val liveDataManager: LiveDataManager,
        private val remoteConfig: RemoteConfigRepository,
        private val preferencesManager: PreferencesManager,
        private val wakelock: WakelockManager,
        private val liveJournalPath: String) : Binder() {

    /**
     * The body runs on first access, which includes the first dispatched task, and it reads
     * handler. External cache is used when storage is mounted or non-removable. A null
     * externalCacheDir throws at the !!, and that exception is swallowed. The finally block then
     * falls back to internal cacheDir whenever no path was set.
     */
    internal val liveEngine by lazy {
        val outputDirectory: File
        var cachePath: String? = null
        try {
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                cachePath = context.externalCacheDir!!.path
            }
        } catch (e: NullPointerException) {
            e.message
        } finally {
            if (TextUtils.isEmpty(cachePath)) {
                cachePath = context.cacheDir.path
            }
        }
        outputDirectory = File(cachePath, "gift_cache")
        // A plain file with the same name would stop mkdirs from creating the directory, so it is
        // removed first.
        if (outputDirectory.exists() && outputDirectory.isFile) {
            outputDirectory.delete()
        }
        outputDirectory.mkdirs()
        // 128 * 1024 * 1024 = 134,217,728 bytes, computed in Int and then widened, which fits
        // without overflow.
        HttpResponseCache.install(outputDirectory, (128 * 1024 * 1024).toLong())

        val api = RtcApi(context, database, rootStore, this, liveDataManager, wakelock)
        val engine = LiveEngine(context,
                api,
                ImServiceImpl(liveDataManager, remoteConfig, preferencesManager),
                UserRoleUpdater(liveDataManager),
                liveJournalPath)
        // addIfAbsent keeps a repeated registration of the same handler from adding a duplicate.
        EventBroadcaster.handlers.addIfAbsent(handler)
        engine
    }

    private val lifecycleDisposable = CompositeDisposable()
    internal val listener: EventListener = ImEventHandler()
    /**
     * This is the handler that liveEngine registers with EventBroadcaster, so every broadcast
     * event reaches ImEventHandler.
     */
    private var handler = EventHandler(listener)
    /**
     * Only invokeTask takes this lock. The fetch callbacks and dispatchPendingTask change or read
     * state and the queue without it.
     */
    private var lock = ReentrantLock()
    // 1: idle, 2: fetching user info, 3: ready
    private var state = 1
    /**
     * Tasks are offered before the lock is taken and drained after it is released, so this needs a
     * thread-safe FIFO queue.
     */
    private val pendingTask = ConcurrentLinkedQueue<(LiveUserInfo) -> Unit>()

    fun sendMessage(content: MessageContent2) {
        invokeTask {
            val imEngine = liveEngine.imEngine
            // Unmatched content types, including CallContent, end the task without sending
            // anything.
            val chatroomContent: CustomContent<*> = when (content) {
                is TextContent -> ChatroomText(content)
                is LikeContent -> ChatroomLike(content)
                is GiftContent -> ChatroomGift(content)
                is FollowContent -> ChatroomFollow(content)
                is BlockContent -> ChatroomBlock(content)
                is VoiceTagContent -> ChatroomVoiceTags(content)
                is AdminContent -> ChatroomAdmin(content)
                is ShareContent -> ChatroomShare(content)
                else -> return@invokeTask
            }
            buildTxMessage(chatroomContent)
            LiveLogger.logWithTag("IMEngine", "sendMessage:${chatroomContent.javaClass}", true)
            imEngine.sendMessage(3, chatroomContent)
            // The outgoing message is also fed to the local dispatcher as a TRANSPORT event, so
            // local listeners see what was sent.
            liveEngine.dispatcher.onEvent(toMessageEvent(MessageDirectional.TRANSPORT, chatroomContent))
        }
    }

    private fun invokeTask(callable: (LiveUserInfo) -> Unit) {
        val error: (Throwable) -> Unit = {}
        // The task is queued first, so a call that finds a fetch in progress (state 2) just leaves
        // its task for the fetch callback to drain.
        pendingTask.offer(callable)
        lock.lock()
        // This snapshot, not any later value, is what the finally block hands to
        // dispatchPendingTask.
        val userInfo = LiveConfig.instance.userInfo
        try {
            val currentUserInfo = LiveConfig.instance.userInfo
            // A fetch starts from idle, or again from ready when the user info has since become
            // null or invalid. For example, a first call with no user info moves state from 1 to 2
            // and starts a fetch, so its task waits. A second call made during that fetch skips
            // this block, and both tasks run in order when the fetch succeeds.
            if (state == 1 ||
                    (state == 3 && (currentUserInfo == null || !currentUserInfo.isValid()))) {
                state = 2
                if (userInfo != null && userInfo.isValid()) {
                    state = 3
                } else {
                    lifecycleDisposable.add(
                            liveDataManager.fetchUserInfo().subscribe({
                                // This callback sets state without holding the lock and drains
                                // with the freshly stored user info.
                                state = 3
                                dispatchPendingTask(LiveConfig.instance.userInfo)
                            }, {
                                // A failed fetch goes back to idle, so the next invokeTask call
                                // retries. Tasks already queued stay queued until then.
                                state = 1
                                error(it)
                                LiveLogger.logError(it, "invoke task error!")
                            }))
                }
            }
        } catch (e: Throwable) {
            error(e)
            LiveLogger.logError(e, "invoke task error!")
        } finally {
            // The result is read before unlocking, but dispatch runs after unlocking, so a long
            // task does not block other callers.
            val isValid = state == 3
            lock.unlock()
            if (isValid) {
                dispatchPendingTask(userInfo)
            } else {
                LiveLogger.log("pending task...")
            }
        }
    }

    private fun dispatchPendingTask(userInfo: LiveUserInfo?) {
        LiveLogger.log("dispatchPendingTask")
        // When the user info is null the queue is left untouched, and its tasks wait for a later
        // successful drain.
        if (userInfo == null) {
            return
        }
        // The loop drains until poll returns null, so it can also run tasks queued by other
        // threads. Each task's exception is logged separately so the rest still run.
        while (true) {
            val task = pendingTask.poll() ?: return
            try {
                task.invoke(userInfo)
            } catch (e: Throwable) {
                LiveLogger.logError(e, "dispatch pending task error!")
            }
        }
    }

    fun joinRoom(request: JoinRequest) {
        invokeTask {
            // The admin flag is set on the user info passed to the task, before the IM and RTC
            // join messages are sent.
            it.setAdmin(request.isAdmin)
            val engine = liveEngine
            val userInfo = LiveConfig.instance.userInfo
            LiveLogger.logWithTag("LiveManager", "joinRoom rtcUid:${userInfo?.suid} ${request.room}", true)
            engine.imEngine.sendMessage(1, request.room)
            engine.rtcEngine.sendMessage(1, request)
        }
    }

    fun leaveRoom(roomInfo: Room) {
        invokeTask {
            liveEngine.leaveRoom(roomInfo)
        }
    }

    fun sendCallSignal(action: Int, dest: LiveUserInfo, roomInfo: Room, expired: Long, extra: String) {
        invokeTask {
            val engine = liveEngine
            val callContent = CallContent(action, roomInfo.id, expired, extra)
            val imEngine = engine.imEngine
            val call = ChatroomCall(callContent)
            buildTxMessage(call)
            imEngine.sendMessage(4, UserMessage(dest, call))
        }
    }

    fun connectVoice() {
        invokeTask {
            // Connect and disconnect share message code 3, with 1 for connect and 0 for
            // disconnect.
            liveEngine.rtcEngine.sendMessage(3, 1)
        }
    }

    fun disconnectVoice() {
        invokeTask {
            liveEngine.rtcEngine.sendMessage(3, 0)
        }
    }

    fun muteLocalAudioStream(muted: Boolean) {
        invokeTask {
            liveEngine.rtcEngine.sendMessage(4, if (muted) 1 else 0)
        }
    }

    fun setEnableSpeakerphone(enable: Boolean) {
        invokeTask {
            liveEngine.rtcEngine.sendMessage(8, if (enable) 1 else 0)
        }
    }

    fun startAudioMixing(filePath: List<String>, loopback: Boolean, replace: Boolean, cycle: Int) {
        invokeTask {
            // ArrayList(filePath) gives the playlist its own list, apart from the caller's.
            liveEngine.rtcEngine.sendMessage(6, AccompanimentPlaylist(ArrayList(filePath), loopback, replace, cycle))
        }
    }

    fun stopAudioMixing() {
        invokeTask {
            liveEngine.rtcEngine.sendMessage(7)
        }
    }

    private class ImEventHandler : EventListener() {
        /**
         * It logs the event, defers to the base handling, and always returns false, and
         * handleRTCEvent does the same without logging.
         */
        override fun handleIMEvent(event: IMEvent): Boolean {
            LiveLogger.log("handleIMEvent :$event")
            super.handleIMEvent(event)
            return false
        }

        override fun handleRTCEvent(event: RtcEvent): Boolean {
            super.handleRTCEvent(event)
            return false
        }
    }

    /** The IM side of the engine (the room screen reads its cached messages through it). */
    val imEngine
        get() = liveEngine.imEngine
}

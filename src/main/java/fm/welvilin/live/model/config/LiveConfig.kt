/*
 * Holds process-wide live settings: two lazily started looper threads with a scheduler over the
 * first, a lock-guarded extras map, and properties that pass through to the LiveContext held by
 * LiveContext.subject. Room, user and readiness values are not stored here; each read or write
 * goes to that context.
 */
package fm.welvilin.live.model.config

import android.os.Environment
import android.os.HandlerThread
import android.os.Looper
import app.live.log.LiveLogger
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.data.room.JoinedRoom
import fm.welvilin.live.model.data.room.Room
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

object LiveConfig {
    /** The object itself, as the Java callers name it. */
    @JvmField
    val instance: LiveConfig = this

    /**
     * 私有的单线程looper，供engine使用
     */
    private val engineLooperLazy = lazy { HandlerThread("LiveEngine").apply { start() }.looper }

    /**
     * 需要调用engine相关api时则需要使用该scheduler所带的线程，以保证该api调用是在独立的engine本地线程中执行的
     */
    private val engineSchedulerLazy: Lazy<Scheduler> = lazy { AndroidSchedulers.from(engineLooper) }

    /**
     * First access builds the scheduler over engineLooper, which also starts the LiveEngine
     * thread; later calls reuse both.
     */
    val engineScheduler: Scheduler
        get() = engineSchedulerLazy.value

    /** The looper of the IM engine and the message dispatch, a thread of its own. */
    @JvmStatic // MessageDispatcher (Java) reads LiveConfig.getEngineLooper2()
    val engineLooper2: Looper by lazy { HandlerThread("LiveEngine2").apply { start() }.looper }

    val engineLooper: Looper
        get() = engineLooperLazy.value

    /**
     * Two separators follow the storage root, e.g. /root//AudioNest/live/records; evaluated once,
     * when LiveConfig is first initialized.
     */
    val recordsDir = File(
        "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}" +
            "${File.separator}AudioNest${File.separator}live/records"
    )

    private val extras = hashMapOf<String, Any>()

    /**
     * Every context-backed property goes through this getter, which throws NullPointerException if
     * the subject holds no value yet.
     */
    val liveContext: LiveContext
        get() = LiveContext.subject.value!!

    var joinedRoom: JoinedRoom?
        get() = liveContext.joinedRoom
        set(room) {
            liveContext.joinedRoom = room
        }

    /** The room this user is in, for the Java callers. */
    val currentLive: JoinedRoom?
        get() = joinedRoom

    /**
     * 当前登录用户信息
     */
    var userInfo: LiveUserInfo?
        get() = liveContext.userInfo
        set(userInfo) {
            liveContext.userInfo = userInfo
        }

    /**
     * The three extras methods synchronize on LiveConfig itself, so concurrent puts, reads and
     * clears do not interleave.
     */
    @Synchronized
    fun putExtra(key: String, value: Any) {
        LiveLogger.logDebug("putExtra: key:$key value:$value")
        extras[key] = value
    }

    @Synchronized
    fun <T> getExtra(key: String): T? {
        // A missing key yields null; since T is erased, the cast does not check T, and a wrong
        // type fails later where the caller uses it.
        return extras[key] as? T
    }

    @Synchronized
    fun clearExtras() {
        LiveLogger.logDebug("clearExtras!")
        extras.clear()
    }

    val userRoom: Room?
        get() = liveContext.userRoom

    val isLiveReady: Boolean
        get() = liveContext.isLiveReady

    fun observeLiveContext(): Observable<LiveContext> =
        LiveContext.asObservable(LiveContext.subject)
}

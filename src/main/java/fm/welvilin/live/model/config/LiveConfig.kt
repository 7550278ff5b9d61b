package fm.welvilin.live.model.config

import android.os.Environment
import android.os.HandlerThread
import android.os.Looper
import app.core.live.base.util.ext.createLazy
import app.live.log.LiveLogger
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.data.room.JoinedRoom
import fm.welvilin.live.model.data.room.Room
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

object LiveConfig {
    /**
     * 私有的单线程looper，供engine使用
     */
    private val engineLooperLazy = createLazy { HandlerThread("LiveEngine").apply { start() }.looper }

    /**
     * 需要调用engine相关api时则需要使用该scheduler所带的线程，以保证该api调用是在独立的engine本地线程中执行的
     */
    private val engineSchedulerLazy: Lazy<Scheduler> = createLazy { AndroidSchedulers.from(getEngineLooper()) }

    /**
     * The first call creates and starts the LiveEngine thread; this object never quits it.
     */
    @JvmStatic
    fun getEngineLooper(): Looper = engineLooperLazy.value

    /**
     * Built once when LiveConfig is first loaded and not recomputed afterwards.
     */
    private val recordsDir = File(
        "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}" +
            "${File.separator}AudioNest${File.separator}live/records"
    )

    fun getRecordsDir() = recordsDir

    private val extras = hashMapOf<String, Any>()

    /**
     * Throws if LiveContext has no current value, so call only after it has been set.
     */
    fun getLiveContext(): LiveContext = LiveContext.instance.currentValue!!

    fun setJoinedRoom(room: JoinedRoom?) {
        getLiveContext().joinedRoom = room
    }

    fun getJoinedRoom(): JoinedRoom? = getLiveContext().joinedRoom

    /**
     * 当前登录用户信息
     */
    fun setUserInfo(userInfo: LiveUserInfo?) {
        getLiveContext().userInfo = userInfo
    }

    /**
     * Every access to extras goes through these synchronized methods on this object.
     */
    @Synchronized
    fun putExtra(key: String, value: Any) {
        LiveLogger.logDebug("putExtra: key:$key value:$value")
        extras[key] = value
    }

    /**
     * The cast to T is unchecked, so a value of another type fails at the caller instead of
     * returning null.
     */
    @Synchronized
    fun <T> getExtra(key: String): T? {
        return extras[key] as? T
    }

    @Synchronized
    fun clearExtras() {
        LiveLogger.logDebug("clearExtras!")
        extras.clear()
    }

    fun getUserInfo(): LiveUserInfo? = getLiveContext().userInfo

    fun getUserRoom(): Room? = getLiveContext().userRoom

    fun isLiveReady(): Boolean = getLiveContext().isLiveReady

    fun getObserveLiveContext(): Observable<LiveContext> =
        LiveContext.instance.asObservable(LiveContext::class.java)
}

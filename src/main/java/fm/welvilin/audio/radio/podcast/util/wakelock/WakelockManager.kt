/*
 * Keeps one partial CPU wake lock and one Wi-Fi lock for each WakelockType, created on first
 * request and reused afterwards. Callers acquire through the manager, which creates the Wakelock
 * if needed. Release works only on a Wakelock that already exists. A release can be deferred on
 * the handler, and a later acquire cancels it. No lock is taken while the screen is on.
 */
package fm.welvilin.audio.radio.podcast.util.wakelock

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.PowerManager
import app.player.util.AppLogger
import fm.welvilin.utils.common.wakelock.AcquireResult
import fm.welvilin.utils.common.wakelock.IWakelock
import fm.welvilin.utils.common.wakelock.LockResult
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WakelockManager @Inject constructor(val context: Context) {

  enum class WakelockType {
    Player,
    Download,
    Sync,
    Live
  }

  val powerManager: PowerManager by lazy { context.getSystemService(Context.POWER_SERVICE) as PowerManager }
  val wifiManager: WifiManager by lazy { context.applicationContext.getSystemService( Context.WIFI_SERVICE) as WifiManager }
  private val handler: Handler = Handler()

  private val wakelockMapping = HashMap<WakelockType, Wakelock>()

  @Synchronized
  fun createOrGetWakelock(type: WakelockType): IWakelock {
    val wakelock = if(!wakelockMapping.containsKey(type)){
      val wakelock = Wakelock(type)
      wakelockMapping[type] = wakelock
      wakelock
    } else wakelockMapping[type]!!
    return wakelock
  }

  @Synchronized
  fun getWakelock(type: WakelockType): IWakelock? {
    return wakelockMapping[type]
  }

  fun acquire(type: WakelockType): AcquireResult {
    return createOrGetWakelock(type).acquire()
  }

  /**
   * Does nothing for a type that was never acquired, and never creates a Wakelock.
   */
  fun releases(type: WakelockType): Unit {
    getWakelock(type)?.let {
      it.release()
    }
  }

  inner class Wakelock(val type: WakelockType) : IWakelock {

    /**
     * Lazy, so the system lock objects are created only the first time acquire or release touches
     * them.
     */
    val partial: PowerManager.WakeLock by lazy { powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "fm.welvilin.audio.radio.podcast.wakelock.${type.name}") }
    val wifi: WifiManager.WifiLock by lazy { wifiManager.createWifiLock("fm.welvilin.audio.radio.podcast.wakelock.${type.name}") }
    /**
     * A single Runnable instance lets removeCallbacks in acquire cancel every release posted by
     * releaseDelayed.
     */
    private val releaser: Runnable = Runnable {
      release()
    }

    override fun releaseDelayed(delayedInMillis: Long): Unit {
      handler.postDelayed(releaser, delayedInMillis)
    }

    @Synchronized
    override fun acquire(): AcquireResult {
      // Both results are Ignore here, and a pending delayed release is left in place.
      if (powerManager.isScreenOn) {
        return AcquireResult(LockResult.Ignore, LockResult.Ignore)
      } else {
        // Without this, an earlier releaseDelayed could drop the locks just acquired.
        handler.removeCallbacks(releaser)
        val partialResult = try {
          // The isHeld check makes a repeat acquire return Holding instead of taking another
          // reference, so one release frees it.
          if (!partial.isHeld) {
            // Effectively unbounded timeout
            partial.acquire(1073741822L)
            AppLogger.instance.debug("WakelockManager", "==> Acquire ${type.name} PARTIAL wakelock Success", true)
            LockResult.Acquired
          } else LockResult.Holding
        } catch (e: Throwable) {
          AppLogger.instance.warnWithThrowable("WakelockManager", "==> Acquire ${type.name} PARTIAL wakelock Error!", e)
          LockResult.Failure
        }
        // Tried even if the partial lock failed, so each result is reported on its own.
        val wifiResult = try {
          if (!wifi.isHeld) {
            wifi.acquire()
            AppLogger.instance.log("==> Acquire ${type.name} WIFI wakelock Success")
            LockResult.Acquired
          } else LockResult.Holding
        } catch (e: Throwable) {
          AppLogger.instance.warnWithThrowable("WakelockManager", "==> Acquire ${type.name} WIFI wakelock Error!", e)
          LockResult.Failure
        }
        return AcquireResult(partialResult, wifiResult)
      }
    }

    @Synchronized
    override fun release() {
      // Each lock is released in its own try, so a failure on one still lets the other be
      // released.
      try {
        if (partial.isHeld) {
          partial.release()
          AppLogger.instance.log("==> Release ${type.name} PARTIAL wakelock Success")
        }
      } catch (e: Throwable) {
        AppLogger.instance.warnWithThrowable("WakelockManager", "==> Release ${type.name} PARTIAL wakelock Error!", e)
      }
      try {
        if (wifi.isHeld) {
          wifi.release()
          AppLogger.instance.log("==> Release ${type.name} WIFI wakelock Success")
        }
      } catch (e: Throwable) {
        AppLogger.instance.warnWithThrowable("WakelockManager", "==> Release ${type.name} WIFI wakelock Error!", e)
      }
    }
  }
}

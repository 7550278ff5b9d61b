/*
 * Runs a sleep timer on a Handler bound to the engine looper and reports STARTED, PAUSED,
 * ALMOST_EXPIRED and EXPIRED through the engine callback. end is an absolute elapsedRealtime
 * deadline, and Long.MAX_VALUE means no limit. While the timer runs, the handler re-posts itself
 * at most every 15 seconds until the deadline passes. pause freezes now so the remaining time
 * holds still, and start shifts end forward by the time spent paused. The chosen duration is
 * stored in preferences, and the timer starts out paused.
 */
package fm.welvilin.meditation.timer

import android.os.Handler
import android.os.SystemClock

import fm.welvilin.meditation.data.MeditationPreferences
import fm.welvilin.meditation.player.MeditationEngineCallback
import fm.welvilin.meditation.utils.MeditationLog
import fm.welvilin.meditation.utils.MeditationUtils
import fm.welvilin.meditation.utils.TimerAction

class MeditationTimer(
    val callback: MeditationEngineCallback,
    val preference: MeditationPreferences
) : Handler(MeditationUtils.engineLooper), Runnable {

    companion object {
        val TAG = "MeditationTimer"
        /**
         * This sentinel is kept as end unchanged rather than added to now, which would overflow.
         */
        val DEFAULT_INTERVAL = Long.MAX_VALUE
    }

    private val currentDuration: Long
        get() {
            return preference.meditationPlayerTimerDuration ?: DEFAULT_INTERVAL
        }

    var isPaused: Boolean = true

    var now = SystemClock.elapsedRealtime()
    var end = if (currentDuration == DEFAULT_INTERVAL)
                        DEFAULT_INTERVAL else (now + currentDuration)

    /**
     * PAUSED is reported only on the change from running to paused. If the deadline has already
     * passed, EXPIRED is reported even when the timer was already paused.
     */
    @Synchronized
    fun pause() {
        MeditationLog.d(TAG, "pause")
        val prevPaused = isPaused
        isPaused = true
        now = SystemClock.elapsedRealtime()
        val timeLeft = end - now
        if (timeLeft > 0) {
            if (prevPaused != isPaused) {
                callback.onSleepTimerChanged(TimerAction.PAUSED, timeLeft)
            }
        } else {
            callback.onSleepTimerChanged(TimerAction.EXPIRED, 0)
        }
        removeCallbacks(this)
    }

    val remainingTime: Long
        @Synchronized
        get() =
            when {
                end == Long.MAX_VALUE -> end
                // While paused, the frozen now is used. For example, end=100000 and now=40000 give
                // 60000, however long the pause lasts.
                isPaused -> end - now
                else -> end - SystemClock.elapsedRealtime()
            }

    @Synchronized
    override fun run() {
        if (!isPaused) {
            schedule()
        }
    }

    /**
     * This method is not synchronized itself and relies on being called from synchronized members.
     * With timeLeft=40000 the delay is 15000. With timeLeft=3000 the delay is 3000 and
     * ALMOST_EXPIRED fires. The next run then finds timeLeft≤0 and reports EXPIRED.
     */
    fun schedule() {
        MeditationLog.d(TAG, "scheduleTimer")
        removeCallbacks(this)
        now = SystemClock.elapsedRealtime()
        val timeLeft = end - now
        val nextDelay = minOf(15 * 1000L, timeLeft)
        if (nextDelay > 0) {
            MeditationLog.d(TAG, "scheduleTimer postDelayed ${nextDelay}")
            postDelayed(this, nextDelay)
            if (nextDelay < 5 * 1000) {
                callback.onSleepTimerChanged(TimerAction.ALMOST_EXPIRED, timeLeft)
            }
        } else {
            callback.onSleepTimerChanged(TimerAction.EXPIRED, 0)
        }
    }

    @Synchronized
    fun setTimer(time: Long, forceStart: Boolean = false) {
        removeCallbacks(this)
        now = SystemClock.elapsedRealtime()
        // For example, time=600000 at now=1000 gives end=601000.
        end = if (time == Long.MAX_VALUE) time else (now + time)
        preference.meditationPlayerTimerDuration = time
        MeditationLog.d(TAG, "setTimer time:$time forceStart:$forceStart paused:$isPaused")
        // When paused and not forced, only the deadline is stored. start later rebuilds it from
        // end - now, so the full duration is kept.
        if (forceStart || !isPaused) {
            callback.onSleepTimerChanged(TimerAction.STARTED, end - now)
            schedule()
        }
    }

    @Synchronized
    fun start() {
        MeditationLog.d(TAG, "start")
        val prevPaused = isPaused
        isPaused = false
        if (prevPaused) {
            // With no deadline, start just clears isPaused and schedules nothing.
            if (end == Long.MAX_VALUE) return
            // timeLeft uses the now saved at pause, before now is refreshed. Paused at 40000 with
            // end=100000 and resumed at 70000, end becomes 130000.
            val timeLeft = end - now
            now = SystemClock.elapsedRealtime()
            end = now + timeLeft
            callback.onSleepTimerChanged(TimerAction.STARTED, timeLeft)
            schedule()
        }
    }

    @Synchronized
    fun startOrUpdate() {
        // The no-limit sentinel counts as time remaining, so it resumes. Otherwise the stored
        // duration restarts from full, with a forced start.
        if (remainingTime > 0) {
            start()
        } else {
            setTimer(currentDuration, true)
        }
    }
}

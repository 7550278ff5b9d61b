/*
 * Routes every playback command to the one engine held in currentPlayer (the local DefaultPlayer
 * or the cast player) and fans the results out to registered listener sets. Transport calls such
 * as play, pause, seek, next and previous go to currentPlayer and are then reported through
 * playerEvent as numeric event codes. Speed, pitch, volume boost and skip silence always act on
 * the local player. switchPlayer carries the queue, position and playback parameters from the old
 * engine to the new one, and rebinds the media session connector that attach stored. A SleepTimer
 * runnable ticks on the main handler, notifies timerCallbacks and pauses the current engine when
 * its time runs out.
 */
package fm.welvilin.player

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.content.Context
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import fm.welvilin.app.utils.kt.ext.isBackgroundSource
import app.cast.player.CastPlayer
import app.cast.player.CastPlayerProvider
import fm.welvilin.player.exo.DefaultPlayer
import fm.welvilin.player.exo.DefaultPlayerComponent
import fm.welvilin.player.gateway.WelviLinPlayerGateway
import app.playback.player.PlaybackEngine as BrandPlayer
import app.playback.player.EpisodeTrackPair as EpisodeTrack
import app.playback.player.PlaybackHost as IAppProxy
import app.playback.player.Episode2 as IEpisode
import app.playback.player.PlayerListener
import fm.welvilin.player.interfaces.PlayerModeChangedListener
import app.playback.player.PlayerState
import app.playback.player.ConnectionConfigurer as PropertiesBuilder
import app.playback.player.ShakeDetector
import app.playback.player.VideoListener2 as VideoListener
import app.mediasession.MediaSessionConnector as WelviLinMediaSessionConnector
import app.prefs.AppPrefs
import fm.welvilin.player.prompt.PromptPlayer
import app.player.status.EpisodeQueue
import app.player.util.AppLogger
import app.player.util.PlaybackOverrides
import fm.welvilin.player.utils.PlayerRenderMonitor
import app.player.util.PlayerUtils
import fm.welvilin.player.utils.RenderRecord
import fm.welvilin.player.utils.playback.WelviLinPlayerException
import app.player.journal.PlaybackJournal
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * journalPath goes to the lazily built PlaybackJournal, and context and builder go to the local
 * player's component. appApi is later reached as gateway.player.appApi to save per-track
 * overrides.
 */
class WelviLinPlayer(val context: Context,
                    val builder: PropertiesBuilder,
                    val journalPath: String,
                    val appApi: IAppProxy) {
    companion object {
        @JvmField var TAG = "WelviLinPlayer"
    }
    /**
     * Posts SleepTimer ticks to PlayerUtils.mainLooper, so the timer's run() and the timer
     * callbacks it fires all execute on that looper's thread.
     */
    private val mainHandler: Handler = Handler(PlayerUtils.mainLooper)
    private val applyToAll = AtomicBoolean()
    /**
     * When true, the sleep timer is the end of the current episode rather than a countdown.
     * Enabling it cancels any countdown, an almost-expired countdown clears it, and
     * getSleepTimerTimeLeft then reports duration minus position.
     */
    @JvmField val pauseWhenCurrentEpisodeEnds = AtomicBoolean()
    private val useCustomPlaylistToPlay = AtomicBoolean()
    /**
     * Although lazy, it is created during construction because init hands it to
     * AppLogger.listener.
     */
    val playbackJournal: PlaybackJournal by lazy { PlaybackJournal(this, journalPath) }
    /**
     * The queue's current index drives clickNext, clickPrevious and switchPlayer, not the engine's
     * own window index.
     */
    internal val playbackQueue: EpisodeQueue by lazy { EpisodeQueue() }
    /**
     * Counts attach calls so that the media session binding survives until the matching number of
     * detach calls.
     */
    private val attachedRefCount = AtomicInteger()
    /**
     * Copy-on-write sets iterate over a snapshot, so a callback may add or remove listeners while
     * it is being notified. Adding the same listener twice keeps only one entry.
     */
    internal val timerCallbacks: CopyOnWriteArraySet<ITimerCallback> = CopyOnWriteArraySet()
    private val progressCallbacks: CopyOnWriteArraySet<OnProgressChanged> = CopyOnWriteArraySet()
    internal val playerListeners: CopyOnWriteArraySet<PlayerListener> = CopyOnWriteArraySet()
    private val playerModeChangedListeners: CopyOnWriteArraySet<PlayerModeChangedListener> = CopyOnWriteArraySet()
    /**
     * Holds the last (eid, position, buffered position) seen by updateProgress and how many timer
     * ticks in a row it stayed unchanged.
     */
    private val renderMonitor = PlayerRenderMonitor()
    /**
     * Starts with PlayerState(0, 0, null), so a new subscriber always receives a value at once.
     */
    val observableState: BehaviorSubject<PlayerState> = BehaviorSubject.createDefault(PlayerState(0, 0, null))
    val observableEpisode: BehaviorSubject<EpisodeTrack> = BehaviorSubject.createDefault(EpisodeTrack(null, null))
    val gateway: WelviLinPlayerGateway by lazy { WelviLinPlayerGateway(this) }
    /**
     * Although lazy, it is built during construction because currentPlayer is initialised from it.
     */
    internal val defaultPlayer: DefaultPlayer by lazy {
        DefaultPlayer(DefaultPlayerComponent(context, builder, gateway))
    }
    private val castPlayer: CastPlayer by lazy { CastPlayer(CastPlayerProvider(context, gateway)) }
    private val promptPlayer: PromptPlayer by lazy { PromptPlayer(context) }

    /**
     * Null until the first setSleepTimer call. A cancelled or expired timer stays referenced with
     * remaining at or below 0, which is why isSleepTimerActive checks remaining and not only null.
     */
    private var sleepTimer: SleepTimer? = null
    private var mLastErrorCause: WelviLinPlayerException? = null
    private var progressDisposable: Disposable? = null
    /**
     * The prompt being played now. It is released before a new prompt starts and by cancelPrompt.
     */
    private var promptSession: PromptPlayer.PromptSession? = null
    /**
     * These three fields are stored by attach so that switchPlayer can rebind the connector. The
     * preparer and custom action providers are only handed over while the local player is current.
     */
    private var mediaSessionConnector: WelviLinMediaSessionConnector? = null
    private var defaultPreparer: WelviLinMediaSessionConnector.PlaybackPreparer? = null
    private var defaultCustomProviders: List<WelviLinMediaSessionConnector.CustomActionProvider>? = null
    /**
     * Every command is forwarded to this engine. In this class only switchPlayer changes it.
     */
    @JvmField internal var currentPlayer: BrandPlayer = defaultPlayer
    /**
     * Source of the last play request, from clickPlay or an autoplaying prepare. switchPlayer
     * reuses it when it reloads the queue into the new engine, falling back to "gcast".
     */
    private var lastPlayEventSource: String? = null
    var lastConnectedBluetoothDeviceTimestamp: Long = 0L

    // Playback mode (0..3); mode 3 loops over the whole queue.
    var playbackMode: Int = 0

    /**
     * remaining is in milliseconds and shrinks by the measured wall-clock time between ticks, not
     * by tickInterval. A tick that arrives late still subtracts the real elapsed time.
     */
    inner class SleepTimer(var remaining: Long,
                           val shakeToReset: Boolean,
                           val vibrate: Boolean) : Runnable {
        private val tag = "SleepTimer"
        /**
         * This is only the delay before the next tick is posted; the actual decrement comes from
         * System.currentTimeMillis.
         */
        private val tickInterval: Long = 1000L

        // Below this many milliseconds the timer counts as almost expired.
        private val almostExpiredThreshold: Long = 10000L

        private var lastTick: Long = 0
        var shakeDetector: ShakeDetector? = null
        val player: WelviLinPlayer get() = this@WelviLinPlayer

        /**
         * cancel and run both lock this timer instance, so a cancel cannot interleave with a tick.
         * Zeroing remaining makes any tick still queued return at its first check, and
         * isSleepTimerActive becomes false.
         */
        @Synchronized
        fun cancel() {
            mainHandler.removeCallbacks(this)
            shakeDetector?.sensorManager?.run {
                unregisterListener(shakeDetector)
                shakeDetector?.sensorManager = null
            }
            shakeDetector = null
            remaining = 0
            onSleepTimerReset()
        }

        /**
         * Starts counting down the sleep timer time.
         */
        @Synchronized
        fun start() {
            // lastTick is set before the first post, so the first tick subtracts only the time
            // since start. That tick is posted without delay, so the first update reaches
            // callbacks right away.
            lastTick = System.currentTimeMillis()
            mainHandler.post(this)
            for (t in timerCallbacks) {
                t.onSleepTimerStarted()
            }
        }

        /**
         * Nothing is posted again once remaining is at or below 0, which is how the tick loop
         * ends.
         */
        @SuppressLint("MissingPermission")
        override fun run() {
            synchronized(this) {
                if (remaining <= 0) return

                val time = System.currentTimeMillis()
                // Example: with remaining at 60000 and a tick arriving 1200 ms after the last,
                // remaining becomes 58800.
                remaining -= time - lastTick
                lastTick = time

                onSleepTimerUpdate()

                // This branch runs on every tick below 10000 ms, including the expiring tick. Each
                // such tick vibrates for 500 ms when vibrate is set. It also calls
                // onSleepTimerAlmostExpired, which clears end-of-episode mode and so also fires
                // reset callbacks and event 9 with value 0.
                if (remaining < almostExpiredThreshold) {
                    // time's up or almost up -> vibrate / shake to reset
                    if (vibrate) {
                        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(500)
                    }
                    // At most one detector is created per timer. Expiry and cancel unregister it.
                    if (shakeDetector == null && shakeToReset) {
                        shakeDetector = ShakeDetector(context, this)
                    }
                    onSleepTimerAlmostExpired()
                }

                if (remaining <= 0) {
                    if (shakeDetector != null) {
                        shakeDetector!!.sensorManager?.run {
                            unregisterListener(shakeDetector)
                            shakeDetector?.sensorManager = null
                        }
                        shakeDetector = null
                    }

                    // The pause, the expiry callbacks and resetting the stored sleep time position
                    // all happen only on a thread that is not interrupted.
                    if (!Thread.currentThread().isInterrupted) {
                        currentPlayer.pause()
                        for (t in timerCallbacks) {
                            t.onSleepTimerExpired()
                        }
                        AppPrefs.setSleepTimePosition(0)
                    }
                }
                // A tick is still posted after expiry. That tick returns at the remaining <= 0
                // check, ending the loop.
                mainHandler.postDelayed(this, this.tickInterval)
            }
        }
    }

    val currentEpisode: IEpisode?
        get() {
            return currentPlayer.getCurrentEpisode()
        }

    val isDefaultPlayer: Boolean
        get() {
            return currentPlayer == this.defaultPlayer
        }

    val playWhenReady: Boolean
        get() {
            return currentPlayer.getPlayWhenReady()
        }

    init {
        // Routing log output to the journal forces the journal to be created, and the next
        // statement forces the cast player as well. A stored mode outside 0..3, or missing
        // preferences, falls back to 0; for example, a stored 5 becomes 0.
        AppLogger.listener = playbackJournal
        // Create the cast player up front
        castPlayer
        playbackMode = AppPrefs.preferences?.run {
            getInt("pref_playback_mode", 0).let {
                if (it == 0 || it == 1 || it == 2 || it == 3) it else 0
            }
        } ?: 0
    }

    /**
     * While a radio plays this reports false whatever the local player's setting is.
     */
    fun isEnabledVolumeBoost(): Boolean {
        if (isPlayingRadio()) return false
        return this.defaultPlayer.isVolumeBoostEnabled()
    }

    /**
     * Whether playback was interrupted by the system less than an hour ago.
     */
    fun isInterrupted(): Boolean {
        // Only a player that is neither playing nor buffering can count as interrupted. The
        // timestamp comes from the in-memory cache when it holds a Long, otherwise from
        // preferences, with -1 when absent. A -1 gives a huge difference and so false, while a
        // timestamp 30 minutes old gives true.
        if (!isPlayingOrBuffering()) {
            val now = System.currentTimeMillis()
            val cached = AppPrefs.cache["pref_audio_focus_interrupted_by_system_timestamp"]
            val timestamp = if (cached is Long) cached
            else AppPrefs.preferences?.getLong("pref_audio_focus_interrupted_by_system_timestamp", -1L) ?: -1L
            if (now - timestamp < AlarmManager.INTERVAL_HOUR) return true
        }
        return false
    }

    fun isLoading(): Boolean {
        return currentPlayer.isLoading()
    }

    fun isPauseWhenCurrentEpisodeEnds(): Boolean {
        return pauseWhenCurrentEpisodeEnds.get()
    }

    fun isPlaying(): Boolean {
        // Only state 1 counts here; isPlayingOrBuffering also accepts state 6.
        return currentPlayer.getPlaybackState() == 1
    }

    fun isPlayingLocally(): Boolean {
        // Reads the queue's current episode rather than the engine's. The result is false when
        // there is no current episode, when the file URL is empty, or when the file does not
        // exist.
        return playbackQueue.getCurrent()?.let { e ->
            !TextUtils.isEmpty(e.getFileUrl()) && File(e.getFileUrl()!!).exists()
        } == true
    }

    fun isPlayingOrBuffering(): Boolean {
        val state = currentPlayer.getPlaybackState()
        return state == 1 || state == 6
    }

    fun isPlayingRadio(): Boolean {
        return currentEpisode?.isRadio == true
    }

    @Synchronized
    fun isSleepTimerActive(): Boolean {
        return when (sleepTimer == null) {
            true -> false
            else -> sleepTimer!!.remaining > 0
        }
    }

    /**
     * End-of-episode mode is cleared before the almost-expired callbacks run, so that mode and a
     * countdown never both stay active.
     */
    fun onSleepTimerAlmostExpired() {
        setPauseWhenCurrentEpisodeEnds(false)
        for (t in timerCallbacks) {
            t.onSleepTimerAlmostExpired()
        }
    }

    fun onSleepTimerReset() {
        for (t in timerCallbacks) {
            t.onSleepTimerReset()
        }
    }

    fun onSleepTimerUpdate() {
        for (t in timerCallbacks) {
            t.onSleepTimerUpdate()
        }
    }

    /**
     * With no current episode this returns false without touching the player. Otherwise the new
     * state is written to the cache, preferences and the track's overrides (1F or 0F in the fourth
     * slot) and is reported as event 7.
     */
    fun toggleVolumeBoost(): Boolean {
        if (isPlayingRadio()) return false
        var isEnable = false
        val current = currentEpisode
        if (current != null) {
            isEnable = this.defaultPlayer.toggleVolumeBoost()
            playerEvent(7, "privacy_incident", if (isEnable) 1L else 0L)
            AppPrefs.cache["pref_playback_volume_boost"] = isEnable
            AppPrefs.preferences.edit().putBoolean("pref_playback_volume_boost", isEnable).apply()
            gateway.player.appApi.saveTrack(current, PlaybackOverrides(null, null, null, if (isEnable) 1F else 0F))
        }
        return isEnable
    }

    @Synchronized
    fun cancelPrompt() {
        promptSession?.release()
        promptSession = null
    }

    fun notifyPlayerModeChanged(newMode: Int, oldMode: Int) {
        for (listener in playerModeChangedListeners) {
            listener.onPlayerModeChanged(newMode, oldMode)
        }
    }

    /**
     * The mode is stored without a range check; init maps anything outside 0..3 back to 0 on the
     * next construction. The cache is updated at once, while preferences are written when
     * prefsObservable emits. Event 13 carries the new mode.
     */
    fun setPlaybackMode(mode: Int, source: String) {
        this.playbackMode = mode
        AppPrefs.cache["pref_playback_mode"] = mode
        AppPrefs.prefsObservable().subscribe({ it -> AppPrefs.writePlaybackMode(mode, it) }, AppPrefs::handleError)
        playerEvent(13, source, this.playbackMode.toLong())
    }

    /**
     * Event codes sent from this class: 0 play or autoplay, 1 pause, 2 rewind, 3 fast forward, 4
     * timebar scrub, 5 next, 6 previous, 7 volume boost, 8 sleep timer, 9 episode-end mode, 10
     * speed, 13 playback mode.
     */
    fun playerEvent(event: Int, source: String, value: Long) {
        for (listener in playerListeners) {
            listener.onPlayerEvent(event, source, value)
        }
    }

    /**
     * A waitingTime of 0 or less throws IllegalArgumentException. A running timer is cancelled
     * first, which fires reset callbacks, before the new one fires started callbacks. Reentrant
     * locking on this player lets isSleepTimerActive be called while the lock is held.
     */
    fun setSleepTimer(waitingTime: Long, shakeToReset: Boolean, vibrate: Boolean) {
        synchronized(this) {
            require(waitingTime > 0) { "Waiting time <= 0" }
            if (isSleepTimerActive()) {
                sleepTimer!!.cancel()
            }
            val timer = SleepTimer(waitingTime, shakeToReset, vibrate)
            timer.start()
            sleepTimer = timer
            playerEvent(8, "privacy_incident", waitingTime)
        }
    }

    fun addTimerCallback(callback: ITimerCallback) {
        timerCallbacks.add(callback)
    }

    fun registerProgress(progressChangedCallback: OnProgressChanged) {
        progressCallbacks.add(progressChangedCallback)
    }

    /**
     * Any current prompt is released first. With PromptType.None the runnable runs synchronously
     * here; otherwise it runs, after a log line, when the prompt player invokes the wrapper
     * Runnable.
     */
    @Synchronized
    fun prompt(type: PromptPlayer.PromptType, runnable: Runnable?) {
        promptSession?.release()
        if (type != PromptPlayer.PromptType.None) {
            promptSession = promptPlayer.play(type, Runnable {
                AppLogger.INSTANCE.debug(TAG, "WelviLinPlayer prompt:$type", true)
                runnable?.run()
            })
        } else {
            runnable?.run()
        }
    }

    /** True while the player plays the custom playlist (the playlist screen then refreshes it on a drag). */
    fun isCustomPlaylistPlaying(): Boolean = useCustomPlaylistToPlay.get()

    /**
     * Replaces the engine's playlist without reloading or seeking, then tells the playlist
     * listeners.
     */
    fun refreshPlaylist(episodes: List<IEpisode>) {
        currentPlayer.setPlaylist(episodes)
        for (listener in playerListeners) listener.onPlaylistChanged()
    }

    /**
     * An autoplaying prepare counts as a play: it sends event 0 and remembers the source for a
     * later switchPlayer.
     */
    fun prepare(episodes: List<IEpisode>, autoPlay: Boolean, index: Int, position: Long, source: String) {
        currentPlayer.load(episodes, autoPlay, index, position, source)
        for (listener in playerListeners) listener.onPlaylistChanged()
        if (autoPlay) {
            playerEvent(this.currentPlayer, 0, source)
            lastPlayEventSource = source
        }
    }

    /**
     * Always reports the event with value 0.
     */
    fun playerEvent(player: BrandPlayer, event: Int, source: String) {
        playerEvent(event, source, 0L)
    }

    /**
     * Switching to the current engine does nothing. If the target has no native player, the switch
     * is aborted and the old engine keeps playing. Play-when-ready carries over only when
     * transition is true. The old engine is paused before the swap, and the new one is loaded from
     * playbackQueue at the old position. Playback parameters are copied after the load, and mode
     * listeners then receive (new, old).
     */
    internal fun switchPlayer(player: BrandPlayer, transition: Boolean) {
        if (currentPlayer == player) return
        AppLogger.INSTANCE.debug(TAG, "Switch Player [${this.currentPlayer.getPlayerMode()}(${currentPlayer.getPlayWhenReady()})] => [${player.getPlayerMode()}(${player.getPlayWhenReady()})] transition:${transition}", true)
        val nativePlayer = player.getPlayer()
        if (nativePlayer == null) {
            AppLogger.INSTANCE.error(TAG, "Switch Player Error! Not Found native player", true)
            return
        }
        val old = currentPlayer
        val playWhenReady = old.getPlayWhenReady() && transition
        val startPositionMs = old.getPosition()
        old.pause()
        currentPlayer = player
        if (player == this.defaultPlayer) this.mediaSessionConnector?.setPlayer(nativePlayer, defaultPreparer, defaultCustomProviders)
        else this.mediaSessionConnector?.setPlayer(nativePlayer, null, null)
        this.currentPlayer.load(playbackQueue.getEpisodes(), playWhenReady, playbackQueue.getCurrentIndex(), startPositionMs, lastPlayEventSource ?: "gcast")
        this.currentPlayer.setPlaybackParameters(old.getPlaybackParameters())
        this.notifyPlayerModeChanged(player.getPlayerMode(), old.getPlayerMode())
    }

    fun addPlayerListener(listener: PlayerListener) {
        playerListeners.add(listener)
    }

    /**
     * The listener is always stored on the local player. The internal listener is added to or
     * removed from the native video component only when the native player is one.
     */
    fun setVideoListener(listener: VideoListener?) {
        val player = this.defaultPlayer
        player.videoListener = listener
        val component = player.getPlayer() as? ExoPlayer.VideoComponent
        if (listener != null) {
            component?.addVideoListener(player.internalVideoListener)
        } else {
            component?.removeVideoListener(player.internalVideoListener)
        }
    }

    /**
     * Enabling cancels a running countdown; disabling fires reset callbacks. Both cases send event
     * 9 with value 1 or 0.
     */
    fun setPauseWhenCurrentEpisodeEnds(enable: Boolean) {
        this.pauseWhenCurrentEpisodeEnds.set(enable)
        if (enable) this.disableSleepTimer()
        else this.onSleepTimerReset()
        playerEvent(9, "privacy_incident", if (enable) 1L else 0L)
    }

    /**
     * The parameters are saved to PlayerConfig even when no episode is loaded. The result is true
     * whenever no radio plays, whether or not anything was applied. Example: a change from speed
     * 1.0 to 1.5 saves a speed override of 1.5 and sends event 10 with value 1500.
     */
    fun setSpeedAndPitch(speed: Float, pitch: Float): Boolean {
        if (isPlayingRadio()) return false
        val player = this.defaultPlayer
        val last = player.getCurrentEpisode()
        val oldSpeed = player.playbackParameters.speed
        val params = PlaybackParameters(speed, pitch)
        PlayerConfig.savePlaybackParameters(params)

        if (speed != oldSpeed && last != null) {
            gateway.player.appApi.saveTrack(last, PlaybackOverrides(speed, null, null, null))
            player.setPlaybackParameters(params)
            playerEvent(10, "privacy_incident", (speed * 1000).toLong())
        } else if (last != null) {
            // A pitch-only change reaches the player in this branch, without the track override
            // and the speed event.
            player.setPlaybackParameters(params)
        }
        return true
    }

    fun seekTo(windowIndex: Int, positionMs: Long, source: String): Boolean {
        if (isPlayingRadio()) return false
        currentPlayer.seekTo(windowIndex, positionMs)
        return true
    }

    /**
     * The target is clamped to the duration. Example: at position 50000 with a 30000 step and
     * duration 60000, the seek goes to 60000.
     */
    fun clickFastForward(fastForwardMs: Long, source: String): Boolean {
        playerEvent(this.defaultPlayer, 3, source)
        return seekTo(Math.min(getCurrentPosition() + fastForwardMs, getDuration()), false)
    }

    /**
     * Only a timebar scrub to a position other than -1 reports event 4, whose value is the jump
     * distance. Example: scrubbing from 10000 to 25000 reports 15000.
     */
    fun seekTo(positionMs: Long, isFromTimebarScrub: Boolean): Boolean {
        if (isPlayingRadio()) return false
        if (isFromTimebarScrub && positionMs != -1L) {
            for (listener in playerListeners) {
                listener.onPlayerEvent(4, "p", positionMs - getCurrentPosition())
            }
        }
        currentPlayer.seekTo(positionMs)
        return true
    }

    /**
     * Event 5 is sent even when a radio makes this return false. In mode 3 the index wraps: with 5
     * episodes, index 4 gives 5, which becomes 0. Other modes pass an index past the end to the
     * engine unchanged. The position -1 is handed to the engine as-is.
     */
    fun clickNext(source: String): Boolean {
        playerEvent(this.defaultPlayer, 5, source)
        if (isPlayingRadio()) return false
        var pos = playbackQueue.getCurrentIndex() + 1
        if (playbackMode == 3 && pos >= this.playbackQueue.getSize()) pos = 0
        this.currentPlayer.seekTo(pos, -1L)
        return true
    }

    @Synchronized
    fun disableSleepTimer() {
        if (isSleepTimerActive()) {
            sleepTimer!!.cancel()
        }
    }

    fun removeTimerCallback(callback: ITimerCallback) {
        timerCallbacks.remove(callback)
    }

    fun unregisterProgress(progressChangedCallback: OnProgressChanged) {
        progressCallbacks.remove(progressChangedCallback)
    }

    fun clickPause(source: String) {
        AppLogger.INSTANCE.debug(TAG, "clickPause source:${source}", true)
        currentPlayer.pause()
        playerEvent(this.defaultPlayer, 1, source)
    }

    fun removePlayerListener(listener: PlayerListener) {
        playerListeners.remove(listener)
    }

    /**
     * Nothing happens without a current episode. Every call feeds progress callbacks, and in
     * end-of-episode mode also sleep-timer updates. Only calls with fromTimer set count towards
     * the stall check.
     */
    fun updateProgress(fromTimer: Boolean) {
        val episode = currentEpisode ?: return
        val position = getCurrentPosition()
        val bufferedPosition = getBufferedPosition()
        val duration = getDuration()
        for (callback in progressCallbacks) {
            callback.onProgressChanged(episode, position, bufferedPosition, duration, fromTimer)
        }
        if (isPauseWhenCurrentEpisodeEnds()) {
            onSleepTimerUpdate()
        }
        if (fromTimer) {
            // Stop buffering when position and buffer stay unchanged for too many ticks
            val monitor = this.renderMonitor
            val eid = episode.getEid()
            if (monitor.lastRecord.eid == eid) {
                val record = monitor.lastRecord
                // A tick counts as stalled only when both position and buffered position equal the
                // last record for the same eid.
                if (record.position == position && record.bufferedPosition == bufferedPosition) {
                    monitor.stuckCount++
                } else {
                    monitor.stuckCount = 0
                }
                monitor.lastRecord = RenderRecord(eid, position, bufferedPosition)
            } else {
                // Within an episode lastRecord moves on with every tick above. A new episode starts it with
                // the values recorded when this episode was first seen, not with the previous
                // tick. Any difference resets the count.
                monitor.lastRecord = RenderRecord(eid, position, bufferedPosition)
            }
            // The count is not reset after the pause. While nothing changes it keeps climbing, so
            // every later timer tick pauses again.
            if (monitor.stuckCount >= 180) {
                AppLogger.INSTANCE.debug(TAG, "The player has used too long time to buffer data! stop buffer!", true)
                clickPause("pib")
            }
        }
    }

    /**
     * The target is clamped at 0. Example: at position 10000 with a 15000 step, the seek goes to
     * 0.
     */
    fun clickRewind(rewindMs: Long, source: String): Boolean {
        playerEvent(this.defaultPlayer, 2, source)
        return seekTo(Math.max(getCurrentPosition() - rewindMs, 0L), false)
    }

    fun getBufferedPosition(): Long {
        return this.currentPlayer.getBufferedPosition()
    }

    fun clickPlay(source: String) {
        AppLogger.INSTANCE.debug(TAG, "clickPlay source:${source}", true)
        // Whether the source counts as background decides the flag passed to the engine's play.
        val isBackground = isBackgroundSource(source)
        currentPlayer.play(isBackground)
        playerEvent(this.defaultPlayer, 0, source)
        lastPlayEventSource = source
    }

    /**
     * Returns an empty string when the cast player has no native player, no session or no device
     * name.
     */
    fun getCastDevice(): String {
        return castPlayer.getPlayer()?.let { player ->
            player.castContext.sessionManager.currentCastSession?.castDevice?.friendlyName
        } ?: ""
    }

    /**
     * In mode 3, index 0 wraps to the last episode: with 5 episodes, -1 becomes 4. Other modes
     * pass -1 to the engine.
     */
    fun clickPrevious(source: String): Boolean {
        playerEvent(this.defaultPlayer, 6, source)
        if (isPlayingRadio()) return false
        var pos = playbackQueue.getCurrentIndex() - 1
        if (playbackMode == 3 && pos < 0) pos = this.playbackQueue.getSize() - 1
        this.currentPlayer.seekTo(pos, -1L)
        return true
    }

    /**
     * True only when the engine's current episode has this eid and its state is 1.
     */
    fun isPlaying(eid: String): Boolean {
        val episode = currentPlayer.getCurrentEpisode()
        return episode != null && eid == episode.getEid() && isPlaying()
    }

    fun getCurrentPosition(): Long {
        return this.currentPlayer.getPosition()
    }

    fun getCurrentStatus(): Int {
        return currentPlayer.getPlaybackState()
    }

    fun getCurrentWindowIndex(): Int {
        return currentPlayer.getWindowIndex()
    }

    fun getDuration(): Long {
        return this.currentPlayer.getDuration()
    }

    fun getEpisodeList(): List<IEpisode> {
        return currentPlayer.getPlaylist()
    }

    fun getPitch(): Float {
        if (isPlayingRadio()) return 1.0F
        return this.defaultPlayer.playbackParameters.pitch.toFloat()
    }

    fun getPlaybackState(): Int {
        return currentPlayer.getPlaybackState()
    }

    @Synchronized
    fun getSleepTimerTimeLeft(): Long {
        // Example for end-of-episode mode: with duration 3600000 and position 3000000, the time
        // left is 600000. With neither kind of timer, the result is 0.
        return when (isSleepTimerActive()) {
            true -> sleepTimer!!.remaining
            else -> if (isPauseWhenCurrentEpisodeEnds()) getDuration() - getCurrentPosition() else 0L
        }
    }

    /**
     * While a radio plays this reports the neutral 1.0; otherwise it reads the local player, even
     * while casting. getPitch works the same way.
     */
    fun getSpeed(): Float {
        if (isPlayingRadio()) return 1.0F
        return this.defaultPlayer.playbackParameters.speed.toFloat()
    }

    /**
     * Mode 3 returns the whole list. Otherwise the result runs from the engine's window index to
     * the end, so 5 episodes at index 2 give items 2 to 4. An index below 0 or past the end gives
     * an empty list.
     */
    fun getUnplayedEpisodeList(): List<IEpisode> {
        return if (this.playbackMode == 3) getEpisodeList()
        else {
            val episodes = getEpisodeList()
            val startPosition = getCurrentWindowIndex()
            if (startPosition < 0 || episodes.lastIndex < startPosition) emptyList()
            else episodes.subList(startPosition, episodes.size)
        }
    }

    /**
     * Outside radio, mode 3 always has a neighbour; other modes ask the engine for the episode at
     * index plus one. hasPrev works the same way with index minus one.
     */
    fun hasNext(): Boolean {
        if (isPlayingRadio()) return false
        return if (this.playbackMode == 3) true
        else this.currentPlayer.getEpisodeAt(currentPlayer.getWindowIndex() + 1) != null
    }

    fun hasPrev(): Boolean {
        if (this.isPlayingRadio()) return false
        return if (this.playbackMode == 3) true
        else this.currentPlayer.getEpisodeAt(currentPlayer.getWindowIndex() - 1) != null
    }

    fun isCurrentWindowSeekable(): Boolean {
        return this.currentPlayer.isSeekable
    }

    /** The queue the local player plays from (its episodes and current index). */
    fun getQueue(): EpisodeQueue = playbackQueue

    /**
     * This is false while casting, because only the local player is checked.
     */
    fun isEnabledSkipSilence(): Boolean {
        if (isPlayingRadio()) return false
        return (currentPlayer as? DefaultPlayer)?.isSkipSilenceEnabled() == true
    }

    /**
     * Binds a media session connector to the player that plays now (the preparer and custom actions
     * go with the local player only); a player switch rebinds it. Each attach is undone by a detach.
     */
    fun attach(connector: WelviLinMediaSessionConnector,
               preparer: WelviLinMediaSessionConnector.PlaybackPreparer?,
               customProviders: List<WelviLinMediaSessionConnector.CustomActionProvider>?) {
        // The connector, preparer and providers are kept for later switches, and the connector is
        // bound at once to the engine playing now.
        attachedRefCount.incrementAndGet()
        mediaSessionConnector = connector
        defaultPreparer = preparer
        defaultCustomProviders = customProviders
        if (isDefaultPlayer) connector.setPlayer(currentPlayer.getPlayer(), preparer, customProviders)
        else connector.setPlayer(currentPlayer.getPlayer(), null, null)
    }

    fun detach() {
        // The binding is cleared only when the count reaches 0. The count is then forced back to
        // 0, so extra detach calls cannot drive it negative.
        if (attachedRefCount.decrementAndGet() <= 0) {
            attachedRefCount.set(0)
            mediaSessionConnector?.setPlayer(null, null, null)
            mediaSessionConnector = null
        }
    }

    interface OnProgressChanged {
        fun onProgressChanged(episode: IEpisode, position: Long, bufferedPosition: Long, duration: Long, fromTimer: Boolean)
    }

    /**
     * These callbacks are invoked from timer ticks on the main looper, and also on the caller's
     * thread through setPauseWhenCurrentEpisodeEnds and updateProgress.
     */
    interface ITimerCallback {
        fun onSleepTimerExpired()
        fun onSleepTimerStarted()
        fun onSleepTimerAlmostExpired()
        fun onSleepTimerUpdate()
        fun onSleepTimerReset()
    }

    /** An episode is loaded: the player is past idle (state 0). Episode changes before that are ignored by their listeners. */
    fun isPrepared(): Boolean = currentPlayer.getPlaybackState() != 0

    /** The "streaming over mobile data" warning (PlayerListener.onWarning code 1); the data tip's first action turns it off. */
    val networkWarning = NetworkWarning()

    class NetworkWarning {
        // Volatile, so a change made on one thread is seen by readers on other threads.
        @Volatile
        private var enabled = true

        fun isEnabled(): Boolean = enabled

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    // The names the player proxy service (WelviLinPlayerProxyService) and the Bixby provider call.
    fun seekForward(timeMs: Long, source: String): Boolean = clickFastForward(timeMs, source)

    fun seekBackward(timeMs: Long, source: String): Boolean = clickRewind(timeMs, source)

    fun play(source: String): Boolean {
        clickPlay(source)
        return true
    }

    /** Plays the queue's episode at index from its start. */
    fun playAt(index: Int, source: String) {
        // Playback starts only when the seek is accepted; while a radio plays, neither the seek
        // nor the play happens.
        if (seekTo(index, 0L, source)) clickPlay(source)
    }

    fun pause(source: String) = clickPause(source)

    fun skipToPrevious(source: String): Boolean = clickPrevious(source)

    fun skipToNext(source: String): Boolean = clickNext(source)

    // The episode player's names (WelvilinNewPlayerAudioView): next/previous and the volume boost's state.
    fun playNext(source: String): Boolean = clickNext(source)

    fun playPrevious(source: String): Boolean = clickPrevious(source)

    fun isVolumeBoostEnabled(): Boolean = isEnabledVolumeBoost()

    // The playback settings dialog's names: whether the cast player plays now, and its player events.
    fun isCasting(): Boolean = currentPlayer === castPlayer

    fun logEvent(event: Int, source: String, value: Long) = playerEvent(event, source, value)

    /** Skip silence on the local player; the engine's PlaybackParameters no longer carry it. */
    fun setSkipSilenceEnabled(enabled: Boolean) {
        (currentPlayer as? DefaultPlayer)?.setSkipSilenceEnabled(enabled)
    }

    fun hasPrevious(): Boolean = hasPrev()

    /** No seek within the queue while a radio plays (seekTo refuses it then): the track list's name. */
    fun isSeekBlocked(): Boolean = isPlayingRadio()

    /** The engine that plays now (local, cast or prompt player). */
    val engine: BrandPlayer get() = currentPlayer

    fun getPlaybackSpeed(): Float = getSpeed()

    fun setPlaybackParameters(speed: Float, pitch: Float): Boolean = setSpeedAndPitch(speed, pitch)

    fun cancelSleepTimer() = disableSleepTimer()

    fun setSleepAtEpisodeEnd(enable: Boolean) = setPauseWhenCurrentEpisodeEnds(enable)

    fun startSleepTimer(waitingTime: Long, shakeToReset: Boolean, vibrate: Boolean) = setSleepTimer(waitingTime, shakeToReset, vibrate)

    /** True while another device (cast) plays. */
    fun isRemotePlayback(): Boolean = !isDefaultPlayer

    /** The local player, whose speed and pitch the settings change. */
    fun getActivePlayer(): DefaultPlayer = defaultPlayer

    /** The episode lists' name for isPlaying() (their play-state icon). */
    fun isLoaded(): Boolean = isPlaying()

    /** The episode player's name for isInterrupted() (paused while another app holds the audio). */
    fun isPausedBecauseOfTransientAudiofocusLoss(): Boolean = isInterrupted()

    /** How far the current episode has been played, in ms (its position). */
    fun getPlayedTime(): Long = getCurrentPosition()
}

/*
 * Runs live playback of a room as a state machine with idle, prepare, playing, retry and error
 * states, each built on an ExoPlayer-backed LivePlayerEngine. Callers post message 1 with a Room
 * to start and message 2 to release. The engine reports back through the EventListener callbacks,
 * which are posted as messages 1000, 1001 and 1002, so they are handled in order with other
 * requests on the machine's looper. Each state keeps its own engine reference, passed along as the
 * transition parameter. currentPlayerEngine tracks the latest engine built, so it can be released
 * when it is replaced or when an error occurs, and errors reach the dispatcher as
 * RTCPlayerErrorEvent.
 */
package fm.welvilin.rtclib.player.local

import android.content.Context
import android.os.Message
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import fm.welvilin.live.core.util.ext.lazyValue
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.event.rtc.RTCPlayerErrorEvent
import app.rtc.event.base.RtcEvent
import app.live.log.LiveLogger
import app.cache.callback.Named2
import app.cache.callback.State
import app.cache.callback.StateMachine
import app.live.event2.PlayerEvent

// Message codes: 1 prepare a room, 2 release, 1000 engine is playing, 1001 engine asks for a retry,
// 1002 engine failed, 1003 run a retry attempt, 1004 retrying took too long.
class LivePlayer(
    private val context: Context,
    private val dispatcher: (RtcEvent) -> Unit
) : StateMachine("LivePlayer", LiveConfig.engineLooper2),
    LivePlayerEngine.EventListener {

    /**
     * Idle reacts only to message 1: it defers the request and moves to Prepare, where the room is
     * handled; other codes fall through to the base handler.
     */
    inner class Idle : State() {
        override fun processMessage(message: Message?): Boolean {
            LiveLogger.debug(
                "LivePlayer",
                "[${getStateName(this)}] what:${message?.what}" +
                        " arg1:${message?.arg1}" +
                        " arg2:${message?.arg2}" +
                        " obj:${message?.obj}",
                true
            )
            when (message?.what) {
                1 -> {
                    deferMessage(message)
                    transitionTo(prepareState)
                }
            }
            return super.processMessage(message)
        }
    }

    inner class Prepare : State() {
        /**
         * Engine built by this state; cleared on every entry so a stale engine from an earlier
         * pass is never compared with the new room.
         */
        private var playerEngine: LivePlayerEngine? = null

        override fun enter(from: Named2?, params: Any?) {
            super.enter(from, params)
            playerEngine = null
        }

        override fun processMessage(message: Message?): Boolean {
            LiveLogger.debug(
                "LivePlayer",
                "[${getStateName(this)}] what:${message?.what}" +
                        " arg1:${message?.arg1}" +
                        " arg2:${message?.arg2}" +
                        " obj:${message?.obj}",
                true
            )
            when (message?.what) {
                1 -> {
                    // An obj that is not a Room counts as missing; since the engine is nulled on
                    // entry, a fresh entry with no room always ends in INVALID_PARAMS.
                    val room = message.obj as? Room
                    if (room == null) {
                        if (playerEngine?.room == null) {
                            transitionTo(errorState, RTCPlayerErrorEvent.ErrorCause.INVALID_PARAMS)
                        }
                    } else {
                        // An engine already prepared for a different room id is released before
                        // the new one is built.
                        if (playerEngine?.room?.id != room.id) {
                            playerEngine?.release()
                        }
                        // Every request builds a fresh player, but all of them share the one
                        // lazily created bandwidth meter, which also feeds the HTTP data source
                        // factory.
                        val player = SimpleExoPlayer.Builder(
                            context,
                            DefaultRenderersFactory(context)
                        ).setTrackSelector(DefaultTrackSelector(context)).setBandwidthMeter(bandwidthMeter).build()
                        // Connect and read timeouts are 30000 ms each; the final true allows
                        // cross-protocol redirects.
                        val dataSourceFactory = DefaultHttpDataSourceFactory(
                            userAgent, bandwidthMeter, 30000,
                            30000, true
                        )
                        // prepare() runs last, after both references point to the new engine, so
                        // its callbacks can be matched against playerEngine when they arrive as
                        // messages.
                        playerEngine = LivePlayerEngine(player, dataSourceFactory, room, this@LivePlayer).also {
                            currentPlayerEngine?.release()
                            currentPlayerEngine = it
                            it.prepare()
                        }

                    }
                }
                2 -> {
                    playerEngine?.release()
                    // Drops every pending message, including queued engine events, before
                    // returning to idle.
                    handler.removeCallbacksAndMessages(null)
                    transitionTo(idleState)
                }
                1000 -> {
                    // The ready engine is handed to Playing as the transition parameter, which
                    // Playing requires.
                    transitionTo(playingState, playerEngine)
                }
                1001 -> {
                    (message.obj as? PlayerEvent)?.ifEngineMatches(playerEngine) {
                        transitionTo(retryState, playerEngine)
                    }
                }
                1002 -> {
                    (message.obj as? PlayerEvent)?.ifEngineMatches(playerEngine) {
                        transitionTo(errorState, it.cause)
                    }
                }
            }
            return super.processMessage(message)
        }
    }

    inner class Playing : State() {
        private var playerEngine: LivePlayerEngine? = null

        /**
         * Playing takes its engine only from the transition parameter; without one it goes
         * straight to error with INVALID_PARAMS.
         */
        override fun enter(from: Named2?, params: Any?) {
            super.enter(from, params)
            val previousPlayerEngine = params as? LivePlayerEngine
            if (previousPlayerEngine != null) {
                playerEngine = previousPlayerEngine
            } else {
                transitionTo(errorState, RTCPlayerErrorEvent.ErrorCause.INVALID_PARAMS)
            }
        }

        override fun exit(to: Named2?) {
            super.exit(to)
            playerEngine = null
        }

        override fun processMessage(message: Message?): Boolean {
            LiveLogger.debug(
                "LivePlayer",
                "[${getStateName(this)}] what:${message?.what}" +
                        " arg1:${message?.arg1}" +
                        " arg2:${message?.arg2}" +
                        " obj:${message?.obj}",
                true
            )
            when (message?.what) {
                1 -> {
                    val room = message.obj as? Room
                    // A null room or the same room id is ignored; a different room releases the
                    // engine and defers the request, so Idle restarts it through Prepare.
                    if (room != null && playerEngine?.room?.id != room.id) {
                        playerEngine?.release()
                        transitionTo(idleState)
                        deferMessage(message)
                    }
                }
                2 -> {
                    playerEngine?.release()
                    transitionTo(idleState)
                }
                1001 -> {
                    (message.obj as? PlayerEvent)?.ifEngineMatches(playerEngine) {
                        transitionTo(retryState, playerEngine)
                    }
                }
                1002 -> {
                    (message.obj as? PlayerEvent)?.ifEngineMatches(playerEngine) {
                        transitionTo(errorState, it.cause)
                    }
                }
            }
            return super.processMessage(message)
        }
    }

    /**
     * Retry re-prepares the same engine with doubling delays and a 250-second overall limit.
     * Trace: entry schedules attempt one at 1000 ms; each attempt bumps retryCount and doubles the
     * interval; each further 1001 schedules the next at 2000 and then 4000 ms; a 1001 with
     * retryCount at 3 goes to error.
     */
    inner class Retry : State() {
        private var playerEngine: LivePlayerEngine? = null
        /**
         * Both counters are reset on every entry, so each stay in Retry starts again from zero and
         * 1000 ms.
         */
        private var retryCount = 0
        private var retryInterval = 1000L

        override fun enter(from: Named2?, params: Any?) {
            super.enter(from, params)
            retryCount = 0
            retryInterval = 1000L
            (params as? LivePlayerEngine)?.also {
                playerEngine = it
                scheduleRetry()
            }
        }

        /**
         * Cancels the pending attempt and the timeout so neither fires after leaving this state.
         */
        override fun exit(to: Named2?) {
            super.exit(to)
            removeMessages(1003)
            removeMessages(1004)
            playerEngine = null
        }

        override fun processMessage(message: Message?): Boolean {
            LiveLogger.debug(
                "LivePlayer",
                "[${getStateName(this)}] what:${message?.what}" +
                        " arg1:${message?.arg1}" +
                        " arg2:${message?.arg2}" +
                        " obj:${message?.obj}",
                true
            )
            when (message?.what) {
                1 -> {
                    val room = message.obj as? Room
                    // reset clears all queued messages before the request is deferred, so this
                    // room request is kept while stale ones are dropped.
                    if (room != null && playerEngine?.room?.id != room.id) {
                        reset()
                        deferMessage(message)
                    }
                }
                1000 -> {
                    // A successful re-prepare returns to Playing with the same engine; exit
                    // cancels the timers.
                    transitionTo(playingState, playerEngine)
                }
                2 -> {
                    reset()
                }
                1001 -> {
                    (message.obj as? PlayerEvent)?.ifEngineMatches(playerEngine) {
                        scheduleRetry()
                    }
                }
                1002 -> {
                    (message.obj as? PlayerEvent)?.ifEngineMatches(playerEngine) {
                        transitionTo(errorState, it.cause)
                    }
                }
                1003 -> {
                    // Once retryCount exceeds 2 the chain yields null and falls to
                    // TOO_MANY_RETRIES; stop(true) also resets the player, and any exception from
                    // it is swallowed so prepare still runs.
                    playerEngine?.takeIf { retryCount <= 2 }?.apply {
                        runCatching {
                            player.stop(true)
                        }
                    }?.also {
                        it.prepare()
                        retryCount++
                        retryInterval *= 2
                    } ?: transitionTo(errorState, RTCPlayerErrorEvent.ErrorCause.TOO_MANY_RETRIES)
                }
                1004 -> {
                    // Fires when retrying as a whole has outlasted the 250-second window.
                    transitionTo(errorState, RTCPlayerErrorEvent.ErrorCause.TOO_MANY_RETRIES)
                }
            }
            return super.processMessage(message)
        }

        private fun scheduleRetry() {
            // Removing 1003 first keeps at most one attempt pending. The earlier 1004 is not
            // removed, so the timeout set on entry fires first.
            playerEngine?.takeIf { retryCount <= 2 }?.also {
                removeMessages(1003)
                sendMessageDelayed(1003, it, retryInterval)
                sendMessageDelayed(
                    1004,
                    250_000L
                )
            } ?: transitionTo(errorState, RTCPlayerErrorEvent.ErrorCause.TOO_MANY_RETRIES)
        }

        private fun reset() {
            // Same teardown as message 2 in Prepare: release the engine, drop every queued
            // message, and return to Idle.
            playerEngine?.release()
            handler.removeCallbacksAndMessages(null)
            transitionTo(idleState)
        }
    }

    inner class Error : State() {
        /**
         * Releases the latest engine built, whichever state held it, and reports the cause only
         * when params is an ErrorCause; then it returns to Idle at once.
         */
        override fun enter(from: Named2?, params: Any?) {
            super.enter(from, params)
            currentPlayerEngine?.release()
            (params as? RTCPlayerErrorEvent.ErrorCause)?.also {
                dispatcher(RTCPlayerErrorEvent(it))
            }
            transitionTo(idleState)
        }
    }

    /**
     * Built once per player and passed to every data source factory.
     */
    private val userAgent = Util.getUserAgent(context, "Podwave")
    /**
     * Latest engine created by Prepare; the only reference Error can reach, since each state keeps
     * its own.
     */
    internal var currentPlayerEngine: LivePlayerEngine? = null

    /**
     * Created on first use, then shared by every engine this instance builds.
     */
    private val bandwidthMeter by lazyValue {
        DefaultBandwidthMeter()
    }

    private val idleState = Idle()
    private val prepareState = Prepare()
    private val playingState = Playing()
    private val retryState = Retry()
    private val errorState = Error()

    /**
     * Runs after the state fields above because Kotlin initializes in textual order; placing it
     * earlier would register null states.
     */
    init {
        addState(idleState)
        addState(prepareState)
        addState(playingState)
        addState(retryState)
        addState(errorState)
        setInitialState(idleState)
        // Message processing starts in Idle.
        start()
    }

    override fun onReady(engine: LivePlayerEngine) {
        // Posted rather than handled directly, so engine events are processed in order with other
        // messages on the machine's looper.
        sendMessage(1000, PlayerEvent(engine))
    }

    override fun onError(engine: LivePlayerEngine, cause: RTCPlayerErrorEvent.ErrorCause) {
        sendMessage(1002, PlayerEvent(engine, cause))
    }

    override fun onRetryNeeded(engine: LivePlayerEngine) {
        sendMessage(1001, PlayerEvent(engine))
    }

    /**
     * Matches by equality against the five state fields; null or any other value gives
     * UnknownState.
     */
    fun getStateName(state: Named2?): String =
        when (state) {
            idleState -> "IdleState"
            prepareState -> "PrepareState"
            playingState -> "PlayingState"
            retryState -> "RetryState"
            errorState -> "ErrorState"
            else -> "UnknownState"
        }

    /**
     * Logs every transition together with its parameter, such as the engine or the error cause.
     */
    override fun onStateChanged(from: Named2?, to: Named2?, params: Any?) {
        super.onStateChanged(from, to, params)
        LiveLogger.debug(
            "LivePlayer",
            "[${getStateName(from)}] => [${getStateName(to)}] ($params)",
            true
        )
    }
}

/*
 * Receives callbacks from each playback engine and forwards them to WelviLinPlayer's subjects and
 * listeners. Callbacks from any engine that is not player.currentPlayer are dropped. State
 * callbacks also start or stop a one-second progress ticker on the main thread, and release()
 * stops it. The queue, journal, session and playback-mode getters hand the player's own objects to
 * the engines. setEnabled and setModeFlag go the other way and switch engines through
 * switchPlayer.
 */
package fm.welvilin.player.gateway

import app.playback.player.Episode2
import app.playback.player.EpisodeTrackPair
import app.playback.player.PlaybackEngine
import app.playback.player.PlaybackHost
import app.playback.player.PlaybackMarker
import app.playback.player.PlayerState
import app.player.PlayerControls
import app.player.journal.PlaybackJournal
import app.player.status.EpisodeQueue
import fm.welvilin.player.WelviLinPlayer
import fm.welvilin.player.prompt.PromptPlayer
import fm.welvilin.player.utils.playback.WelviLinPlayerException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Where the players (local and Cast) report to WelviLinPlayer. Only the events of the player that
 * currently plays reach the player's state, episode and listeners; while it plays, progress is
 * published every second.
 */
class WelviLinPlayerGateway(val player: WelviLinPlayer) : PlayerControls {
    /**
     * Non-null only while the ticker runs; the null check in setModeRange keeps repeated state-1
     * callbacks from stacking several tickers.
     */
    private var progressDisposable: Disposable? = null

    /**
     * Events from any other engine, such as one just switched away from, fail this check and are
     * ignored by every forwarding method that uses it.
     */
    private fun isCurrent(mode: PlaybackEngine) = player.currentPlayer == mode

    override fun getIndex(): Int = player.playbackQueue.getCurrentIndex()

    override fun isPlaying(): Boolean = player.isPlaying()

    override fun play() = player.clickPlay("pib")

    override fun getPosition(): Long = player.getCurrentPosition()

    /** A Cast session ended: playback goes back to the local player, playing on when enabled. */
    override fun setEnabled(enabled: Boolean) = player.switchPlayer(player.defaultPlayer, enabled)

    override fun release() {
        progressDisposable?.dispose()
        progressDisposable = null
    }

    override fun setModeItem(mode: PlaybackEngine, item: Episode2?) {
        // A null item is dropped instead of being sent to listeners as an episode change.
        if (!isCurrent(mode) || item == null) return
        for (listener in player.playerListeners) listener.onEpisodeChanged(item)
    }

    override fun setModeItems(mode: PlaybackEngine, episode: Episode2?, lastEpisode: Episode2?) {
        if (!isCurrent(mode)) return
        // The subject gets the pair first; listeners then hear the switch as (new, last) and the
        // transition with the same two episodes in reverse order (last, new).
        player.observableEpisode.onNext(EpisodeTrackPair(episode, lastEpisode))
        for (listener in player.playerListeners) listener.onEpisodeSwitched(episode, lastEpisode)
        for (listener in player.playerListeners) listener.onEpisodeTransition(lastEpisode, episode)
    }

    override fun setModeRange(mode: PlaybackEngine, state: Int, lastState: Int) {
        if (!isCurrent(mode)) return
        player.observableState.onNext(PlayerState(state, lastState, mode.currentEpisode))
        for (listener in player.playerListeners) listener.onStateChanged(lastState, state)
        // The listeners' first callback takes the state and the last state (1 playing, 2 paused, 4 ended...).
        for (listener in player.playerListeners) listener.onWindowChanged(state, lastState)
        // State 1 keeps the ticker calling updateProgress(true) every second; any other state
        // disposes it. For example, 1 then 2 gives ticks until the 2 arrives.
        if (state == 1) {
            if (progressDisposable == null) {
                progressDisposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe({ player.updateProgress(true) }, { it.printStackTrace() })
            }
        } else {
            progressDisposable?.dispose()
            progressDisposable = null
        }
        // Either way one immediate update with false is published, so a state change shows without
        // waiting for the next tick.
        player.updateProgress(false)
    }

    override fun setModeIndex(mode: PlaybackEngine, index: Int) {
        // A new queue index reaches the listeners as the episode switch (setModeItems), not as a state.
    }

    override fun setModeMixed(mode: PlaybackEngine, item: Episode2?, marker: PlaybackMarker?) {
        if (!isCurrent(mode)) return
        for (listener in player.playerListeners) listener.onMarkerReached(item, marker)
    }

    /** A Cast session is available: playback moves to it. */
    override fun setModeFlag(mode: PlaybackEngine, flag: Boolean) = player.switchPlayer(mode, flag)

    override fun onModeFailed(mode: PlaybackEngine, exception: WelviLinPlayerException) {
        if (!isCurrent(mode)) return
        for (listener in player.playerListeners) listener.onPlayerError(exception)
    }

    override fun clearMode(mode: PlaybackEngine) {
        if (!isCurrent(mode)) return
        for (listener in player.playerListeners) listener.onPositionDiscontinuity()
    }

    override fun setMode(mode: PlaybackEngine) {
        if (!isCurrent(mode)) return
        for (listener in player.playerListeners) listener.onPlaybackEnded()
    }

    override fun toggleMode(mode: PlaybackEngine, enabled: Boolean) {
        if (!isCurrent(mode)) return
        for (listener in player.playerListeners) listener.onLoadingChanged(enabled)
    }

    override fun showPrompt(promptType: PromptPlayer.PromptType, onAction: Runnable?) = player.prompt(promptType, onAction)

    /** An episode played to its end; in end-of-episode mode playback stops here. */
    override fun removeModeItem(mode: PlaybackEngine, item: Episode2?) {
        if (!isCurrent(mode)) return
        for (listener in player.playerListeners) listener.onEpisodeCompleted(item)
        // The flag works once: it is cleared after the pause, so the next episode's end does not
        // pause again, and the timer callbacks are told the timer expired.
        if (player.isPauseWhenCurrentEpisodeEnds()) {
            mode.pause()
            player.setPauseWhenCurrentEpisodeEnds(false)
            for (callback in player.timerCallbacks) callback.onSleepTimerExpired()
        }
    }

    override fun getQueue(): PlaybackHost = player.appApi

    override fun getProgressTracker(): PlaybackJournal = player.playbackJournal

    override fun getSession(): EpisodeQueue = player.playbackQueue

    override fun getPlaybackMode(): Int = player.playbackMode
}

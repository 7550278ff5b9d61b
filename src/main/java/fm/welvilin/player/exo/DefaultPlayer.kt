package fm.welvilin.player.exo

import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import app.playback.player.Episode2
import app.playback.player.PlaybackEngine
import app.player.exo.PlayerErrorRetryTask
import app.player.exo.UseDataPlayTask
import app.player.exo.WelviLinExoPlayer
import app.player.util.AppLogger
import app.player.util.PlaybackOverrides
import app.player.util.PlayerError
import fm.welvilin.player.PlayerConfig
import fm.welvilin.player.prompt.PromptPlayer
import fm.welvilin.player.utils.playback.WelviLinPlayerException
import java.io.File
import java.lang.ref.SoftReference

/**
 * The local player: one ExoPlayer that plays the current episode of the shared queue (the
 * gateway's session) and moves to the next one when it ends. Its states are the app's: 0 idle,
 * 1 playing, 2 paused, 3 buffering while paused, 4 ended, 6 buffering while playing. Each event
 * goes to the gateway. An episode starts where the host last saved it, else at its play time
 * (from the start once played).
 */
class DefaultPlayer(val provider: DefaultPlayerComponent) : PlaybackEngine, Player.EventListener {
    private val gateway get() = provider.gateway
    private val queue get() = gateway.getSession()

    private val exoPlayer: WelviLinExoPlayer by lazy {
        WelviLinExoPlayer(provider).also {
            it.setEngineRef(SoftReference<PlaybackEngine>(this))
            it.addListener(this)
        }
    }
    var videoListener: app.playback.player.VideoListener2? = null
    val internalVideoListener = object : com.google.android.exoplayer2.video.VideoListener {
        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            videoListener?.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
        }

        override fun onRenderedFirstFrame() {
            videoListener?.onRenderedFirstFrame()
        }
    }
    private var playbackState = 0
    private var volumeBoost = false
    private var loudnessEnhancer: LoudnessEnhancer? = null
    private var retryTask: PlayerErrorRetryTask? = null

    fun getEpisode(): Episode2? = getCurrentEpisode()

    fun isVolumeBoostEnabled(): Boolean = volumeBoost

    fun toggleVolumeBoost(): Boolean {
        volumeBoost = !volumeBoost
        applyVolumeBoost()
        return volumeBoost
    }

    private fun applyVolumeBoost() {
        try {
            if (volumeBoost && loudnessEnhancer == null) {
                loudnessEnhancer = LoudnessEnhancer(exoPlayer.audioSessionId).apply { setTargetGain(600); enabled = true }
            } else if (!volumeBoost) {
                loudnessEnhancer?.release()
                loudnessEnhancer = null
            }
        } catch (e: Throwable) {
            AppLogger.INSTANCE.warn("DefaultPlayer", "volume boost unavailable: $e", true)
        }
    }

    /** Starts playback of the current episode, preparing it first when the player is idle or ended. */
    fun playInternal() {
        val episode = getCurrentEpisode() ?: return
        if (exoPlayer.playbackState == Player.STATE_IDLE || exoPlayer.playbackState == Player.STATE_ENDED || exoPlayer.currentMediaItem?.mediaId != episode.getEid()) {
            prepareCurrent(C.TIME_UNSET)
        }
        exoPlayer.playWhenReady = true
    }

    private fun sourceUri(episode: Episode2): Uri {
        val file = episode.getFileUrl()
        return if (!TextUtils.isEmpty(file) && File(file!!).exists()) Uri.fromFile(File(file)) else Uri.parse(episode.getUrl() ?: "")
    }

    /** Where an episode starts: the position the host saved for it, else its play time, 0 once played. */
    fun startPositionOf(episode: Episode2): Long {
        val saved = gateway.getQueue()?.getCachedTrack(episode.getEid())?.positionMs
        if (saved != null && saved >= 0) return saved
        val duration = episode.getDuration()
        val playTime = episode.getPlayTime()
        if (episode.getEpisodeStatus() == 3 || playTime < 1000L) return 0L
        if (duration > 0 && playTime.toFloat() / duration > 0.95F && duration - playTime <= 10000L) return 0L
        return playTime
    }

    private fun prepareCurrent(positionMs: Long) {
        val episode = getCurrentEpisode() ?: return
        retryTask?.cancel()
        PlayerConfig.setLocal(sourceUri(episode).scheme == "file")
        val start = if (positionMs == C.TIME_UNSET || positionMs < 0) startPositionOf(episode) else positionMs
        exoPlayer.setMediaItem(MediaItem.Builder().setUri(sourceUri(episode)).setMediaId(episode.getEid()).build(), start)
        exoPlayer.prepare()
    }

    /** Saves where the current episode stands, so it resumes there. */
    fun savePosition(paused: Boolean) {
        val episode = getCurrentEpisode() ?: return
        if (exoPlayer.currentMediaItem?.mediaId != episode.getEid()) return
        gateway.getQueue()?.saveTrack(episode, PlaybackOverrides(null, exoPlayer.currentPosition, paused, null))
    }

    override fun getEpisodeAt(index: Int): Episode2? = queue.getEpisodeAt(index)

    override fun setPlaylist(episodes: List<Episode2>) {
        val eid = getCurrentEpisode()?.getEid()
        val index = episodes.indexOfFirst { it.getEid() == eid }
        queue.setEpisodes(episodes, if (index >= 0) index else queue.getCurrentIndex())
        gateway.setModeItem(this, getCurrentEpisode())
    }

    override fun load(episodes: List<Episode2>, resetPosition: Boolean, windowIndex: Int, position: Long, sourceFrom: String) {
        val last = getCurrentEpisode()
        savePosition(true)
        queue.setEpisodes(episodes, if (windowIndex in episodes.indices) windowIndex else 0)
        prepareCurrent(position)
        exoPlayer.playWhenReady = resetPosition
        gateway.setModeItems(this, getCurrentEpisode(), last)
    }

    override fun play(episode: Episode2, playWhenReady: Boolean) {
        val index = queue.indexOfEid(episode.getEid())
        if (index >= 0) seekTo(index, C.TIME_UNSET)
        exoPlayer.playWhenReady = playWhenReady
    }

    override fun play(isBackground: Boolean) {
        // From the background a stream over mobile data is announced by a voice prompt first.
        if (isBackground && !PlayerConfig.isLocalSource() && PlayerConfig.isNeedStreamTips(provider.context)) {
            gateway.showPrompt(PromptPlayer.PromptType.UseDataPlay, UseDataPlayTask(this, PromptPlayer.PromptType.UseDataPlay))
        } else {
            playInternal()
        }
    }

    override fun getPlaylist(): List<Episode2> = queue.getEpisodes()

    override fun getQueuedEpisode(index: Int): Episode2? = queue.getEpisodeAt(queue.getCurrentIndex() + index)

    override fun getCurrentIndex(): Int = queue.getCurrentIndex()

    override fun getPlayerMode(): Int = 0

    override fun getPlaybackState(): Int = playbackState

    override fun getCurrentEpisode(): Episode2? = queue.getCurrent()

    override fun getLastPosition(): Long = exoPlayer.currentPosition

    override fun getPlayer(): WelviLinExoPlayer = exoPlayer

    override fun getBufferedPosition(): Long = exoPlayer.bufferedPosition

    override fun getDuration(): Long {
        val duration = exoPlayer.duration
        return if (duration != C.TIME_UNSET) duration else getCurrentEpisode()?.getDuration() ?: 0L
    }

    override fun getPlayWhenReady(): Boolean = exoPlayer.playWhenReady

    override fun getPlaybackParameters(): PlaybackParameters = exoPlayer.playbackParameters

    override fun getPosition(): Long = exoPlayer.currentPosition

    override fun getVolume(): Float = exoPlayer.volume

    override fun getPlaylistSize(): Int = queue.getSize()

    override fun getWindowIndex(): Int = queue.getCurrentIndex()

    override fun isLoading(): Boolean = exoPlayer.isLoading

    override fun isSeekable(): Boolean = exoPlayer.isCurrentWindowSeekable || getCurrentEpisode() != null

    override fun pause() {
        exoPlayer.playWhenReady = false
        savePosition(true)
    }

    override fun release() {
        retryTask?.cancel()
        loudnessEnhancer?.release()
        exoPlayer.release()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long): Boolean {
        if (windowIndex == queue.getCurrentIndex() && exoPlayer.currentMediaItem?.mediaId == getCurrentEpisode()?.getEid()) {
            return seekTo(positionMs)
        }
        val last = getCurrentEpisode()
        savePosition(!exoPlayer.playWhenReady)
        queue.selectAt(windowIndex) ?: return false
        prepareCurrent(positionMs)
        gateway.setModeIndex(this, windowIndex)
        gateway.setModeItems(this, getCurrentEpisode(), last)
        return true
    }

    override fun seekTo(positionMs: Long): Boolean {
        if (getCurrentEpisode() == null) return false
        if (exoPlayer.playbackState == Player.STATE_IDLE) prepareCurrent(positionMs)
        else exoPlayer.seekTo(if (positionMs == C.TIME_UNSET || positionMs < 0) 0L else positionMs)
        savePosition(!exoPlayer.playWhenReady)
        return true
    }

    override fun setPlaybackParameters(param: PlaybackParameters) {
        exoPlayer.setPlaybackParameters(param)
    }

    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    override fun stop() {
        savePosition(true)
        exoPlayer.stop()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        val newState = when (state) {
            Player.STATE_IDLE -> 0
            Player.STATE_BUFFERING -> if (playWhenReady) 6 else 3
            Player.STATE_ENDED -> 4
            else -> if (playWhenReady) 1 else 2
        }
        val last = playbackState
        if (newState != last) {
            playbackState = newState
            gateway.setModeRange(this, newState, last)
        }
        if (state == Player.STATE_ENDED) onEpisodeEnded()
    }

    private fun onEpisodeEnded() {
        val episode = getCurrentEpisode() ?: return
        gateway.getQueue()?.saveTrack(episode, PlaybackOverrides(null, 0L, false, null))
        gateway.removeModeItem(this, episode)
        // The gateway pauses the player when playback stops at the end of this episode.
        if (exoPlayer.playWhenReady && queue.getCurrentIndex() + 1 < queue.getSize()) {
            seekTo(queue.getCurrentIndex() + 1, C.TIME_UNSET)
        } else {
            gateway.setMode(this)
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        val episode = getCurrentEpisode()
        val playerError = PlayerError(error.type, sourceUri(episode ?: return).scheme == "file", error.message)
        playerError.cause = error
        gateway.onModeFailed(this, WelviLinPlayerException.build(0, playerError, episode.getEid()))
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        gateway.toggleMode(this, isLoading)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        gateway.clearMode(this)
    }
}

/*
 * Streams a room's radio URL through an ExoPlayer and reduces the player's callbacks to three
 * outcomes for an EventListener: ready, a terminal error with a cause, or a request to retry. The
 * init block sets music audio attributes and registers the engine as the player's listener.
 * prepare() then builds a media source from the room URL and starts playback. Each state change
 * that is not playing-and-ready arms a 10-second timer, which stops the player and asks for a
 * retry if it is still not playing. release() detaches and tears everything down, so it should
 * come last.
 */
package fm.welvilin.rtclib.player.local

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.Loader
import fm.welvilin.exoutils.source.MediaSourceFactory
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.event.rtc.RTCPlayerErrorEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.live.log.LiveLogger
import java.util.concurrent.TimeUnit

class LivePlayerEngine(
    internal val player: SimpleExoPlayer,
    private val dataSourceFactory: DataSource.Factory,
    internal val room: Room,
    private var callback: EventListener?
) : Player.EventListener {

    /**
     * Built lazily, so the factory is created only on the first prepare().
     */
    private val mediaSourceFactory by lazy { MediaSourceFactory(dataSourceFactory) }

    /**
     * Holds the pending retry timer; it is disposed before a new one is armed, so at most one is
     * pending.
     */
    private var retryDisposable: Disposable? = null

    fun prepare() {
        // Any exception from parsing the URL or building the source, such as a malformed radioUrl,
        // is reported as INVALID_PARAMS instead of being thrown.
        try {

            val mediaSource = mediaSourceFactory.createMediaSource(
                Uri.parse(room.radioUrl)
            )

            // If the factory returns null, nothing is prepared and no callback fires.
            mediaSource?.let { mediaSource ->
                player.prepare(mediaSource, true, true)
                // Playback then starts once buffering reaches READY, which leads to onReady.
                player.playWhenReady = true
            }
        } catch (e: Throwable) {
            callback?.onError(
                this@LivePlayerEngine,
                RTCPlayerErrorEvent.ErrorCause.INVALID_PARAMS
            )
        }
    }

    init {
        // The false argument means the player does not manage audio focus itself.
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build(), false
        )
        // Registered here so that events from prepare() reach this engine; release() removes it
        // again.
        player.addListener(this)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Source errors are sorted by their cause; renderer errors and every other type are
        // terminal.
        when (error?.type) {
            ExoPlaybackException.TYPE_SOURCE -> {
                // A source cause that matches none of the branches below is ignored with no
                // callback.
                when (val cause = error?.cause) {
                    is HttpDataSource.HttpDataSourceException -> {
                        if (cause is HttpDataSource.InvalidResponseCodeException) {
                            // The listed codes are terminal REQUEST_ERROR. Any other code, for
                            // example 502 or 503, is treated as transient and asks for a retry.
                            when (cause.responseCode) {
                                in listOf(
                                    400,
                                    401,
                                    500,
                                    501,
                                    505,
                                    403,
                                    404,
                                    405
                                ) -> callback?.onError(
                                    this@LivePlayerEngine,
                                    RTCPlayerErrorEvent.ErrorCause.REQUEST_ERROR
                                )
                                else -> callback?.onRetryNeeded(this)
                            }
                        } else if (cause is HttpDataSource.InvalidContentTypeException) {
                            callback?.onError(
                                this@LivePlayerEngine,
                                RTCPlayerErrorEvent.ErrorCause.INVALID_CONTENT_TYPE
                            )
                        } else {
                            // Other HTTP failures, such as connection errors, are treated as
                            // transient.
                            callback?.onRetryNeeded(this)
                        }
                    }
                    is UnrecognizedInputFormatException -> {
                        callback?.onError(
                            this@LivePlayerEngine,
                            RTCPlayerErrorEvent.ErrorCause.UNRECOGNIZED_INPUT_FORMAT
                        )
                    }
                    is Loader.UnexpectedLoaderException -> {
                        callback?.onError(
                            this@LivePlayerEngine,
                            RTCPlayerErrorEvent.ErrorCause.UNEXPECTED_LOADER
                        )
                    }
                }
            }
            ExoPlaybackException.TYPE_RENDERER -> {
                callback?.onError(
                    this@LivePlayerEngine,
                    RTCPlayerErrorEvent.ErrorCause.RENDERER_ERROR
                )
            }

            else -> {
                callback?.onError(
                    this@LivePlayerEngine,
                    RTCPlayerErrorEvent.ErrorCause.UNKNOWN_ERROR
                )
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        LiveLogger.debug(
            "LivePlayerEngine",
            "onPlayerStateChanged $playWhenReady $playbackState",
            true
        )
        // Playing and ready cancels any pending retry timer.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            retryDisposable?.let { it.dispose() }
            callback?.onReady(this@LivePlayerEngine)
        } else {
            // Any other combination, including buffering, paused or idle, restarts the timer, so
            // the 10 seconds count from the latest state change.
            retryDisposable?.let { it.dispose() }
            // Ask for a retry if the player is still not playing after 10 seconds
            retryDisposable =
                Observable.timer(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // The live state is checked when the timer fires, so a player that
                            // reached READY in the meantime is left alone.
                            if (!player.playWhenReady || player.playbackState != Player.STATE_READY) {
                                player.stop()
                                callback?.onRetryNeeded(this@LivePlayerEngine)
                            }
                        },
                        ErrorIgnoringConsumer
                    )
        }
    }

    /**
     * The listener and callback are cleared first, so no further events reach the owner during
     * teardown.
     */
    fun release() {
        player.removeListener(this)
        callback = null
        retryDisposable?.dispose()
        player.release()
    }

    /**
     * Each callback passes the engine itself, so one listener can tell several engines apart.
     */
    interface EventListener {

        fun onReady(engine: LivePlayerEngine)

        fun onError(engine: LivePlayerEngine, cause: RTCPlayerErrorEvent.ErrorCause)

        fun onRetryNeeded(engine: LivePlayerEngine)
    }

    /**
     * Swallows timer errors, so RxJava does not report them as unhandled.
     */
    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }
}

/*
 * Provides the live engine's platform services: room join tokens, audio focus, the live wakelock,
 * and saving a finished recording as a draft. Tokens come from a per-room, per-user cache unless
 * the caller forces an API call, and each fresh token is written back to that cache. Audio focus
 * uses the focus-request API on Android O and later and the older listener calls below it. The
 * same lazily built request and listener are passed to both request and abandon, so the system can
 * match the release to the earlier grant.
 */
package fm.welvilin.live.api

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

import app.deeplink.AppUtils
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager
import fm.welvilin.live.core.LiveEngineWrapper
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.record.RecordFile
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.token.RtcToken
import fm.welvilin.live.model.ext.rtc.ApiProxy

import io.reactivex.Observable
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore

import java.text.SimpleDateFormat
import java.util.Locale


class RtcApi(context: Context, private val database: ReactiveEntityStore<Persistable>, private val rootStore: RootStore, private val liveEngineWrapper: LiveEngineWrapper, private val liveDataManager: LiveDataManager, private val wakelock: WakelockManager) : ApiProxy {
    /**
     * Resolved from the engine wrapper's context on first use, not from the constructor's context
     * parameter.
     */
    private val audioManagerLazy = lazy { this.liveEngineWrapper.context.getSystemService("audio") as AudioManager }
    private val audioManager: AudioManager
        get() {
            return this.audioManagerLazy.value as AudioManager
        }
    // A permanent focus loss pauses the engine and gives the focus up
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                this.liveEngineWrapper.liveEngine.pause()
                abandonAudioFocus()
            }
        }
    }
    /**
     * Built at most once so that requestAudioFocus and abandonAudioFocus pass the same object;
     * below O it stays null and only the legacy branches run.
     */
    private val audioFocusRequestLazy = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(this.audioFocusListener)
                    .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    .setWillPauseWhenDucked(true).build()
        } else {
            null
        }
    }

    override fun fetchToken(roomId: String, forceApi: Boolean): Observable<RtcToken> {
        // Throws NullPointerException if no user info or suid is set, before any observable is
        // built.
        val suid = LiveConfig.userInfo?.suid!!
        // Tokens are cached per room and per user
        val cacheKey = String.format("live_room_token_%s_%d", roomId, suid)
        // The list holds the cached token or nothing, so the flatMap below can test for emptiness;
        // the cache is read only when the result is subscribed.
        val cacheObservable = Observable.fromCallable { listOfNotNull(liveDataManager.getCachedToken(cacheKey)) }
        // The cache is updated before the token is emitted, so a later unforced call for the same
        // key skips the network.
        val apiObservable = liveDataManager.liveApi.getJoinAuth(roomId).map { token ->
            liveDataManager.putCachedToken(cacheKey, token)
            token
        }
        // Unless forced, a cached token is used before asking the API
        return if (forceApi) {
            apiObservable
        } else {
            cacheObservable.flatMap { cached ->
                if (cached.isEmpty()) {
                    apiObservable
                } else {
                    Observable.just(cached.first())
                }
            }
        }
    }

    override fun requestAudioFocus(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Returns the AudioManager result code; the lazy request is non-null on this branch.
        audioManager.requestAudioFocus(audioFocusRequestLazy.value!!)
    } else {
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    override fun abandonAudioFocus(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequestLazy.value!!)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(audioFocusListener)
        }
    }

    /**
     * Pairs with releaseWakelock through the same Live type.
     */
    override fun acquireWakelock() {
        wakelock.acquire(WakelockManager.WakelockType.Live)
    }

    override fun releaseWakelock() {
        wakelock.releases(WakelockManager.WakelockType.Live)
    }

    override fun saveRecordToDraft(recordFile: RecordFile, room: Room?) {

        // Size, modification time and duration all come from the recorded file itself, not from
        // the room.
        val size = AppUtils.getFileSize(recordFile.file)
        val releaseDate = AppUtils.getFileLastModified(recordFile.file)
        val duration = AppUtils.getMediaDuration(recordFile.file.absolutePath).toLong()
        // The add-draft action receives the database, so persisting the entity goes through the
        // store's reducer.
        rootStore.transform(RecordDraftReducer.AddRecordDraftAction(database, RecordDraftEntity().apply {
            title = "#live ${room?.name}"
            // Without a room name the title is just the tag, not the text "null".
            if (room?.name == null) title = "#live"
            this.size = size
            this.duration = duration
            audioPath = recordFile.file.absolutePath
            imagePath = room?.coverUrl
            // Formats the file's modification time as abbreviated month, two-digit day and 12-hour
            // time with AM/PM, in the US locale so month names stay the same whatever the device
            // language.
            description = "${SimpleDateFormat("MMM dd hh:mm a", Locale.US).format(releaseDate)} #Livecast #replay"
            this.releaseDate = releaseDate
        }
        ))
    }
}

package fm.welvilin.live.model.ext.rtc

import fm.welvilin.live.model.data.record.RecordFile
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.token.RtcToken
import io.reactivex.Observable

/**
 * What the RTC engine asks of the app (RtcApi answers): the room token, the audio focus, the
 * wake lock while a channel is joined, and the recording saved as a draft when it is left.
 */
interface ApiProxy {
    fun fetchToken(roomId: String, forceApi: Boolean): Observable<RtcToken>

    /** The AudioManager result of the focus request. */
    fun requestAudioFocus(): Int

    fun abandonAudioFocus(): Int

    fun acquireWakelock()

    fun releaseWakelock()

    fun saveRecordToDraft(recordFile: RecordFile, room: Room?)

    // RTCEngine's names for the calls above.

    fun requestRtcToken(roomId: String, renew: Boolean): Observable<RtcToken> = fetchToken(roomId, renew)

    fun releaseAudioFocus() {
        abandonAudioFocus()
    }

    fun uploadRecord(recordFile: RecordFile, room: Room?) = saveRecordToDraft(recordFile, room)

    /** A channel is joined: the device is kept awake until it is left. */
    fun stop() = acquireWakelock()

    /** The channel is left: the device may sleep again. */
    fun release() = releaseWakelock()
}

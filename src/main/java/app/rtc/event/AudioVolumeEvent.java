/*
 * Volume indication tagged AUDIO_VOLUME_INDICATION that keeps only a user id and whether that user
 * is speaking.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class AudioVolumeEvent extends RtcEvent {
    public final int uid;
    public final boolean speaking;

    public AudioVolumeEvent(int uid, boolean speaking, int v) {
        super(RTCAction.AUDIO_VOLUME_INDICATION);
        this.uid = uid;
        this.speaking = speaking;
    }
}

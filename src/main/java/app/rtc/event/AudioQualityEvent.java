/*
 * Audio quality report tagged AUDIO_QUALITY, holding a required RTCQuality plus a user id and a
 * reason code passed through unchanged.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;
import fm.welvilin.live.model.event.rtc.base.RTCQuality;

import app.rtc.event.base.RtcEvent;

import kotlin.jvm.internal.Intrinsics;

public final class AudioQualityEvent extends RtcEvent {
    public final RTCQuality quality;
    public final int uid, reason;

    /**
     * quality must be non-null; the two ints are stored without checks.
     */
    public AudioQualityEvent(RTCQuality quality, int uid, int reason) {
        super(RTCAction.AUDIO_QUALITY);
        Intrinsics.checkParameterIsNotNull(quality, "quality");
        this.quality = quality;
        this.uid = uid;
        this.reason = reason;
    }
}

package fm.welvilin.live.model.event.rtc.base;

/** The RTC engine callbacks that become events. */
public enum RTCAction {
    JOIN_CHANNEL_SUCCESS, LEAVE_CHANNEL, USER_JOINED, USER_OFFLINE, ROLE_CHANGED, STATE_CHANGED,
    CONNECTION_INTERRUPTED, ERROR, AUDIO_QUALITY, NETWORK_QUALITY, AUDIO_VOLUME_INDICATION
}

/*
 * Event tagged USER_JOINED that carries the integer user id passed to its constructor.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class UserJoinedEvent extends RtcEvent {
    public final int uid;

    public UserJoinedEvent(int uid) {
        super(RTCAction.USER_JOINED);
        this.uid = uid;
    }
}

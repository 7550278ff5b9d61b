/*
 * Event tagged ROLE_CHANGED that holds a user id and a role code, both stored without checks.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class RoleChangedEvent extends RtcEvent {
    public final int uid, role;

    public RoleChangedEvent(int uid, int role) {
        super(RTCAction.ROLE_CHANGED);
        this.uid = uid;
        this.role = role;
    }
}

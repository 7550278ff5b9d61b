/*
 * Event with no fields that carries only the LEAVE_CHANNEL action tag from the base class.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class LeaveChannelEvent extends RtcEvent {
    public LeaveChannelEvent() {
        super(RTCAction.LEAVE_CHANNEL);
    }
}

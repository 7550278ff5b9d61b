/*
 * Shares the LEAVE_CHANNEL tag with LeaveChannelEvent, so only the class tells the two apart.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class LeaveChannelSecondEvent extends RtcEvent {
    public LeaveChannelSecondEvent() {
        super(RTCAction.LEAVE_CHANNEL);
    }
}

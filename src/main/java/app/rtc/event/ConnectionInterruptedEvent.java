/*
 * Event with no fields whose only content is the CONNECTION_INTERRUPTED action tag from the base
 * class.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class ConnectionInterruptedEvent extends RtcEvent {
    public ConnectionInterruptedEvent() {
        super(RTCAction.CONNECTION_INTERRUPTED);
    }
}

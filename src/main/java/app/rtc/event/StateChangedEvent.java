/*
 * Event tagged STATE_CHANGED that carries a single integer state code exactly as it was passed in.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class StateChangedEvent extends RtcEvent {
    public final int state;

    public StateChangedEvent(int state) {
        super(RTCAction.STATE_CHANGED);
        this.state = state;
    }
}

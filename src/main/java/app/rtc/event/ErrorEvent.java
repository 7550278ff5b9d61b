/*
 * Event tagged ERROR that carries the integer error code exactly as it was passed in.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class ErrorEvent extends RtcEvent {
    public final int errorCode;

    public ErrorEvent(int errorCode) {
        super(RTCAction.ERROR);
        this.errorCode = errorCode;
    }
}

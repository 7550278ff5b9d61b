/*
 * Base for RTC events: stores a required RTCAction tag that each subclass fixes in its call to
 * super.
 */
package app.rtc.event.base;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import live.event.base.LiveEvent;

import kotlin.jvm.internal.Intrinsics;

public abstract class RtcEvent extends LiveEvent {
    public final RTCAction action;

    public RtcEvent(RTCAction action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.action = action;
    }
}

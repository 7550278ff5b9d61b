/*
 * Event tagged JOIN_CHANNEL_SUCCESS; its constructor keeps only that tag and holds no channel or
 * user fields.
 */
package app.rtc.event;

import fm.welvilin.live.model.event.rtc.base.RTCAction;

import app.rtc.event.base.RtcEvent;

public final class JoinChannelSuccessEvent extends RtcEvent {
    public JoinChannelSuccessEvent(String channel, Integer uid, Integer elapsed) {
        super(RTCAction.JOIN_CHANNEL_SUCCESS);
    }
}

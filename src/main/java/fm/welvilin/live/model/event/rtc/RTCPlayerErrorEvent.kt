/*
 * Wraps a radio room player failure as an RTC event with action ERROR and one cause.
 */
package fm.welvilin.live.model.event.rtc

import app.rtc.event.base.RtcEvent
import fm.welvilin.live.model.event.rtc.base.RTCAction

/** The radio room player failed, with the [cause]. */
class RTCPlayerErrorEvent(val cause: ErrorCause) : RtcEvent(RTCAction.ERROR) {
    /**
     * The list also holds SUCCESS.
     */
    enum class ErrorCause {
        SUCCESS, INVALID_PARAMS, REQUEST_ERROR, INVALID_CONTENT_TYPE, UNRECOGNIZED_INPUT_FORMAT,
        UNEXPECTED_LOADER, RENDERER_ERROR, UNKNOWN_ERROR, TOO_MANY_RETRIES
    }
}

package app.live.event;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.CallSuper;

import live.event.base.LiveEvent;
import app.im.event.base.IMEvent;
import app.rtc.event.base.RtcEvent;

/**
 * Message callback that passes live events to the overloads below.
 * Subclasses override them to consume events.
 */

public class EventListener implements Handler.Callback {

  /**
   * Handles an IM event. Returns true if the event was consumed.
   */
  public boolean onMemberEvent(IMEvent event) {
    return handleIMEvent(event);
  }

  /** The form the screens' listeners override: an IM event, true when consumed. */
  public boolean handleIMEvent(IMEvent event) {
    return false;
  }

  /** The form the screens' listeners override: an RTC event, true when consumed. */
  public boolean handleRTCEvent(RtcEvent event) {
    return false;
  }

  /**
   * Handles an Rtc event. Returns true if the event was consumed.
   */
  public boolean onMemberEvent(RtcEvent event) {
    return handleRTCEvent(event);
  }

  /**
   * Subclasses must call super, or events never reach the onMemberEvent overloads.
   */
  @CallSuper
  @Override
  public boolean handleMessage(Message msg) {
    // A null message or a non-LiveEvent payload is never consumed.
    if (msg != null && msg.obj instanceof LiveEvent) {
      LiveEvent event = (LiveEvent) msg.obj;
      // IM events are checked first, so an event that is both IM and Rtc reaches only the IM
      // overload.
      if (event instanceof IMEvent) {
        return onMemberEvent((IMEvent) event);
      }
      if (event instanceof RtcEvent && onMemberEvent((RtcEvent) event)) {
        return true;
      }
    }
    return false;
  }
}

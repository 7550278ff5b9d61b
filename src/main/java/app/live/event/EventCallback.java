package app.live.event;

import app.im.event.message.TimedMessageEvent;

/**
 * Callback receiving timed message events.
 */
public interface EventCallback {
  /**
   * Receives timed message events whatever their payload type.
   */
  void handleEvent(TimedMessageEvent<?> event);
}

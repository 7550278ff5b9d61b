/*
 * One-method callback that receives live events.
 */
package app.live.dispatch;

import live.event.base.LiveEvent;

public interface LiveEventConsumer {
  void onEvent(LiveEvent event);
}

/*
 * Abstract base that fixes the IM event type to ACTION for its subclasses.
 */
package live.event.im.action;

import app.im.event.base.IMEvent;

import fm.welvilin.live.model.event.im.base.IMEventType;

public abstract class RoomActionBase extends IMEvent {
    public RoomActionBase() {
        super(IMEventType.ACTION);
    }
}

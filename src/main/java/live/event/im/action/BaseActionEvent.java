/*
 * Abstract base that fixes the IM event type to ACTION for every subclass.
 */
package live.event.im.action;

import app.im.event.base.IMEvent;

import fm.welvilin.live.model.event.im.base.IMEventType;

public abstract class BaseActionEvent extends IMEvent {
    public BaseActionEvent() {
        super(IMEventType.ACTION);
    }
}

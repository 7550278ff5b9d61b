/*
 * ACTION-type IM event carrying an integer error code. The one-argument constructor passes a null
 * exception and flag 2, and only the code is stored on the event.
 */
package live.event.im.action;

import app.im.event.base.IMEvent;

import fm.welvilin.live.model.error.LiveIMException;
import fm.welvilin.live.model.event.im.base.IMEventType;

public final class ImErrorEvent extends IMEvent {
    public final int code;

    public ImErrorEvent(int code) {
        this(code, null, 2);
    }

    public ImErrorEvent(int code, LiveIMException liveIMException, int flags) {
        super(IMEventType.ACTION);
        int exceptionFlag = flags & 2;
        this.code = code;
    }
}

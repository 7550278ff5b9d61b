/*
 * ACTION-type IM event reporting a room failure with a code, the affected room and an optional
 * cause. A null roomInfo makes the constructor throw, while error may be null.
 */
package live.event.im.action;

import app.im.event.base.IMEvent;

import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.event.im.base.IMEventType;

import kotlin.jvm.internal.Intrinsics;

public final class RoomFailureEvent extends IMEvent {
    public final int code;
    public final Throwable error;
    public final Room roomInfo;

    public RoomFailureEvent(int code, Room roomInfo, Throwable error) {
        super(IMEventType.ACTION);
        Intrinsics.checkParameterIsNotNull(roomInfo, "roomInfo");
        this.code = code;
        this.roomInfo = roomInfo;
        this.error = error;
    }
}

/*
 * Reports the result of quitting a chat room to the engine as message 10001 carrying a
 * RoomFailureEvent. A success sends type 3 and an error sends type 4 with a LiveIMException. When
 * silent is set, both outcomes are only logged and the engine hears nothing.
 */
package app.chat.im;

import fm.welvilin.imlib.IMExtKt;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.error.LiveIMException;
import live.event.im.action.RoomFailureEvent;
import app.live.log.LiveLogger;

import io.rong.imlib.RongIMClient;

public final class QuitRoomCallback extends RongIMClient.OperationCallback {
    public final IMEngine.ConnectedState handler;
    /**
     * True when this quit should post no room event to the engine.
     */
    public final boolean silent;
    public final Room room;

    public QuitRoomCallback(IMEngine.ConnectedState roomHandler, boolean z, Room room2) {
        this.handler = roomHandler;
        this.silent = z;
        this.room = room2;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // The exception is built before the silent check so that every error is logged with it,
        // silent or not.
        LiveIMException buildIMErrorException = IMExtKt.buildIMErrorException(errorCode, "quitRoom error", null);
        LiveLogger.logErrorWithThrowable(LiveLogger.INSTANCE, "IMEngine", "quitRoom onError", buildIMErrorException, false, 8);
        if (!this.silent) {
            IMEngine handlerDispatcher = this.handler.engine;
            handlerDispatcher.removeMessages(10001);
            handlerDispatcher.sendMessageAtFrontOfQueue(10001, new RoomFailureEvent(4, this.room, buildIMErrorException));
        }
    }

    @Override
    public void onSuccess() {
        LiveLogger.INSTANCE.debug("IMEngine", "quitRoom onSuccess", true);
        if (!this.silent) {
            IMEngine handlerDispatcher = this.handler.engine;
            handlerDispatcher.removeMessages(10001);
            handlerDispatcher.sendMessageAtFrontOfQueue(10001, new RoomFailureEvent(3, this.room, null));
        }
    }
}

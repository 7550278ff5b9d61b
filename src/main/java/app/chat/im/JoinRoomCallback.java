/*
 * Logs the result of a join-room request, tagging an error with the room id and a success with the
 * request id; it posts nothing to the engine.
 */
package app.chat.im;

import fm.welvilin.live.model.data.room.Room;

import io.rong.imlib.RongIMClient;

import app.live.log.LiveLogger;

public final class JoinRoomCallback extends RongIMClient.OperationCallback {
    public final Room room;
    public final int requestId;

    public JoinRoomCallback(Room room2, int i) {
        this.room = room2;
        this.requestId = i;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        LiveLogger.INSTANCE.debug("IMEngine", "joinRoom " + this.room.getId() + " onError:" + errorCode, true);
    }

    @Override
    public void onSuccess() {
        LiveLogger.INSTANCE.debug("IMEngine", "joinRoom onSuccess: " + this.requestId, true);
    }
}

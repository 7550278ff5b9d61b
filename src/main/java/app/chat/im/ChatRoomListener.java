/*
 * Receives chat-room lifecycle callbacks from the RongIM client for one room and logs each one
 * with the current account's suid. Outcomes for that room go to the connected-state engine as
 * message 10001 carrying a RoomFailureEvent. Only onError and onJoined post events; joining and
 * quit notices are just logged, and callbacks naming a different room id are ignored.
 */
package app.chat.im;

import live.event.im.action.RoomFailureEvent;
import app.live.log.LiveLogger;
import fm.welvilin.imlib.IMExtKt;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.error.LiveIMException;

import io.rong.imlib.RongIMClient;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomListener implements RongIMClient.ChatRoomActionListener {
    /**
     * Supplies the engine whose message queue receives this listener's room events.
     */
    public final IMEngine.ConnectedState handler;

    /**
     * The room this listener watches; its id is compared with the room id in each callback.
     */
    public final Room room;

    public ChatRoomListener(IMEngine.ConnectedState roomHandler, Room room2) {
        this.handler = roomHandler;
        this.room = room2;
    }

    @Override
    public void onError(String str, RongIMClient.ErrorCode errorCode) {
        StringBuilder sb = new StringBuilder();
        sb.append("ChatRoomActionListener onError:p0:");
        sb.append(str);
        sb.append(" p1:");
        sb.append(errorCode);
        sb.append(" accountUid:");
        LiveUserInfo userInfo = LiveConfig.instance.getUserInfo();
        // Logs null in place of an suid when no user info is configured.
        sb.append(userInfo != null ? Integer.valueOf(userInfo.getSuid()) : null);
        LiveLogger.INSTANCE.debug("IMEngine", sb.toString(), true);
        // Only these four error codes, and only for this exact room, are escalated; any other
        // code, or an error for a different room id, stops after the log line. areEqual tolerates
        // null, so a null room id matches only a null callback id.
        if (Intrinsics.areEqual((Object) this.room.getId(), (Object) str) && (errorCode == RongIMClient.ErrorCode.RC_CHATROOM_NOT_EXIST || errorCode == RongIMClient.ErrorCode.RC_CHATROOM_IS_FULL || errorCode == RongIMClient.ErrorCode.RC_OPERATION_BLOCKED || errorCode == RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID)) {
            LiveIMException buildIMErrorException = IMExtKt.buildIMErrorException(errorCode, "joinRoom error", null);
            IMEngine handlerDispatcher = this.handler.engine;
            // Drops any 10001 message still pending before putting this failure at the front of
            // the queue, so the newest room outcome is handled ahead of other queued work.
            handlerDispatcher.removeMessages(10001);
            handlerDispatcher.sendMessageAtFrontOfQueue(10001, new RoomFailureEvent(4, this.room, buildIMErrorException));
        }
    }

    @Override
    public void onJoined(String str) {
        StringBuilder o = new StringBuilder("ChatRoomActionListener onJoined:p0:").append(str).append(" accountUid:");
        LiveUserInfo userInfo = LiveConfig.instance.getUserInfo();
        o.append(userInfo != null ? Integer.valueOf(userInfo.getSuid()) : null);
        LiveLogger.INSTANCE.debug("IMEngine", o.toString(), true);
        // A join for this room is reported as event type 2 with no exception, using the same
        // remove-then-front-of-queue steps as onError.
        if (Intrinsics.areEqual((Object) this.room.getId(), (Object) str)) {
            IMEngine handlerDispatcher = this.handler.engine;
            handlerDispatcher.removeMessages(10001);
            handlerDispatcher.sendMessageAtFrontOfQueue(10001, new RoomFailureEvent(2, this.room, null));
        }
    }

    @Override
    public void onJoining(String str) {
        StringBuilder o = new StringBuilder("ChatRoomActionListener onJoining:p0:").append(str).append(" accountUid:");
        LiveUserInfo userInfo = LiveConfig.instance.getUserInfo();
        o.append(userInfo != null ? Integer.valueOf(userInfo.getSuid()) : null);
        LiveLogger.INSTANCE.debug("IMEngine", o.toString(), true);
    }

    @Override
    public void onQuited(String str) {
        StringBuilder o = new StringBuilder("ChatRoomActionListener onQuited:p0:").append(str).append(" accountUid:");
        LiveUserInfo userInfo = LiveConfig.instance.getUserInfo();
        o.append(userInfo != null ? Integer.valueOf(userInfo.getSuid()) : null);
        LiveLogger.INSTANCE.debug("IMEngine", o.toString(), true);
    }
}

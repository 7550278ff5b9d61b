package io.rong.imlib;

import android.content.Context;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk:im_lib, not served by any registry). The IM
 * server is replaced by one in-process exchange: every client of this process that connected and
 * joined a chat room receives, through its OnReceiveMessageListener, what another client sends
 * to that room; a PRIVATE message goes to the client whose user id is its target. A message
 * travels as its content's {@link MessageContent#encode()} bytes and is rebuilt on the receiving
 * side by the registered type's byte-array constructor, as the SDK does.
 *
 * <p>Like the SDK, the client answers later and on another thread: connecting, joining, quitting
 * and delivering run in order on the exchange's own thread, after the call has returned.
 *
 * <p>The app uses the process-wide client ({@link #getInstance()} and the static setters); a test
 * makes the other parties of a room with {@link #newClient()}. The connect token names the user:
 * the user id is the token's text before its first '@' (the server stand-in issues
 * "&lt;suid&gt;@..." tokens); an empty token is refused as incorrect.
 */
public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_CHANNEL_INVALID(30001), RC_NET_UNAVAILABLE(30002), RC_OPERATION_BLOCKED(20605),
        NOT_IN_CHATROOM(23406), RC_CHATROOM_NOT_EXIST(23410), RC_CHATROOM_IS_FULL(23411);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return name();
        }
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ChatRoomActionListener {
        void onJoining(String roomId);

        void onJoined(String roomId);

        void onQuited(String roomId);

        void onError(String roomId, ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, CONN_USER_BLOCKED
        }

        void onChanged(ConnectionStatus status);
    }

    /** The exchange: chat room id to the clients in it, and the registered message types. */
    private static final Map<String, Set<RongIMClient>> ROOMS = new HashMap<>();
    private static final Set<RongIMClient> CONNECTED = new LinkedHashSet<>();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final RongIMClient DEFAULT = new RongIMClient();
    private static final ExecutorService SERVER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-exchange");
        thread.setDaemon(true);
        return thread;
    });

    private String userId;
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;
    private ChatRoomActionListener roomListener;

    public static RongIMClient getInstance() {
        return DEFAULT;
    }

    /** Another party in this process, with its own user, listeners and rooms. */
    public static RongIMClient newClient() {
        return new RongIMClient();
    }

    public static void init(Context context, String appKey, boolean enablePush) {
    }

    public static void setServerInfo(String naviServer, String fileServer) {
    }

    public static void setStatisticDomain(String domain) {
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type + " has no @MessageTag");
        }
        synchronized (ROOMS) {
            TYPES.put(tag.value(), type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        DEFAULT.receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        DEFAULT.statusListener = listener;
    }

    public static void setChatRoomActionListener(ChatRoomActionListener listener) {
        DEFAULT.roomListener = listener;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        DEFAULT.open(token, callback);
        return DEFAULT;
    }

    public void setReceiveListener(OnReceiveMessageListener listener) {
        this.receiveListener = listener;
    }

    public void setRoomListener(ChatRoomActionListener listener) {
        this.roomListener = listener;
    }

    public String getCurrentUserId() {
        return userId;
    }

    /** Connects this client as the user the token names. */
    public void open(String token, ConnectCallback callback) {
        SERVER.execute(() -> openNow(token, callback));
    }

    private void openNow(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty() || token.startsWith("@")) {
            if (callback != null) callback.onTokenIncorrect();
            status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            return;
        }
        int at = token.indexOf('@');
        userId = at < 0 ? token : token.substring(0, at);
        synchronized (ROOMS) {
            CONNECTED.add(this);
        }
        status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) callback.onSuccess(userId);
    }

    public void logout() {
        SERVER.execute(this::logoutNow);
    }

    private void logoutNow() {
        List<String> left = new ArrayList<>();
        synchronized (ROOMS) {
            for (Map.Entry<String, Set<RongIMClient>> room : ROOMS.entrySet()) {
                if (room.getValue().remove(this)) left.add(room.getKey());
            }
            CONNECTED.remove(this);
        }
        for (String roomId : left) {
            if (roomListener != null) roomListener.onQuited(roomId);
        }
        if (userId != null) status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        userId = null;
    }

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        SERVER.execute(() -> joinNow(roomId, callback));
    }

    private void joinNow(String roomId, OperationCallback callback) {
        if (roomListener != null) roomListener.onJoining(roomId);
        if (!isConnected()) {
            if (roomListener != null) roomListener.onError(roomId, ErrorCode.RC_NET_CHANNEL_INVALID);
            if (callback != null) callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        synchronized (ROOMS) {
            Set<RongIMClient> members = ROOMS.get(roomId);
            if (members == null) {
                members = new LinkedHashSet<>();
                ROOMS.put(roomId, members);
            }
            members.add(this);
        }
        if (roomListener != null) roomListener.onJoined(roomId);
        if (callback != null) callback.onSuccess();
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        SERVER.execute(() -> quitNow(roomId, callback));
    }

    private void quitNow(String roomId, OperationCallback callback) {
        boolean was;
        synchronized (ROOMS) {
            Set<RongIMClient> members = ROOMS.get(roomId);
            was = members != null && members.remove(this);
            if (members != null && members.isEmpty()) ROOMS.remove(roomId);
        }
        if (!was) {
            if (callback != null) callback.onError(ErrorCode.NOT_IN_CHATROOM);
            return;
        }
        if (roomListener != null) roomListener.onQuited(roomId);
        if (callback != null) callback.onSuccess();
    }

    /**
     * Sends to the message's chat room (every other member receives it) or to the one user it
     * targets. Fails when this client is not connected, or not in the chat room.
     */
    public Message sendMessage(Message message, String pushContent, String pushData,
                               IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(userId);
        message.setSentTime(System.currentTimeMillis());
        if (callback != null) callback.onAttached(message);
        SERVER.execute(() -> deliver(message, callback));
        return message;
    }

    private void deliver(Message message, IRongCallback.ISendMessageCallback callback) {
        List<RongIMClient> targets = new ArrayList<>();
        ErrorCode error = null;
        synchronized (ROOMS) {
            if (!CONNECTED.contains(this)) {
                error = ErrorCode.RC_NET_CHANNEL_INVALID;
            } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                Set<RongIMClient> members = ROOMS.get(message.getTargetId());
                if (members == null || !members.contains(this)) {
                    error = ErrorCode.NOT_IN_CHATROOM;
                } else {
                    for (RongIMClient member : members) {
                        if (member != this) targets.add(member);
                    }
                }
            } else {
                for (RongIMClient client : CONNECTED) {
                    if (message.getTargetId() != null && message.getTargetId().equals(client.userId)) targets.add(client);
                }
            }
        }
        if (error != null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            if (callback != null) callback.onError(message, error);
            return;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        for (RongIMClient target : targets) {
            target.receive(message);
        }
        if (callback != null) callback.onSuccess(message);
    }

    private void receive(Message sent) {
        MessageContent content = decode(sent.getContent());
        content.setUserInfo(sent.getContent().getUserInfo());
        Message received = Message.obtain(sent.getConversationType() == Conversation.ConversationType.CHATROOM
                ? sent.getTargetId() : sent.getSenderUserId(), sent.getConversationType(), content);
        received.setSenderUserId(sent.getSenderUserId());
        received.setSentTime(sent.getSentTime());
        received.setReceivedTime(System.currentTimeMillis());
        received.setSentStatus(Message.SentStatus.SENT);
        if (receiveListener != null) receiveListener.onReceived(received, 0);
    }

    private static MessageContent decode(MessageContent sent) {
        MessageTag tag = sent.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type;
        synchronized (ROOMS) {
            type = tag == null ? null : TYPES.get(tag.value());
        }
        if (type == null) {
            type = sent.getClass();
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
            return constructor.newInstance((Object) sent.encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + type, e);
        }
    }

    private boolean isConnected() {
        synchronized (ROOMS) {
            return CONNECTED.contains(this);
        }
    }

    private void status(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) statusListener.onChanged(status);
    }
}

/*
 * Exercises IMEngine end to end against a second chat-room client. The engine is built with the
 * application context, a HostSession for its token, a sink that queues its LiveEvents, and a state
 * callback that queues each state mapped through getImState. Each test first sets the current user
 * to 1001. It then hands the engine a Room parsed from JSON with code 1 and blocks on the state
 * queue until mapped state 5 arrives. The first test then has another RongIMClient join the same
 * room and trade a text each way. The second advances the shadow clock past the join timeout and
 * checks the room stays joined.
 */
package app.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.im.event.message.TimedMessageEvent;
import app.im.event.message.content.typed.TextContent;
import app.live.im.ImService;
import com.google.gson.Gson;
import fm.welvilin.imlib.message.ChatroomText;
import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.data.token.IMToken;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import live.event.base.LiveEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class IMEngineTest {

    /** The IM session the engine asks for its token: the user 1001 of the room's host. */
    static final class HostSession implements ImService {
        /**
         * Returns a fixed token straight away, whatever forceRefresh says, so the engine's token
         * fetch completes without any request. The other members return empty or completed values.
         */
        @Override public Observable<IMToken> fetchImToken(boolean forceRefresh) { return Observable.just(new IMToken("1001@rc")); }
        @Override public void setUserId(String userId) { }
        @Override public String getUserId() { return ""; }
        @Override public Observable<Integer> getUnreadCount(String conversationType) { return Observable.just(0); }
        @Override public Completable sendMessage(String message) { return Completable.complete(); }
        @Override public String getToken() { return ""; }
        @Override public Completable connect() { return Completable.complete(); }
        @Override public String getRoomId() { return ""; }
        @Override public int getConnectionState() { return 0; }
    }

    @Test
    public void chatPassesBetweenTheEngineAndAnotherPartyOfTheRoom() throws Exception {
        LiveConfig.instance.setUserInfo(new LiveUserInfo(1001, "host", 0, null));
        BlockingQueue<LiveEvent> events = new LinkedBlockingQueue<>();
        BlockingQueue<Integer> imStates = new LinkedBlockingQueue<>();
        // A one-slot array lets the state callback, which is built before the engine exists, reach
        // the engine through a captured final reference and call getImState.
        IMEngine[] engine = new IMEngine[1];
        engine[0] = new IMEngine(RuntimeEnvironment.getApplication(), new HostSession(), events::add,
                (source, newState, lastState, value) -> imStates.add(engine[0].getImState(newState)));
        Room room = new Gson().fromJson("{\"room_id\":\"r1\",\"name\":\"Morning\",\"status\":1,"
                + "\"user\":{\"suid\":1001,\"name\":\"host\"}}", Room.class);

        engine[0].sendMessage(1, room);
        Integer state;
        // Drains states until 5 appears. poll returns null after 10 s with no state, which fails
        // the assertion instead of hanging the test.
        do {
            state = imStates.poll(10, TimeUnit.SECONDS);
            assertNotNull("the engine never joined the room", state);
        } while (state != 5);

        // A second client, opened as user 2002, plays the other party in room r1. Its receive
        // listener queues each message it hears, so the engine's reply can be awaited later.
        RongIMClient listener = RongIMClient.newClient();
        BlockingQueue<Message> heard = new LinkedBlockingQueue<>();
        listener.setReceiveListener((message, left) -> heard.add(message));
        listener.open("2002@rc", null);
        listener.joinChatRoom("r1", 0, null);
        listener.sendMessage(Message.obtain("r1", Conversation.ConversationType.CHATROOM,
                new ChatroomText(new TextContent("hi host", null))), null, null, null);

        TimedMessageEvent<?> text = null;
        // Skips any other events the engine emits until a TimedMessageEvent with TextContent turns
        // up. Each wait is bounded by 10 s.
        while (text == null) {
            LiveEvent event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("the listener's text never reached the engine", event);
            if (event instanceof TimedMessageEvent && ((TimedMessageEvent<?>) event).content instanceof TextContent) {
                text = (TimedMessageEvent<?>) event;
            }
        }
        assertEquals("hi host", ((TextContent) text.content).content);

        // Code 3 with a ChatroomText sends the reply. The listener must receive it with sender
        // 1001, the user set at the start.
        engine[0].sendMessage(3, new ChatroomText(new TextContent("welcome all", null)));
        Message got = heard.poll(10, TimeUnit.SECONDS);
        assertNotNull("the engine's text never reached the listener", got);
        assertTrue(got.getContent() instanceof ChatroomText);
        assertEquals("welcome all", ((ChatroomText) got.getContent()).getContent().content);
        assertEquals("1001", got.getSenderUserId());
    }

    /** A room joined normally stays joined past the 60 s join timeout. */
    @Test
    public void aJoinedRoomStaysJoinedPastTheJoinTimeout() throws Exception {
        LiveConfig.instance.setUserInfo(new LiveUserInfo(1001, "host", 0, null));
        BlockingQueue<Integer> imStates = new LinkedBlockingQueue<>();
        IMEngine[] engine = new IMEngine[1];
        engine[0] = new IMEngine(RuntimeEnvironment.getApplication(), new HostSession(), event -> { },
                (source, newState, lastState, value) -> imStates.add(engine[0].getImState(newState)));
        Room room = new Gson().fromJson("{\"room_id\":\"r2\",\"name\":\"Evening\",\"status\":1,"
                + "\"user\":{\"suid\":1001,\"name\":\"host\"}}", Room.class);

        engine[0].sendMessage(1, room);
        Integer state;
        do {
            state = imStates.poll(10, TimeUnit.SECONDS);
            assertNotNull("the engine never joined the room", state);
        } while (state != 5);

        // Moves the Robolectric clock 61 s, one past the 60 s timeout, so a join timer still
        // pending would fire. A state queue that stays quiet for 3 s, and r2 still recorded in
        // LiveConfig, show it did not.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(null, imStates.poll(3, TimeUnit.SECONDS));
        assertEquals("r2", LiveConfig.instance.getJoinedRoom().getRoom().getId());
    }
}

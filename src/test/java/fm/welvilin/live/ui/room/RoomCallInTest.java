package fm.welvilin.live.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.im.event.message.content.typed.CallContent;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.imlib.message.ChatroomCall;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.ui.room.listener.VoiceCallFragment;
import fm.welvilin.live.ui.room.plugins.call.RoomMultiCallPlugins;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import standin.server.StandInServer;

/**
 * A listener calls in to a room whose host takes calls; the host is played by a second IM client (the host's, 1001):
 * the call signals pass between them privately through the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomCallInTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        server.openCalls("room1");
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /** LiveConfig outlives each test's Application: the last test's call in room1 is not this one's. */
    @org.junit.Before
    public void forgetLastCall() {
        fm.welvilin.live.model.config.LiveConfig.instance.clearExtras();
    }

    RoomActivity screen;
    RongIMClient host;
    BlockingQueue<Message> heard = new LinkedBlockingQueue<>();

    /** The listener in room1, the host's IM client up, the call card tapped: returns the call signal the host gets. */
    Message callIn(String who) throws Exception {
        LiveTestHost.signIn(who);
        LiveTestHost.bindLiveService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra("roomId", "room1");
        screen = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        LiveTestHost.waitForText(screen.getWindow().getDecorView(), "Ada Stone");
        host = RongIMClient.newClient();
        host.setReceiveListener((message, left) -> heard.add(message));
        host.open("1001@rc", null);
        host.joinChatRoom("room1", 0, null);

        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        screen.findViewById(R.id.call_card_view).performClick();
        Message got = awaitCall();
        assertNotNull("the call request never reached the host", got);
        assertEquals(Conversation.ConversationType.PRIVATE, got.getConversationType());
        return got;
    }

    Message awaitCall() throws InterruptedException {
        Message got = null;
        for (long deadline = System.currentTimeMillis() + 10_000; got == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            got = heard.poll(100, TimeUnit.MILLISECONDS);
            while (got != null && !(got.getContent() instanceof ChatroomCall)) {
                got = heard.poll(100, TimeUnit.MILLISECONDS);
            }
        }
        return got;
    }

    /** The host's answer, sent back privately to the caller as the host's VoiceCallListAdapter does. */
    void answer(Message request, int action) {
        CallContent call = ((ChatroomCall) request.getContent()).getContent();
        host.sendMessage(Message.obtain(request.getSenderUserId(), Conversation.ConversationType.PRIVATE,
                new ChatroomCall(new CallContent(action, call.roomId, call.expireTime, call.extra))), null, null, null);
    }

    VoiceCallFragment callScreen() {
        return (VoiceCallFragment) screen.getSupportFragmentManager().findFragmentByTag("VoiceCallFragment");
    }

    @Test
    public void theHostAcceptsAndTheListenerSpeaks() throws Exception {
        Message got = callIn("caller");
        CallContent request = ((ChatroomCall) got.getContent()).getContent();
        assertEquals(1, request.action);
        assertEquals("room1", request.roomId);
        assertEquals("0", request.extra);
        assertNotNull(callScreen());

        answer(got, 2);
        RoomMultiCallPlugins speakers = screen.findViewById(R.id.multiCall);
        boolean speaking = false;
        for (long deadline = System.currentTimeMillis() + 10_000; !speaking && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            for (app.live.room.setup.incall.IncallUser user : speakers.getAdapter().users) {
                speaking |= user.userInfo.getSuid() == request.sender.getSuid();
            }
        }
        assertTrue("the listener is not among the room's speakers", speaking);
        assertEquals(2, callScreen().getCallContent().action);

        // the call screen's hand-up: the host gets the hang-up signal, the listener leaves the speakers
        Thread.sleep(400); // the call screen's clicks are throttled too
        callScreen().requireView().findViewById(R.id.handUp).performClick();
        Message bye = awaitCall();
        assertNotNull("the hang-up never reached the host", bye);
        assertEquals(4, ((ChatroomCall) bye.getContent()).getContent().action);
        for (long deadline = System.currentTimeMillis() + 10_000; !speakers.getAdapter().users.isEmpty() && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(speakers.getAdapter().users.isEmpty());
    }

    /** The host is busy: the call screen closes with the busy note; an answer to that call coming late does not connect it. */
    @Test
    public void aBusyHostsLateAnswerIsIgnored() throws Exception {
        Message got = callIn("busy caller");
        VoiceCallFragment call = callScreen();
        answer(got, 3);
        for (long deadline = System.currentTimeMillis() + 10_000; call.getCallContent().action != 3 && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, call.getCallContent().action);
        assertEquals(screen.getString(R.string.vs), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(callScreen() == null || !callScreen().isVisible());

        answer(got, 2);
        // every call signal the room gets is kept under the room's id once it is handled
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline
                && ((CallContent) ((app.im.event.message.TimedMessageEvent<?>) fm.welvilin.live.model.config.LiveConfig.instance
                        .getExtra("room1_callContent")).content).action != 2; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, call.getCallContent().action);
        assertTrue(((RoomMultiCallPlugins) screen.findViewById(R.id.multiCall)).getAdapter().users.isEmpty());
    }
}

package fm.welvilin.live.ui.room;

import static fm.welvilin.live.ui.room.RoomFromListTest.assertDrawn;
import static fm.welvilin.live.ui.room.RoomFromListTest.waitFor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;

import android.widget.TextView;

import app.im.event.message.content.typed.EndContent;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.imlib.message.ChatroomEnd;
import fm.welvilin.live.ui.room.listener.RoomClosedFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The room-closed page a listener gets in a room opened from the rooms list (RoomFromListTest.openRoom1FromTheList). */
@RunWith(RobolectricTestRunner.class)
public class RoomClosedPageTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /** The host ends the live while the listener is in it: the room gives way to the closed page, with its numbers and buttons. */
    @Test
    public void anEndedRoomShowsTheClosedPage() throws Exception {
        RoomActivity screen = RoomFromListTest.openRoom1FromTheList(new ProgramStart.Device());
        // the host's IM client (1001) in room1's chat room ends the live (room1's live1), as the room's end message does
        RoomPartiesTest.otherParty("1001@rc", new LinkedBlockingQueue<>()).sendMessage(Message.obtain("room1", Conversation.ConversationType.CHATROOM,
                new ChatroomEnd(new EndContent("room1", "live1", 60_000, null))), null, null, null);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.mg) instanceof RoomClosedFragment
                && ((TextView) screen.findViewById(R.id.time)).length() > 0 && ((TextView) screen.findViewById(R.id.follow_btn)).length() > 0);
        assertDrawn(screen.findViewById(R.id.mg), R.id.close, R.id.icon, R.id.name, R.id.time, R.id.listeners, R.id.likes, R.id.diamond, R.id.follow_btn,
                R.id.share_facebook, R.id.share_instagram, R.id.share_twitter);
    }
}

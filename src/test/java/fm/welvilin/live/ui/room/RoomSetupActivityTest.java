package fm.welvilin.live.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.model.data.room.Room;
import standin.server.StandInServer;

/** Hosting: a user with no room names one on the setup screen and starts it; the room goes live and opens. */
@RunWith(RobolectricTestRunner.class)
public class RoomSetupActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void startNowMakesTheRoomAndOpensIt() throws Exception {
        LiveTestHost.signIn("host-user");
        RoomSetupActivity screen = Robolectric.buildActivity(RoomSetupActivity.class).setup().get();
        LiveTestHost.waitForText(screen.getWindow().getDecorView(), "#en"); // no room yet: the first tag
        ((EditText) screen.findViewById(R.id.live_name)).setText("Night Talk");
        screen.findViewById(R.id.i4).performClick();

        Intent opened = null;
        for (int i = 0; i < 50 && opened == null; i++) {
            LiveTestHost.waitForText(screen.getWindow().getDecorView(), "");
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(RoomActivity.class.getName(), opened.getComponent().getClassName());
        Room room = opened.getParcelableExtra("room");
        assertEquals("Night Talk", room.getName());
        assertEquals("en", room.getTag());
        assertTrue(screen.isFinishing());
        // the live rooms list now holds it
        fm.welvilin.live.data.model.LiveRoomList rooms = LiveTestHost.component().getLiveData().liveRoomList(null, null, 0, 20).blockingFirst();
        assertTrue(rooms.getList().stream().anyMatch(r -> r.getRoom() != null && "Night Talk".equals(r.getRoom().getName())));
    }
}

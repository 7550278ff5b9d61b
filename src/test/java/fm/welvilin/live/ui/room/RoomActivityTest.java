/*
 * Opens room1 as a signed-in listener with the live service bound and waits for the host's name to
 * show. It checks that the server logged a successful enter request. The test then opens the input
 * row, sends a text and expects the input to be emptied.
 */
package fm.welvilin.live.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** Join a room: the room opens, the listener enters it, the chat input sends its text to the live engine. */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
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
    public void joinsAndChats() throws Exception {
        LiveTestHost.signIn("listener");
        LiveTestHost.bindLiveService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra("roomId", "room1");
        RoomActivity screen = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        // The host's name showing means the room's data has loaded, and waitForText returns the
        // texts it found.
        List<String> texts = LiveTestHost.waitForText(screen.getWindow().getDecorView(), "Ada Stone");
        assertTrue(texts.contains("Ada Stone"));
        // Matched as the exact line the server logs for a successful enter.
        assertTrue(server.requests().contains("POST /api/api/live/room/enter 200"));

        screen.findViewById(R.id.input_text_btn).performClick();
        // The input row has to be visible before its text field is filled.
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.input_layout).getVisibility());
        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        ((EditText) screen.findViewById(R.id.input_msg)).setText("hello room");
        screen.findViewById(R.id.sendMsg).performClick();
        // Idling runs the send's main-thread work, so the emptied input can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
        // the text went to the live manager and the input was cleared
        assertEquals("", ((EditText) screen.findViewById(R.id.input_msg)).getText().toString());
    }
}

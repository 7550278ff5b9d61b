package fm.welvilin.live.ui.room.broadcaster;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.ui.coin.MyLiveDiamondActivity;
import standin.server.StandInServer;

/** The host's room menu: its private-room item follows what the server made of the room. */
@RunWith(RobolectricTestRunner.class)
public class BroadcasterMenuDialogFragmentTest {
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

    /** The menu of a room the server no longer has: the server refuses to make it private, and the item stays off. */
    @Test
    public void aRefusedPrivateRoomStaysOff() throws Exception {
        LiveTestHost.signIn("refused-host");
        MyLiveDiamondActivity host = Robolectric.buildActivity(MyLiveDiamondActivity.class).setup().get();
        BroadcasterMenuDialogFragment menu = new BroadcasterMenuDialogFragment();
        menu.setRoom(new com.google.gson.Gson().fromJson("{\"room_id\": \"gone-room\", \"user\": {}}", Room.class));
        menu.show(host.getSupportFragmentManager(), "menus");
        shadowOf(Looper.getMainLooper()).idle();
        View privateRoom = menu.getDialog().findViewById(R.id.menu_private_room);
        privateRoom.performClick();
        for (long deadline = System.currentTimeMillis() + 10_000; server.requests().stream().noneMatch(r -> r.startsWith("POST /api/api/live/room 404"))
                && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the refusal, on the main thread
        assertFalse(privateRoom.isSelected());
    }
}

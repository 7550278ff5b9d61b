package fm.welvilin.live.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kennyc.view.MultiStateView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** My following rooms: the page lists the rooms of the hosts the user follows. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowingRoomsActivityTest {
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

    /** A fan of Ada Stone (suid 1001) opens the page: her room is listed and the loading view gives way to it. */
    @Test
    public void listsTheRoomOfAFollowedHost() throws Exception {
        server.follow(LiveTestHost.signIn("room-fan").getUid(), 1001);
        MyFollowingRoomsActivity screen = Robolectric.buildActivity(MyFollowingRoomsActivity.class).setup().get();
        assertTrue(LiveTestHost.waitForText(screen.getWindow().getDecorView(), "Morning call-in").contains("Morning call-in"));
        assertEquals(MultiStateView.ViewState.CONTENT, ((MultiStateView) screen.findViewById(R.id.multiStateView)).getViewState());
        assertEquals(1, screen.mAdapter.getData().size());
    }
}

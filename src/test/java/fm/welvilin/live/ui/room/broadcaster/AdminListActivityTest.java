package fm.welvilin.live.ui.room.broadcaster;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import standin.server.StandInServer;

/** The host's admin list: it shows the user the host made admin (as the user card does), and its button removes them on the server. */
@RunWith(RobolectricTestRunner.class)
public class AdminListActivityTest {
    /**
     * Shared by the class's test; it is started before the test and stopped after it.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The "welvilin.server" property points the app at this server's root for the whole class
        // and is cleared afterwards.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void showsTheAdminAndRemovesThem() throws Exception {
        Account listener = LiveTestHost.signIn("helper-listener");
        // The host signs in last, and the room and relation calls that follow are made after that
        // sign-in.
        Account host = LiveTestHost.signIn("admin-host");
        LiveDataManager live = LiveTestHost.component().getLiveData();
        Room room = live.updateRoom("Busy Room", null, "en", "en", null, true, false, false, false).blockingFirst();
        // Relating the listener as "admin" gives the list exactly one entry to show.
        live.welvilinApi.addRelation("admin", listener.getSuid(), null).blockingFirst(); // the user card's "make admin"

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminListActivity.class).putExtra("room", room);
        AdminListActivity screen = Robolectric.buildActivity(AdminListActivity.class, intent).setup().get();
        // waitForText returns the texts it collected, so the assert reads the screen after the
        // name has appeared.
        assertTrue(LiveTestHost.waitForText(screen.getWindow().getDecorView(), listener.getUserName()).contains(listener.getUserName()));

        // Position 0 is the only row, because only one admin was added.
        View row = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.action).performClick();
        // The loop makes at most 50 passes and stops as soon as any recorded request starts with
        // the relation DELETE. Each pass gives the screen time through waitForText.
        for (int i = 0; i < 50 && !server.requests().stream().anyMatch(r -> r.startsWith("DELETE /api/social/relation")); i++) {
            LiveTestHost.waitForText(screen.getWindow().getDecorView(), "");
        }
        // A fresh fetch from the server must come back empty, so the removal reached the server
        // and did not only change the screen.
        assertTrue(live.getAdminList(System.currentTimeMillis(), 20).blockingFirst().getList().isEmpty());
        assertTrue(!LiveTestHost.waitForText(screen.getWindow().getDecorView(), "").contains(listener.getUserName()));
    }
}

/*
 * Checks that editing a host's replay saves the new title and description on the server. The
 * server gets a login for host-ada tied to u1001, and the test signs in with it. It then fetches
 * the host's replays through the app's API and picks "A new bridge opens". It opens the editor by
 * route, types new texts and taps save. Once the activity is finishing, it reads the episode back
 * from the server by its eid.
 */
package fm.welvilin.live.ui.replays;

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

import java.util.Map;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** Replays: a host's replay, edited from its "more" menu (edit), keeps the new title and description on the server. */
@RunWith(RobolectricTestRunner.class)
public class LiveEditReplayInfoActivityTest {
    /**
     * Started once per class; the welvilin.server property points at its root until the class
     * ends.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void editSavesTitleAndDescription() throws Exception {
        // The login must exist on the server before signIn uses host-ada.
        server.addLogin("email", "host-ada", "u1001");
        LiveTestHost.signIn("host-ada");
        // Takes the first page, 20 items in "desc" order. get() throws if the titled replay is
        // missing from that page.
        Episode replay = LiveTestHost.component().getDataManager().welvilinApi.getMyReplays(0, 20, "desc").blockingFirst().data
                .episodeList.stream().filter(e -> "A new bridge opens".equals(e.getTitle())).findFirst().get();
        RouteLauncher.openReplayEditor(replay, true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The route's captured intent carries the replay into the editor.
        LiveEditReplayInfoActivity screen = Robolectric.buildActivity(LiveEditReplayInfoActivity.class, opened).setup().get();
        ((EditText) screen.findViewById(R.id.name)).setText("The bridge, one year on");
        ((EditText) screen.findViewById(R.id.des)).setText("How the city crosses its river now.");
        screen.findViewById(R.id.updateLayout).performClick();
        // Waits up to about 5 s, in 50 rounds of 100 ms sleep plus a looper idle. The editor
        // finishing is the sign the save call came back.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        // Reads the server's stored record, not the app's copy, so the check covers what was
        // actually sent.
        Map<String, Object> stored = server.episode(replay.getEid());
        assertEquals("The bridge, one year on", stored.get("title"));
        assertEquals("How the city crosses its river now.", stored.get("description"));
    }
}

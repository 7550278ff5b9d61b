/*
 * Checks that a host's live profile lists the host's replays in its replays card. Host 1001's
 * profile is built from an intent with the suid extra. The test waits for "A new bridge opens" and
 * checks the texts the wait returns.
 */
package fm.welvilin.live.ui.replays;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.ui.personal.LivePersonalActivity;
import standin.server.StandInServer;

/** Replays: a host's live profile lists the host's replays (the episodes of the host's channel) in its replays card. */
@RunWith(RobolectricTestRunner.class)
public class LivePersonalReplaysFragmentTest {
    /**
     * Started before the test; its root stays in welvilin.server until the class ends.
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
    public void listsTheHostsReplays() throws Exception {
        LiveTestHost.signIn("replay-fan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePersonalActivity.class).putExtra("suid", 1001);
        LivePersonalActivity screen = Robolectric.buildActivity(LivePersonalActivity.class, intent).setup().get();
        List<String> texts = LiveTestHost.waitForText(screen.getWindow().getDecorView(), "A new bridge opens");
        // Both titles and the "93.8KB" text must appear; the wait above returns only texts, so no
        // view positions are checked.
        assertTrue(texts.containsAll(List.of("Rivers rise in the valley", "A new bridge opens", "93.8KB")));
    }
}

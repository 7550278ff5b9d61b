/*
 * Checks the "more" link on a host's replays card. It builds host 1001's profile and waits for a
 * replay title, so the card is filled before "more" is tapped. It then checks that the started
 * intent targets LivePersonalReplaysActivity. That intent is built into the list page, which must
 * show both of the host's replays.
 */
package fm.welvilin.live.ui.replays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.ui.personal.LivePersonalActivity;
import standin.server.StandInServer;

/** Replays: the replays card's "more" on a host's live profile opens the page of all the host's replays, from the server. */
@RunWith(RobolectricTestRunner.class)
public class LivePersonalReplaysActivityTest {
    /**
     * One server for the class; the welvilin.server property is set to its root and cleared before
     * it stops.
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
    public void moreOpensAllTheHostsReplays() throws Exception {
        LiveTestHost.signIn("replay-fan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePersonalActivity.class).putExtra("suid", 1001);
        LivePersonalActivity profile = Robolectric.buildActivity(LivePersonalActivity.class, intent).setup().get();
        // Tapping "more" before this text appears could hit a card that has not loaded yet.
        LiveTestHost.waitForText(profile.getWindow().getDecorView(), "A new bridge opens");
        profile.findViewById(R.id.more).performClick();
        // The tap only records the intent; it is checked and then built by hand.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePersonalReplaysActivity.class.getName(), opened.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(LivePersonalReplaysActivity.class, opened).setup().get();
        // waitForText hands back the texts under the view. The check below needs both replay
        // titles among them.
        List<String> texts = LiveTestHost.waitForText(screen.getWindow().getDecorView(), "A new bridge opens");
        assertTrue(texts.containsAll(List.of("Rivers rise in the valley", "A new bridge opens")));
    }
}

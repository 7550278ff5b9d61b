/*
 * Signs in a host, opens the diamond page and clicks its convert button. It checks that the
 * started intent names DiamondConvertActivity, then builds that activity from the same intent and
 * waits for the offers to load.
 */
package fm.welvilin.live.ui.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/** Convert, opened from the diamond page: the page lists its three coin/diamond offers. */
@RunWith(RobolectricTestRunner.class)
public class DiamondConvertActivityTest {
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
    public void listsTheOffers() throws Exception {
        // Sign-in comes before the diamond page is built, so the page runs with a signed-in
        // account.
        LiveTestHost.signIn("convert-host");
        MyLiveDiamondActivity diamonds = Robolectric.buildActivity(MyLiveDiamondActivity.class).setup().get();
        diamonds.findViewById(R.id.convert).performClick();
        // Takes the intent the click queued; building the activity from it passes along whatever
        // extras the diamond page set.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiamondConvertActivity.class.getName(), opened.getComponent().getClassName());
        DiamondConvertActivity screen = Robolectric.buildActivity(DiamondConvertActivity.class, opened).setup().get();
        // Waits until "699" shows as the sign that the list has loaded.
        List<String> texts = LiveTestHost.waitForText(screen.getWindow().getDecorView(), "699");
        // Then all six values must be present, two texts for each of the three offers.
        assertTrue(texts.containsAll(List.of("69", "10", "349", "50", "699", "120")));
    }
}

/*
 * Checks that the search box on the main screen's first tab is shown and that tapping it opens the
 * search page. MainScreenTabsTest.mainScreenOn takes the device to the main screen on tab 0, and
 * laidOutAndShown checks the box's view. The test then clicks a separate view and waits for the
 * top activity to settle. The StandInServer runs for the whole class, and its root is handed to
 * the app through the "welvilin.server" property.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The search box at the top of the Discover tab: seen, and a tap on it opens the search. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverSearchBoxTest {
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

    @Test
    public void searchBoxShowsAndOpensTheSearch() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        MainActivity main = MainScreenTabsTest.mainScreenOn(device, 0);
        // The view checked for visibility (ah4) and the view tapped (ahf) are different ids.
        assertTrue(MainScreenTabsTest.laidOutAndShown(main.findViewById(R.id.ah4)));
        main.findViewById(R.id.ahf).performClick();
        Activity search = device.settle();
        // The failure message names whatever activity ended up on top.
        assertTrue(String.valueOf(search), search instanceof SearchActivity);
    }
}

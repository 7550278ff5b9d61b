/*
 * Reaches the main screen's first tab on a fresh device, then opens the meditation player through
 * RouteLauncher and taps a free mix. After backing out to the main screen, it checks that the foot
 * bar's title and timer are laid out and visible. It reuses MainScreenTabsTest for reaching the
 * main screen and for the visibility check. The class shares one server, started on any free port.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The mini bars at the main screen's foot: none shows while nothing plays; the meditation bar's texts show while a mix plays. */
@RunWith(RobolectricTestRunner.class)
public class MiniBarsTest {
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
    public void meditationBarShowsItsTextsOnlyWhileAMixPlays() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        MainActivity main = MainScreenTabsTest.mainScreenOn(device, 0);
        // A height of 0 means the bar area takes no room while nothing plays.
        assertEquals(0, main.findViewById(R.id.a4s).getHeight());

        RouteLauncher.openMeditationPlayer(false);
        // settle returns the activity now on top, which is the mix player opened by the route.
        MeditationPlayerActivity mixes = (MeditationPlayerActivity) device.settle();
        // If the first mix is premium, child 1 is tapped instead so that no payment gate stops
        // playback. For example, data [premium, free] gives free = 1.
        int free = mixes.combinationAdapter.getData().get(0).getPremium() ? 1 : 0;
        ((RecyclerView) mixes.findViewById(R.id.combinationRecyclerView)).getChildAt(free).performClick();
        device.back(); // the first back folds the mix picker away
        // The second back lands on the main screen; device.back returns the activity then on top.
        assertEquals(main, device.back());
        assertTrue(MainScreenTabsTest.laidOutAndShown(main.findViewById(R.id.text_view_title)));
        assertTrue(MainScreenTabsTest.laidOutAndShown(main.findViewById(R.id.timerTextView)));
    }
}

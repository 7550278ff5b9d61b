/*
 * Drives the Subscribed tab, tab index 2, across two launches on separate ProgramStart.Device
 * instances. The first launch collapses the meditation card's body. The second checks that the
 * body is still hidden, reopens it, follows the header's meditation button into the player, starts
 * a free mix, walks back and pauses it from the card. settle() follows each click so the resulting
 * screen or layout is in place before views are looked up.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audio.radio.podcast.ui.main.MainScreenTabsTest;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The Subscribed tab's meditation card: its sleep toggle, the header's meditation button and the card's play/pause. */
@RunWith(RobolectricTestRunner.class)
public class SubscribedMeditationCardTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * The toggle closes the card's body, which is still closed when the app starts again, and opens it again;
     * the header's meditation button opens the player, where a free mix starts, and the card's play/pause pauses it.
     */
    @Test
    public void theBodyStaysClosedAfterARestartAndTheCardPausesAMixStartedFromTheHeader() throws Exception {
        // First launch: opens the main screen on tab 2 and collapses the card body, a state the
        // next launch must be able to read back.
        MainScreenTabsTest.mainScreenOn(new ProgramStart.Device(), 2).findViewById(R.id.sleep_toggle).performClick();

        ProgramStart.Device again = new ProgramStart.Device();
        MainActivity main = (MainActivity) again.launch();
        ((SmartTabLayout) main.findViewById(R.id.alp)).getTabAt(2).performClick();
        again.settle();
        View body = main.findViewById(R.id.expandContainer);
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(body.isShown());
        main.findViewById(R.id.sleep_toggle).performClick();
        again.settle();
        assertTrue(MainScreenTabsTest.laidOutAndShown(body));

        main.findViewById(R.id.subscribed_meditation).performClick();
        MeditationPlayerActivity player = (MeditationPlayerActivity) again.settle();
        RecyclerView mixes = player.findViewById(R.id.combinationRecyclerView);
        MeditationCategoryActivityTest.await(() -> mixes.getChildCount() == 2);
        // Clicks the first mix that is not premium: row 0, or row 1 when entry 0 is premium, which
        // relies on exactly two mixes being laid out.
        mixes.getChildAt(player.combinationAdapter.getData().get(0).getPremium() ? 1 : 0).performClick();
        MeditationCategoryActivityTest.await(player.meditationManager::isPlaying);
        // The first back leaves the player. The second must return the same MainActivity instance,
        // so the card's button acts on the playback started in the player.
        again.back();
        assertSame(main, again.back());
        main.findViewById(R.id.meditationPlayPause).performClick();
        MeditationCategoryActivityTest.await(() -> !player.meditationManager.isPlaying());
    }
}

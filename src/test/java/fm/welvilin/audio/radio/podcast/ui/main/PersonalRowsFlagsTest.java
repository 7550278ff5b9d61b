/*
 * Turns on both remote config flags at the server before any test runs. It then reaches the
 * Personal tab (index 3) of the main screen. It checks that the stats card and the wallet row are
 * laid out and visible, while the wallet2 view is not shown.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The Personal tab's Listening stats and Wallet rows follow their remote config flags (listening_stats_enable, wallet_enable). */
@RunWith(RobolectricTestRunner.class)
public class PersonalRowsFlagsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
        // The flags are set in startServer, before the program is first started by the test, so
        // the first config the program receives already carries them.
        server.setRemoteConfig("listening_stats_enable", true);
        server.setRemoteConfig("wallet_enable", true);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void statsAndWalletRowsShowWithTheirFlags() throws Exception {
        MainActivity main = MainScreenTabsTest.mainScreenOn(new ProgramStart.Device(), 3);
        assertTrue(MainScreenTabsTest.laidOutAndShown(main.findViewById(R.id.listen_stats_card_view)));
        assertTrue(MainScreenTabsTest.laidOutAndShown(main.findViewById(R.id.wallet_layout)));
        // isShown is false when this view or any of its parents is not VISIBLE, so either a hidden
        // row or a hidden container passes.
        assertFalse(main.findViewById(R.id.wallet2).isShown());
    }
}

/*
 * One Robolectric test starts the app on a ProgramStart.Device, gets the main screen through
 * MainScreenTabsTest.mainScreenOn(device, 3), and opens settings through view t1. It clicks the
 * auto_delete and skip_played rows with SettingsActivityTest.click and checks the from value of
 * each SettingsSubChannelsActivity that opens. The server is started and stopped through
 * ScreenHost.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audio.radio.podcast.ui.main.MainScreenTabsTest;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The settings page, from the Personal tab after the first run: its rows for each show's auto delete and skip played. */
@RunWith(RobolectricTestRunner.class)
public class SettingsShowRowsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The rows open the shows' page for auto delete (1002) and for skip played (1003). */
    @Test
    public void autoDeleteAndSkipPlayedRowsOpenTheirPages() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        MainActivity main = MainScreenTabsTest.mainScreenOn(device, 3);
        main.findViewById(R.id.t1).performClick();
        // The cast fails if device.settle returns any activity other than SettingsActivity.
        SettingsActivity settings = (SettingsActivity) device.settle();
        SettingsActivityTest.click(settings.settingsFragment, "auto_delete");
        SettingsSubChannelsActivity page = (SettingsSubChannelsActivity) device.settle();
        assertEquals(Integer.valueOf(1002), page.from);
        // The title must equal string resource bo.
        assertEquals(page.getString(R.string.bo), page.getTitle().toString());
        // Going back puts settings on top again, so the same fragment is clicked for skip_played.
        device.back();
        SettingsActivityTest.click(settings.settingsFragment, "skip_played");
        assertEquals(Integer.valueOf(1003), ((SettingsSubChannelsActivity) device.settle()).from);
    }
}

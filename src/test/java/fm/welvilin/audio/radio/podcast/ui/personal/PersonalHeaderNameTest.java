/*
 * Opens the main screen on tab 3 and signs in. It then clicks abq to open the profile editor,
 * saves a new nickname and goes back, and reads the personal_name header. The check needs the same
 * MainActivity instance to refresh its header on return, without a relaunch.
 */
package fm.welvilin.audio.radio.podcast.ui.personal;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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

/** The Personal tab's header after the profile is edited from it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHeaderNameTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Signed in, Personal → the profile → a new name saved; back on the tab, the header shows it. */
    @Test
    public void headerShowsTheSavedNameOnReturn() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        MainActivity main = MainScreenTabsTest.mainScreenOn(device, 3);
        ScreenHost.signIn("ada@example.com");
        main.findViewById(R.id.abq).performClick();
        PersonalEditActivity edit = (PersonalEditActivity) device.settle();
        edit.nickname = "Ada Fern";
        // Reuses the edit test's save, which pumps the looper until the editor finishes.
        PersonalEditActivityTest.save(edit);
        // back returns to the main screen, and the header is read with no extra settle.
        device.back();
        assertEquals("Ada Fern", ((TextView) main.findViewById(R.id.personal_name)).getText().toString());
    }
}

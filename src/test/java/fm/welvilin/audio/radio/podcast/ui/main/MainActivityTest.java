package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The program's start as Android runs it: the splash, the first-run pages and the first-run sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void firstRunGoesFromTheSplashThroughWelcomeAndSignsTheDeviceIn() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        // First run: the launcher (MainActivity, its splash over it) hands over to the welcome pages.
        Activity welcome = device.launch();
        assertTrue(String.valueOf(welcome), welcome instanceof WelcomeActivity);
        assertTrue(ProgramStart.texts(welcome).contains("Your podcasts, all in one place"));
        // Through the pages: intro, discover, picks, storage (not now), login (later): the welcome closes.
        for (int id : new int[] {R.id.bottomButtonContainer, R.id.bottomButtonContainer, R.id.bottomButtonContainer,
                R.id.notNowView, R.id.loginLaterButton}) {
            welcome.findViewById(id).performClick();
            device.settle();
        }
        assertTrue(welcome.isFinishing());

        // "Later" on the login screen signs this device in at the server.
        Activity login = Robolectric.buildActivity(FullscreenLoginActivity.class).setup().get();
        login.findViewById(R.id.and).performClick();
        device.settle();
        assertTrue(login.isFinishing());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /api/auth/login/v2 200")));
    }
}

/*
 * Checks that an install from the "dt" campaign reports its activation to the server at the first
 * start. The campaign preference is set before the app is launched. After the launch, the test
 * looks for the activation request in the server's request log and checks that the reported flag
 * was saved. The server and its root property are set up once for the class.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ui.AppPreferences;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** Campaign install reporting: an install from the "dt" campaign reports its activation once, at the first start. */
@RunWith(RobolectricTestRunner.class)
public class InstallActivationReportTest {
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
    public void dtCampaignInstallReportsItsActivationAtTheServer() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppGraph.of(app.getComponent()).provider(AppPreferences.class).get();
        // Must be stored before the launch so the first start reads it.
        prefs.setString("pref_campaign_channel", "dt");

        new ProgramStart.Device().launch();

        // Each logged request starts with its method, path and status, so this needs a GET of the
        // activation path answered with 200. The failure message lists every request the server
        // saw.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /api/install/activation 200")));
        // The default of false is what an unset preference would return, so true shows the app
        // recorded the report.
        assertTrue(prefs.getBoolean("activation_reported", false));
    }
}

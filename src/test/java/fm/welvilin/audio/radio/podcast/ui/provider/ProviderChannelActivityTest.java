/*
 * Opens the provider page for provider p2 through ScreenHost against a class-wide StandInServer.
 * It checks that the channel list was fetched from the server and that it shows that provider's
 * channels only.
 */
package fm.welvilin.audio.radio.podcast.ui.provider;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProviderChannelActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A provider's page lists that provider's channels and no other's. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void listsTheProvidersChannels() throws Exception {
        ProviderChannelActivity screen = ScreenHost.launch(ProviderChannelActivity.class, "providerId", "p2", "name", "Easel House");
        // Waits until the named channel shows, then returns the texts on screen, which are checked
        // below.
        List<String> texts = ScreenHost.waitForText(screen, "Painters' Studio");
        // The request log is the failure message, so a failing run shows every request the server
        // saw.
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/provider/channels 200"));
        // Checks the "no other's" half as well: Morning Brief must not appear among the texts.
        assertTrue(texts.toString(), texts.contains("Laugh Track") && texts.contains("Painters' Studio") && !texts.contains("Morning Brief"));
    }
}

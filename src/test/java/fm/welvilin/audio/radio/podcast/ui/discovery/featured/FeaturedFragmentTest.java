package fm.welvilin.audio.radio.podcast.ui.discovery.featured;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeaturedFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The Discover tab loads the featured summary and shows its blocks with their channels. */
    @Test
    public void showsTheFeaturedSummary() throws Exception {
        ScreenHost.TabHost host = ScreenHost.showTab(new FeaturedFragment());
        List<String> texts = ScreenHost.waitForText(host, "Popular shows");
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/summary/uri 200"));
        assertTrue(texts.toString(), texts.contains("Popular shows") && texts.contains("Code Hour"));
    }
}

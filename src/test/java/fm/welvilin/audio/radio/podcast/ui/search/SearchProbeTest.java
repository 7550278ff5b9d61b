package fm.welvilin.audio.radio.podcast.ui.search;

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
public class SearchProbeTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void probe() throws Exception {
        String tab = System.getProperty("tab", "1");
        SearchActivity screen = ScreenHost.launch(SearchActivity.class, "key", System.getProperty("kw", "news"), "current_tab", tab);
        List<String> texts = ScreenHost.waitForText(screen, "NOPE-NEVER");
        System.out.println("PROBE TEXTS " + texts);
        System.out.println("PROBE REQS " + server.requests());
    }
}

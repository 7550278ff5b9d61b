package fm.welvilin.audio.radio.podcast.ui.search;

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
public class SearchActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Opened with a keyword, the search page asks the server and shows the matching channels. */
    @Test
    public void searchesChannelsByKeyword() throws Exception {
        SearchActivity screen = ScreenHost.launch(SearchActivity.class, "key", "news");
        List<String> texts = ScreenHost.waitForText(screen, "Morning Brief");
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/search_channel/v2 200"));
        assertTrue(texts.toString(), texts.contains("Morning Brief"));
    }
}

package fm.welvilin.audio.radio.podcast.ui.banner.list;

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
public class FeaturedEpisodeListActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A curated episode list opened by its id shows its episodes with their channels. */
    @Test
    public void showsTheListsEpisodes() throws Exception {
        FeaturedEpisodeListActivity screen = ScreenHost.launch(FeaturedEpisodeListActivity.class, "id", "epl1");
        List<String> texts = ScreenHost.waitForText(screen, "Naming things");
        assertTrue(texts.toString(), texts.contains("4 episodes") && texts.contains("Naming things") && texts.contains("Code Hour"));
    }
}

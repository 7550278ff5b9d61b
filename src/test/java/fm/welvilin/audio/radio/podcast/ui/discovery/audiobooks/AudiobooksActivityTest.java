package fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks;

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
public class AudiobooksActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The audiobooks page shows each audiobook category with its books. */
    @Test
    public void showsCategoriesWithTheirBooks() throws Exception {
        AudiobooksActivity screen = ScreenHost.launch(AudiobooksActivity.class);
        // waitForText returns the current texts even when the title never appears within its
        // limit, so the assertion below is what fails, and it prints the texts that were seen.
        List<String> texts = ScreenHost.waitForText(screen, "The Lighthouse Keeper");
        assertTrue(texts.toString(), texts.contains("Fiction") && texts.contains("The Lighthouse Keeper"));
    }
}

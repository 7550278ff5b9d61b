package fm.welvilin.audio.radio.podcast.ui.network;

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
public class NetworkListActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The networks page lists each podcast network with its channel count. */
    @Test
    public void listsTheNetworks() throws Exception {
        NetworkListActivity screen = ScreenHost.launch(NetworkListActivity.class);
        List<String> texts = ScreenHost.waitForText(screen, "Harbor Media");
        assertTrue(texts.toString(), texts.contains("Northwind Audio") && texts.contains("Harbor Media"));
    }
}

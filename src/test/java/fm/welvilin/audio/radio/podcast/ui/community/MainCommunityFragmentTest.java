/*
 * Signs a user in, shows MainCommunityFragment in a tab and waits for a known hot post to appear,
 * with the server kept up for the whole class.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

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
public class MainCommunityFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** For a signed-in user the Community tab shows the hot page: hot topics and hot posts. */
    @Test
    public void showsHotTopicsAndPosts() throws Exception {
        ScreenHost.signIn("ada@example.com");
        ScreenHost.TabHost host = ScreenHost.showTab(new MainCommunityFragment());
        List<String> texts = ScreenHost.waitForText(host, "What do you think about flaky tests? #technology");
        // Both a hot topic tag and a hot post must be among the texts, which shows the page has
        // loaded topics and posts.
        assertTrue(texts.toString(), texts.contains("#podcasting") && texts.contains("What do you think about flaky tests? #technology"));
    }
}

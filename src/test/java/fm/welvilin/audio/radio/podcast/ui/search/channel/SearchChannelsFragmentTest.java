/*
 * A single Robolectric test in which a feed link typed as the search keyword makes the app ask the
 * local server to import the feed, close the search screen and open the show's page, which then
 * lists the feed's episodes. The server is started once for the class and also serves the feed
 * itself.
 */
package fm.welvilin.audio.radio.podcast.ui.search.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SearchChannelsFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A feed link typed into the search adds its show: the server imports the feed and the show's page opens with its episodes. */
    @Test
    public void addsAShowByItsFeedLink() throws Exception {
        // The import goes to an account endpoint, so a user is signed in first.
        ScreenHost.signIn("ada@example.com");
        // The feed's address is on the local server, so the import reads a feed the test controls.
        SearchActivity screen = ScreenHost.launch(SearchActivity.class, "key", server.root() + "feeds/harbor-weekly");
        Intent next = null;
        // getNextStartedActivity takes the intent off the queue, so the loop stops on the first
        // activity started, or after 100 rounds of 100 ms.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Both the import request and a started screen are required; the request log is printed if
        // either is missing.
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/account/tools/rss 200") && next != null);
        assertEquals(ChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        // After handing off to the show's page the search screen closes itself.
        assertTrue(screen.isFinishing());
        ChannelDetailActivity show = Robolectric.buildActivity(ChannelDetailActivity.class, next).setup().get();
        List<String> texts = ScreenHost.waitForText(show, "The night shift at the docks");
        assertTrue(texts.toString(), texts.contains("Harbor Weekly") && texts.contains("The night shift at the docks"));
    }
}

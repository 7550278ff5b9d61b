/*
 * Checks with Robolectric that the Following page lists only posts from users the signed-in user
 * follows. The server is started once for the class and stopped after it. The test signs in,
 * follows user 1001 through the app's API, shows the fragment in a tab and waits for the followed
 * user's post. It then checks that the server logged the following-list request and that a post by
 * another user is missing.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FollowedPostSummaryFragmentTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The Following page shows the posts of the users the signed-in user follows, and no others. */
    @Test
    public void showsPostsOfFollowedUsers() throws Exception {
        ScreenHost.signIn("lin@example.com");
        ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager().welvilinApi.follow(1001).blockingFirst();
        ScreenHost.TabHost host = ScreenHost.showTab(new FollowedPostSummaryFragment());
        List<String> texts = ScreenHost.waitForText(host, "New episode of Morning Brief is out! #podcasting");
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/post/following_list 200"));
        assertTrue(texts.toString(), texts.contains("New episode of Morning Brief is out! #podcasting"));
        // The hot post by an unfollowed user must not appear among the collected texts, even
        // though the followed post has loaded.
        assertFalse(texts.toString(), texts.contains("What do you think about flaky tests? #technology"));
    }
}

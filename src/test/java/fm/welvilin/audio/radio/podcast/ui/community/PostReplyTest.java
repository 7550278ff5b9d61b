/*
 * Signs a user in, opens PostDetailActivity for post p1 and taps its reply bar. It then catches
 * the intent the tap started and builds CreateOrUpdatePostActivity from it. The test types a
 * reply, presses the publish menu item and waits for the create request. It then checks through
 * getPostDetail that the server holds exactly one reply under p1, with that text and root id, and
 * that the still-open post page shows it.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** Replying to a post (its own class: ARouter keeps the first Application of a JVM, so a route is followed in a class's one test). */
@RunWith(RobolectricTestRunner.class)
public class PostReplyTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The reply bar of a post's page opens the reply page; what is published there the server keeps under the post, and the post's page lists it. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void repliesToThePost() throws Exception {
        ScreenHost.signIn("ada@example.com");
        DataManager dataManager = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager();
        Post root = dataManager.welvilinApi.getPostDetail("p1", 10, "hottest", 1L).blockingFirst().data.getDetail();
        PostDetailActivity screen = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("post", root)).setup().get();
        ScreenHost.waitForText(screen, root.getContent());
        screen.findViewById(R.id.add_post_cardView).performClick();
        // The route may start the activity after the click returns, so the started intent is read
        // once here and then polled, pumping the looper, for up to 50 more rounds.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = 0; i < 50 && route == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Robolectric records a started activity without running it; building the reply page from
        // the captured intent gives it the same extras the route set.
        CreateOrUpdatePostActivity reply = Robolectric.buildActivity(CreateOrUpdatePostActivity.class, route).setup().get();
        ((EditText) reply.findViewById(R.id.content_edit)).setText("Listened on the way to work.");
        // The publish item is found as a view in the reply page and clicked directly, without
        // going through the options menu.
        reply.findViewById(R.id.menu_push_post).performClick();
        for (int i = 0; i < 50 && !server.requests().contains("POST /api/post/create 200"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Exactly one reply is expected, so p1 must have no replies on the server before this test
        // runs.
        List<Post> replies = dataManager.welvilinApi.getPostDetail("p1", 10, "hottest", 2L).blockingFirst().data.getReplyList();
        assertEquals(replies.toString(), 1, replies.size());
        assertEquals("Listened on the way to work.", replies.get(0).getContent());
        // A reply root id of p1 shows the reply was filed under the post whose reply bar was
        // tapped.
        assertEquals("p1", replies.get(0).getReplyRootCmtId());
        // The post page stayed open behind the reply page; waiting on it checks that it picks up
        // the new reply on its own.
        List<String> texts = ScreenHost.waitForText(screen, "Listened on the way to work.");
        assertTrue(texts.toString(), texts.contains("Listened on the way to work."));
    }
}

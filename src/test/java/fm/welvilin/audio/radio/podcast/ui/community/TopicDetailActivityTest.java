/*
 * Two tests on TopicDetailActivity, opened for the technology topic by a signed-in user. The first
 * waits for a technology post and checks that a podcasting post is not among the texts. The second
 * makes a refresh's live rooms answer arrive before its posts. It holds the answers to the topic's
 * hot-list request on a latch, starts the load, waits for a new live rooms request, releases the
 * latch, and waits for a new hot-list request. It then counts how often the technology post
 * appears in the fragment's adapter data, expecting once. count tallies the logged requests that
 * contain a path.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A topic's page shows the posts tagged with it, and none of another topic's. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void showsTheTopicsPosts() throws Exception {
        ScreenHost.signIn("ada@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topic", new Topic("technology", false, -1L, false, false));
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        List<String> texts = ScreenHost.waitForText(screen, "What do you think about flaky tests? #technology");
        assertTrue(texts + " " + server.requests(), texts.contains("What do you think about flaky tests? #technology"));
        // A post tagged with another topic must be missing, so the page filters by the topic in
        // its extra.
        assertTrue(texts.toString(), !texts.contains("New episode of Morning Brief is out! #podcasting"));
    }

    /** A pull to refresh whose live rooms answer before its posts shows each post once. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void refreshShowsEachPostOnce() throws Exception {
        ScreenHost.signIn("ada@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topic", new Topic("technology", false, -1L, false, false));
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        String post = "What do you think about flaky tests? #technology";
        ScreenHost.waitForText(screen, post);
        TopicDetailFragment page = null;
        // page keeps the last TopicDetailFragment among the activity's fragments; the refresh
        // below is driven on it.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            page = fragment instanceof TopicDetailFragment ? (TopicDetailFragment) fragment : page;
        }
        CountDownLatch posts = new CountDownLatch(1);
        // From here, answers to GET post/hot_list_by_topic_tag wait on the posts latch, which the
        // test releases only after a live rooms request is logged.
        server.holdAnswers("GET", "post/hot_list_by_topic_tag", posts);
        // The counts are taken before the refresh so the loops below can tell when a new request
        // arrives.
        int rooms = count("live/rooms");
        int lists = count("post/hot_list_by_topic_tag");
        // The refresh is started by calling the fragment's loadData directly, not by a pull
        // gesture.
        page.loadData(true, true);
        // Runs at least 10 and at most 60 rounds, ending once a new live rooms request is logged
        // while the hot list answer is still held.
        for (int i = 0; i < 60 && (count("live/rooms") == rooms || i < 10); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Releasing the latch lets the held hot list answer through, after the rooms answer.
        posts.countDown();
        // Again at least 10 and at most 60 rounds; the floor of 10 keeps pumping the looper after
        // a new hot list request is seen, so its items can reach the adapter.
        for (int i = 0; i < 60 && (count("post/hot_list_by_topic_tag") == lists || i < 10); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        int shown = 0;
        for (PostSummary summary : page.adapter.getData()) {
            // Summaries without a post are skipped; the technology post shown twice would make
            // shown 2 and fail the check.
            shown += summary.getPost() != null && post.equals(summary.getPost().getContent()) ? 1 : 0;
        }
        assertEquals(server.requests().toString(), 1, shown);
    }

    /**
     * Matches by substring, so every logged line that contains the path counts, whatever its
     * method or status.
     */
    static int count(String path) {
        int n = 0;
        for (String request : server.requests()) {
            n += request.contains(path) ? 1 : 0;
        }
        return n;
    }
}

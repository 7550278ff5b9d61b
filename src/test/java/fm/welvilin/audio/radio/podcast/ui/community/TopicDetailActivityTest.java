package fm.welvilin.audio.radio.podcast.ui.community;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        assertTrue(texts.toString(), !texts.contains("New episode of Morning Brief is out! #podcasting"));
    }
}

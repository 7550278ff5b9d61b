package fm.welvilin.audio.radio.podcast.ui.personal.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** The comment and notification inbox: a reply another user left on the signed-in user's post is listed. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    static String post(HashMap<String, Object> body) {
        WelvilinApi api = LiveTestHost.component().getDataManager().welvilinApi;
        return api.createPost(body).blockingGet().data.getResult().getPost().getCmtId();
    }

    @Test
    public void listsAReplyToMyPost() throws Exception {
        LiveTestHost.signIn("ann");
        HashMap<String, Object> mine = new HashMap<>();
        mine.put("content", "My first post");
        String postId = post(mine);
        LiveTestHost.signIn("bo");
        HashMap<String, Object> reply = new HashMap<>();
        reply.put("content", "Nice post, Ann");
        reply.put("reply_parent_cmt_id", postId);
        reply.put("reply_root_cmt_id", postId);
        post(reply);
        LiveTestHost.signIn("ann");

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        for (int i = 0; i < 100 && screen.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(server.requests().toString(), 1, screen.adapter.getData().size());
        assertEquals("Nice post, Ann", ((fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfo) screen.adapter.getData().get(0)).getContent());
    }
}

package fm.welvilin.audio.radio.podcast.ui.community.create;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CreateOrUpdatePostActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** A signed-in user writes a post and publishes it: the server takes it and the screen offers to share it. */
    @Test
    public void publishesAPost() throws Exception {
        ScreenHost.signIn("ada@example.com");
        CreateOrUpdatePostActivity screen = ScreenHost.launch(CreateOrUpdatePostActivity.class);
        ((EditText) screen.findViewById(R.id.content_edit)).setText("Listening to Code Hour today");
        screen.findViewById(R.id.menu_push_post).performClick();
        List<String> texts = ScreenHost.waitForText(screen, screen.getString(R.string.ac_));
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/post/create 200"));
        assertTrue(texts.toString(), texts.contains(screen.getString(R.string.ac_)));
    }
}

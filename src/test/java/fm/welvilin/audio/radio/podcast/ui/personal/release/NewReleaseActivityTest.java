package fm.welvilin.audio.radio.podcast.ui.personal.release;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The new releases page: its tag pages (All first) over the subscriptions, none yet. */
@RunWith(RobolectricTestRunner.class)
public class NewReleaseActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void showsTheAllTagWithNoSubscriptions() throws Exception {
        NewReleaseActivity screen = Robolectric.buildActivity(NewReleaseActivity.class).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<String> texts = ProgramStart.texts(screen);
        assertTrue(texts.toString(), texts.contains("All"));
        assertTrue(texts.toString(), texts.contains("No podcasts in this tag"));
    }
}

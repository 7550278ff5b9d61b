/*
 * Starts a StandInServer on a free port for the whole class and points the app at it through the
 * welvilin.server system property. The test then builds the tags screen and checks which texts it
 * shows.
 */
package fm.welvilin.audio.radio.podcast.ui.tag;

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

/** The tags page lists the subscriptions' tags from the local database; with none stored it shows its empty page. */
@RunWith(RobolectricTestRunner.class)
public class TagListActivityTest {
    /**
     * Shared by the class-level hooks: started once before any test and stopped after all of them.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so the root address is only known after start.
        // The property has to be set before any activity is built.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared so later test classes in the same JVM do not read this server's
        // address.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void showsTheEmptyPageWithoutTags() throws Exception {
        TagListActivity screen = Robolectric.buildActivity(TagListActivity.class).setup().get();
        // Thirty passes advance the main looper by 3 s in all and sleep 0.6 s of real time. This
        // lets work on other threads finish and post its results back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<String> texts = ProgramStart.texts(screen);
        // The text list is the failure message, so a failed run shows what the screen held.
        // "Default" must be absent, so no tag row may be shown.
        assertTrue(texts.toString(), texts.contains("No tags yet") && !texts.contains("Default"));
    }
}

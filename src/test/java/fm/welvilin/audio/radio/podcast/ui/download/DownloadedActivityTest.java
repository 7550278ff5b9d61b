package fm.welvilin.audio.radio.podcast.ui.download;

import static org.junit.Assert.assertNotNull;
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

import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The downloaded page under the real Application: its store, options and tag pages are joined. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {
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
    public void opensWithItsListOptions() throws Exception {
        DownloadedActivity screen = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(ProgramStart.texts(screen).toString(), ProgramStart.texts(screen).contains("Downloaded"));
        // the screen set its filter, order and style from the preferences
        java.lang.reflect.Field options = DownloadedActivity.class.getDeclaredField("mEpisodeOptionSubject");
        options.setAccessible(true);
        assertNotNull(((io.reactivex.subjects.BehaviorSubject<app.util2.ValueChange<?>>) options.get(screen)).getValue().newValue);
    }
}

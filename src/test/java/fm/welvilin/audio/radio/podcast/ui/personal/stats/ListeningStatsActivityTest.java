/*
 * Checks the listening statistics screen against a record made through the ListeningDataManager
 * taken from the app's object graph. A record is started for channel c1 and episode e101 and ended
 * about 2.1 s later. The screen is then expected to show a single row titled "Morning Brief" with
 * a total time of at least 2. The StandInServer is started once for the class, and its root is set
 * as the welvilin.server property before any test runs.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.di.component.AppGraph;
import app.stats.listening.ListeningDataManager;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import standin.server.StandInServer;

/** Listening statistics: a listening record the media service keeps (start, then end after 2 s) shows as its channel's row with its time. */
@RunWith(RobolectricTestRunner.class)
public class ListeningStatsActivityTest {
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

    @Test
    public void showsTheListenedChannel() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        ListeningDataManager listening = (ListeningDataManager) AppGraph.of(app.getComponent()).get(ListeningDataManager.class);
        listening.startRecordListeningData(1, "c1", "e101").blockingGet();
        // Sleeps a little past 2 s so the recorded span is at least 2 s, which the getTotalTime
        // check at the end depends on.
        Thread.sleep(2100);
        assertTrue(listening.endRecordListeningData().blockingGet());

        ListeningStatsActivity screen = Robolectric.buildActivity(ListeningStatsActivity.class).setup().get();
        // Polls for up to 100 rounds until the adapter has data, since the statistics load
        // asynchronously after setup.
        for (int i = 0; i < 100 && screen.mListeningStatsAdapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The request log is the message, so a wrong count shows what the screen asked the server
        // for.
        assertEquals(server.requests().toString(), 1, screen.mListeningStatsAdapter.getData().size());
        assertEquals("Morning Brief", screen.mListeningStatsAdapter.getData().get(0).getTitle());
        assertTrue(screen.mListeningStatsAdapter.getTotalTime() >= 2L);
    }
}

package app.playlist.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.exo.ShowPage;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The play queue of the last run is back in the player, paused where it was, after the program starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class PlayQueueRestoreTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * A new start in the same test: the app's graph is made anew (the old one is left behind, as a
     * killed process leaves its objects) over the same files, then the Application starts again.
     */
    static void startAgain(WelviLinApplication app) throws Exception {
        java.lang.reflect.Field graph = WelviLinApplication.class.getField("componentProvider");
        graph.setAccessible(true);
        graph.set(app, kotlin.LazyKt.lazy(() -> DaggerAppComponent.create(app)));
        app.onCreate();
    }

    /**
     * A queue of two episodes played, moved on to the second, which is sought to 2.5 s and paused:
     * after a new start the mini player shows the second, paused there.
     */
    @Test
    public void theMiniPlayerShowsTheLastEpisodePausedWhereItWasAfterANewStart() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        FirstRun.toMainScreen(new ProgramStart.Device());
        AppComponent component = app.getComponent();
        List<Episode> queue = new ArrayList<>();
        for (String eid : new String[]{"e101", "e102"}) {
            queue.add(component.getEpisodeHelper().loadEpisodeMaybe(eid).blockingGet());
        }
        WelviLinPlayer player = component.getWelviLinPlayer();
        component.getEpisodePlayer().play(queue, 0, 0L, true, "test", "test", 0);
        ShowPage.await(() -> player.isPlaying("e101"));
        player.clickNext("test");
        ShowPage.await(() -> player.isPlaying("e102"));
        player.seekTo(2500L, false);
        player.clickPause("test");
        ShowPage.await(() -> !player.isPlaying());

        startAgain(app);
        ProgramStart.Device again = new ProgramStart.Device();
        // the account is not kept from one start to the next: the login page comes first
        again.launch().findViewById(R.id.and).performClick();
        View bar = again.settle().findViewById(R.id.abb);
        assertEquals(queue.get(1).getTitle(), ((TextView) bar.findViewById(R.id.ap2)).getText().toString());
        WelviLinPlayer restored = app.getComponent().getWelviLinPlayer();
        assertEquals("e102", restored.getCurrentEpisode().getEid());
        assertFalse(restored.isPlaying());
        assertTrue("at " + restored.getCurrentPosition(), Math.abs(restored.getCurrentPosition() - 2500L) < 500L);
        String time = ((TextView) bar.findViewById(R.id.ap1)).getText().toString();
        assertTrue(time, time.startsWith("00:02 / "));
    }
}

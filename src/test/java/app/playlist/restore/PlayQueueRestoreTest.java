package app.playlist.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.component.DaggerAppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The play queue of the last run is back in the player, paused, after the program starts again. */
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

    @Test
    public void theMiniPlayerShowsTheLastEpisodePausedAfterANewStart() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        FirstRun.toMainScreen(new ProgramStart.Device());
        Episode episode = ProgramStart.playE101(app.getComponent(), true);
        app.getComponent().getWelviLinPlayer().clickPause("test");

        startAgain(app);
        ProgramStart.Device again = new ProgramStart.Device();
        // the account is not kept from one start to the next: the login page comes first
        again.launch().findViewById(R.id.and).performClick();
        TextView title = again.settle().findViewById(R.id.abb).findViewById(R.id.ap2);
        assertEquals(episode.getTitle(), title.getText().toString());
        WelviLinPlayer player = app.getComponent().getWelviLinPlayer();
        assertEquals("e101", player.getCurrentEpisode().getEid());
        assertFalse(player.isPlaying());
    }
}

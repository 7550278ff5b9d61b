package fm.welvilin.audio.radio.podcast.ui.detail.comment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** An episode's comments page against the server stand-in, opened with RouteLauncher's extra. */
@RunWith(RobolectricTestRunner.class)
public class EpisodePostsActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port, so the app learns the real address only from
        // server.root() in the property below.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void opensForTheEpisode() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        // blockingGet waits for the episode; a Maybe that completes empty gives null here, and the
        // page would then be launched with a null extra.
        Episode episode = ((EpisodeHelper) AppGraph.of(app.getComponent()).get(EpisodeHelper.class)).loadEpisodeMaybe("e201").blockingGet();
        // RouteLauncher's extra for the episode's comments
        Intent intent = new Intent(app, EpisodePostsActivity.class).putExtra("episode_data", episode);
        EpisodePostsActivity screen = Robolectric.buildActivity(EpisodePostsActivity.class, intent).setup().get();
        // Forty rounds of 100 ms of looper time and 25 ms of real sleep give about 4 s of
        // simulated time and 1 s of wall time for network replies to be posted back to the main
        // thread.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // the episode reached the page (ARouter's injector): it stays open with its comments' views
        assertFalse(screen.isFinishing());
        List<String> texts = ProgramStart.texts(screen);
        // The whole text list is the failure message, so a failing run shows what the page did
        // display.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Comments")) && texts.contains("Hot"));
    }
}

/*
 * Hosts the mini player fragment in a bare BaseActivity and checks that it shows the playing
 * episode and that its button toggles playback. RealTimeAudioTrack is installed as a Robolectric
 * shadow for the class. The test first makes the player hold e101 through ProgramStart, then adds
 * the fragment and taps its button. It uses await to pump the main looper until the player reaches
 * each expected state. PlayerPlayLaterTest hosts the bar in this same Screen class.
 */
package fm.welvilin.audio.radio.podcast.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.di.component.AppComponent;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * The mini player at a screen's foot (BaseActivity adds it): it shows the episode the player holds,
 * and its button plays and pauses the episode served by the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class MiniPlayerFragmentTest {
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

    /**
     * Polls done for up to 20000 ms of wall-clock time, each round running 20 ms of main-looper
     * time and sleeping 20 ms. It returns quietly on timeout, so each caller asserts the condition
     * again afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A screen with the player bar alone at its foot (a screen's foot holds the live and meditation bars too). */
    public static class Screen extends BaseActivity {
        @Override
        public void injectActivity(fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent component) {
            component.inject(this);
        }

        @Override
        public int getLayoutResId() {
            // No layout resource is given (0); the test places the mini player into
            // android.R.id.content itself.
            return 0;
        }
    }

    @Test
    public void theBarsButtonPlaysAndPausesTheEpisode() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        // The player must already hold e101 before the bar is added, because the bar's title is
        // checked right after it is attached.
        Episode episode = ProgramStart.playE101(component, false);

        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        MiniPlayerFragment bar = new MiniPlayerFragment();
        // commitNow attaches the fragment synchronously, so requireView works straight after. The
        // idle then runs whatever the fragment posted.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar, MiniPlayerFragment.Companion.getTAG()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // ap2 must show the title of the episode the player holds.
        assertEquals(episode.getTitle(), ((TextView) bar.requireView().findViewById(R.id.ap2)).getText().toString());

        bar.requireView().findViewById(R.id.y5).performClick();
        // On mobile data (Robolectric's network) the bar first asks before streaming.
        ProgramStart.allowMobileData();
        // Waits, up to await's 20 s limit, until the player reports e101 as playing.
        await(() -> player.isPlaying("e101"));
        // The failure message includes the playback state to show where the player stopped.
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e101"));

        bar.requireView().findViewById(R.id.y5).performClick();
        // A second tap on the same button y5 must bring the player to playback state 2.
        await(() -> player.getPlaybackState() == 2);
        assertEquals(2, player.getPlaybackState());
    }
}

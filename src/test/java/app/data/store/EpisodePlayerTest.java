/*
 * Plays episode e101 through the WelviLinPlayer taken from the application's component, with audio
 * output shadowed by RealTimeAudioTrack. The server runs once for the class, and its root URL is
 * passed in the welvilin.server system property. After playback starts, the test changes speed,
 * seeks and pauses. It then checks the queue's cached overrides for the episode and the store's
 * episode status. await advances both the main looper and real time while waiting.
 */
package app.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.di.component.AppComponent;
import app.player.util.PlaybackOverrides;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * Playing an episode as the screens do: the app's EpisodePlayer (from the real Application's DI
 * graph) plays the episode loaded from the server stand-in (as its screen loads it), which streams the
 * served audio; then pause, seek and speed, and the position kept for the episode and its history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class EpisodePlayerTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        // The app under test reads this property to reach the server; it is cleared once the class
        // ends.
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Polls the condition, each round idling the main looper by 20 ms of shadow time and sleeping
     * 20 ms of real time. It gives up after 20 s without failing, leaving the caller's assertion
     * to report the outcome.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void playPauseSeekAndSpeedKeepThePosition() throws Exception {
        AppComponent component = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();

        ProgramStart.playE101(component, true);
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e101"));

        assertTrue(player.setSpeedAndPitch(1.5f, 1f));
        assertTrue(player.seekTo(4000L, true));
        await(() -> player.getCurrentPosition() >= 4000L);
        player.clickPause("test");
        await(() -> player.getPlaybackState() == 2);
        assertEquals(2, player.getPlaybackState());

        // The queue's cached overrides for e101 must carry the 1.5 speed, the paused flag and a
        // position at or past the 4000 ms seek target.
        PlaybackOverrides kept = player.getGateway().getQueue().getCachedTrack("e101");
        assertEquals(1.5f, kept.speed, 0.001f);
        assertEquals(Boolean.TRUE, kept.paused);
        assertTrue("kept " + kept.positionMs, kept.positionMs >= 4000L);
        await(() -> component.getStoreState().getEpisodeStatus().getEids().contains("e101"));
        assertTrue(component.getStoreState().getEpisodeStatus().getEids().contains("e101"));
    }
}

package fm.welvilin.audio.radio.podcast.ui.play.episode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.di.component.AppComponent;
import app.player.util.PlaybackOverrides;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.play.MiniPlayerFragment;
import fm.welvilin.audio.radio.podcast.ui.play.MiniPlayerFragmentTest;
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
 * The episode player screen, opened from the mini player with an episode from the server stand-in
 * in the player: its play button plays and pauses, its time bar and skip-back button seek, its
 * speed label steps the speed, and the player's journal keeps the position and speed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class WelvilinNewPlayerActivityTest {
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

    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        // The looper runs at least once, so that a click's debounce ends before the test does.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < deadline);
    }

    /** The player screen as the mini player at a screen's foot opens it (its route /app/episode/player), showing the episode. */
    static WelvilinNewPlayerAudioView openFromMiniPlayer(Application app, Episode episode) throws Exception {
        MiniPlayerFragmentTest.Screen host = Robolectric.buildActivity(MiniPlayerFragmentTest.Screen.class).setup().get();
        MiniPlayerFragment bar = new MiniPlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar, MiniPlayerFragment.Companion.getTAG()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        bar.requireView().findViewById(R.id.abg).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the mini player opened nothing", opened);
        assertEquals(WelvilinNewPlayerActivity.class.getName(), opened.getComponent().getClassName());
        WelvilinNewPlayerActivity screen = Robolectric.buildActivity(WelvilinNewPlayerActivity.class, opened).setup().get();
        await(() -> screen.mMediaFragment.playerView instanceof WelvilinNewPlayerAudioView
                && ((WelvilinNewPlayerAudioView) screen.mMediaFragment.playerView).episodeTitle != null);
        WelvilinNewPlayerAudioView view = (WelvilinNewPlayerAudioView) screen.mMediaFragment.playerView;
        await(() -> episode.getTitle().equals(view.episodeTitle.getText().toString()));
        assertEquals(episode.getTitle(), view.episodeTitle.getText().toString());
        // The buttons' debouncing lets a click through once the looper has run past the last one.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void playPauseSeekAndSpeedFromTheScreenTheMiniPlayerOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        Episode episode = ProgramStart.playE101(component, false);
        WelvilinNewPlayerAudioView view = openFromMiniPlayer(app, episode);

        // Play: on mobile data (Robolectric's network) the screen first asks before streaming.
        view.btnPlay.performClick();
        ProgramStart.allowMobileData();
        await(() -> player.isPlaying("e101"));
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e101"));

        // Pause.
        shadowOf(Looper.getMainLooper()).idle();
        view.btnPlay.performClick();
        await(() -> player.getPlaybackState() == 2);
        assertEquals(2, player.getPlaybackState());

        // Seek: a drag of the time bar let go at 4 s.
        view.onScrubStart(view.episodeTimeBar);
        view.onScrubStop(view.episodeTimeBar, 4000L, false);
        await(() -> player.getCurrentPosition() >= 4000L);
        assertTrue("at " + player.getCurrentPosition(), player.getCurrentPosition() >= 4000L);

        // Speed: the label steps from 1.0x to the next preset.
        TextView speed = view.mPlayerSpeed;
        // The buttons' debouncing lets a click through once the looper has run past the last one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0x", speed.getText().toString());
        speed.performClick();
        assertEquals("1.2x", speed.getText().toString());
        await(() -> Math.abs(player.getSpeed() - 1.2f) < 0.001f);
        assertEquals(1.2f, player.getSpeed(), 0.001f);

        // The journal keeps the paused episode's position and speed.
        await(() -> {
            PlaybackOverrides kept = player.getGateway().getQueue().getCachedTrack("e101");
            return kept != null && kept.positionMs >= 4000L && Math.abs(kept.speed - 1.2f) < 0.001f;
        });
        PlaybackOverrides kept = player.getGateway().getQueue().getCachedTrack("e101");
        assertEquals(1.2f, kept.speed, 0.001f);
        assertEquals(Boolean.TRUE, kept.paused);
        assertTrue("kept " + kept.positionMs, kept.positionMs >= 4000L);

        // The skip-back button goes back its 10 s (to the start).
        shadowOf(Looper.getMainLooper()).idle();
        view.btnFastBack.performClick();
        await(() -> player.getCurrentPosition() < 4000L);
        assertTrue("at " + player.getCurrentPosition(), player.getCurrentPosition() < 4000L);
    }
}

/*
 * Opens show c1's page and turns on skipping played episodes. Tapping "A new bridge opens" plays
 * e102 to its end, after which e101 follows. After a pause, tapping "Markets and weather" plays
 * e103. The next episode must then be e101, passing over e102, which is now played.
 */
package fm.welvilin.player.exo;

import static fm.welvilin.player.exo.ShowPage.await;
import static fm.welvilin.player.exo.ShowPage.component;
import static fm.welvilin.player.exo.ShowPage.tapCover;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A show's "skip played episodes" when the queue moves on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class SkipPlayedTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Morning Brief skips played episodes: e102 played to its end is passed over after e103 (e101 plays). */
    @Test
    public void aPlayedEpisodeOfAShowThatSkipsThemIsPassedOver() throws Exception {
        Activity show = ShowPage.open(new ProgramStart.Device(), "c1", "A new bridge opens");
        WelviLinPlayer player = component().getWelviLinPlayer();
        // what the show's "Skip played episodes" dialog stores for "on"
        component().getStoreHelper().channelSettings().putSpeedLevel("c1", 1);
        tapCover(show, "A new bridge opens");
        await(() -> player.isPlaying("e102"));
        // Awaited after e102, so e102 reached its end and counts as played.
        await(() -> player.isPlaying("e101"));
        // Paused so e101 stops before the next tap.
        player.clickPause("test");

        tapCover(show, "Markets and weather");
        await(() -> player.isPlaying("e103"));
        // Waits for either candidate, so the assertion names which one followed e103 instead of
        // simply timing out.
        await(() -> player.isPlaying("e101") || player.isPlaying("e102"));
        assertTrue("on " + player.getCurrentEpisode().getEid(), player.isPlaying("e101"));
    }
}

/*
 * Checks what the up-next list's play mode does when an episode ends. It opens show c3's page,
 * sets mode 3 before tapping e301's cover, and waits for e301 and then e302 with no further call.
 * It then switches to mode 1 while e302 plays and waits for state 4. At that point e302 must still
 * be the current episode.
 */
package fm.welvilin.player.exo;

import static fm.welvilin.player.exo.ShowPage.await;
import static fm.welvilin.player.exo.ShowPage.component;
import static fm.welvilin.player.exo.ShowPage.tapCover;
import static org.junit.Assert.assertEquals;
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

/** The up-next list's play modes at an episode's end. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class PlayModesAtEndTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** In mode 3 the last episode's end plays the first (e301, then e302); in mode 1 the episode's end stops (e302). */
    @Test
    public void modeThreeWrapsAndModeOneStops() throws Exception {
        Activity show = ShowPage.open(new ProgramStart.Device(), "c3", "The lost umbrella");
        WelviLinPlayer player = component().getWelviLinPlayer();
        // what the up-next list's mode button sets (TracklistActionProvider.modeClick)
        player.setPlaybackMode(3, "b");
        tapCover(show, "The lost umbrella");
        await(() -> player.isPlaying("e301"));
        // Reached with no skip call, so e302 only starts when e301's end moves the queue on.
        await(() -> player.isPlaying("e302"));
        assertTrue("on " + player.getCurrentEpisode().getEid(), player.isPlaying("e302"));

        // Changed during playback, so it governs e302's end.
        player.setPlaybackMode(1, "b");
        await(() -> player.getPlaybackState() == 4);
        assertEquals(4, player.getPlaybackState());
        // The episode stays e302 rather than moving on to e301.
        assertEquals("e302", player.getCurrentEpisode().getEid());
    }
}

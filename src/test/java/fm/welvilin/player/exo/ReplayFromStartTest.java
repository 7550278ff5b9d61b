/*
 * Plays e301 from its cover until state 4, then taps the same cover again. It expects e301 to play
 * once more from near its start, not from where it ended.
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

/** A finished episode played again starts from its beginning. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class ReplayFromStartTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** e301 played to its end, then played again from its cover, plays from its beginning. */
    @Test
    public void aFinishedEpisodePlayedAgainStartsFromItsBeginning() throws Exception {
        Activity show = ShowPage.open(new ProgramStart.Device(), "c3", "The lost umbrella");
        WelviLinPlayer player = component().getWelviLinPlayer();
        tapCover(show, "The lost umbrella");
        await(() -> player.isPlaying("e301"));
        // Waits for the state after e301's end; the assertEquals reports it if the wait timed out.
        await(() -> player.getPlaybackState() == 4);
        assertEquals(4, player.getPlaybackState());

        // The same tap as before, made on the page that is still open.
        tapCover(show, "The lost umbrella");
        await(() -> player.isPlaying("e301"));
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e301"));
        // The 2500 ms bound leaves room for the playback that happens during the await's polling.
        // A position at or near the end would exceed it for any episode longer than 2.5 s.
        assertTrue("at " + player.getCurrentPosition(), player.getCurrentPosition() < 2500L);
    }
}

/*
 * Checks that a failed load is retried on its own. It opens show c3's page and stops the server
 * while keeping its port, then taps e301's cover. It waits for state 6 and then 0, restarts the
 * server on the same port, and expects e301 to play with no second tap.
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

/** A failed load is tried again (PlayerErrorRetryTask). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class LoadRetryTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** e301's load fails while the server is down (the player is back at idle); once it is up again the player tries again and plays it. */
    @Test
    public void aFailedLoadIsTriedAgain() throws Exception {
        Activity show = ShowPage.open(new ProgramStart.Device(), "c3", "The lost umbrella");
        WelviLinPlayer player = component().getWelviLinPlayer();
        // Kept so the restart binds the address the app already holds.
        int port = server.port();
        server.stop();
        tapCover(show, "The lost umbrella");
        // The two waits run in sequence: state 6 must be seen first, then 0.
        await(() -> player.getPlaybackState() == 6);
        await(() -> player.getPlaybackState() == 0);
        assertEquals(0, player.getPlaybackState());
        // Reassigned so that stopServer shuts down this new instance.
        server = StandInServer.start(port);
        await(() -> player.isPlaying("e301"));
        assertTrue("state " + player.getPlaybackState(), player.isPlaying("e301"));
    }
}

/*
 * Plays e402 from the Painters' Studio show page, then sends the notification's skip-to-next and
 * skip-to-previous broadcasts through MediaButtons and checks the current episode after each.
 * After each press the episode id is asserted before any wait, so the test expects the queue move
 * to be done by the time the broadcast's handling returns. The following wait covers only playback
 * starting. ScreenHost starts the shared server before the test and stops it afterwards.
 */
package fm.welvilin.player.service;

import static fm.welvilin.player.exo.ShowPage.await;
import static fm.welvilin.player.exo.ShowPage.component;
import static fm.welvilin.player.exo.ShowPage.tapCover;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.media.session.PlaybackStateCompat;

import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.SessionService;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.exo.ShowPage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The notification's Next and Previous move in the queue through the media session's queue navigator. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTimeAudioTrack.class, SessionService.Session.class, SessionService.Controller.class})
public class NotificationSkipTest {
    // Shared by every test in the class; set in startServer and handed back to ScreenHost in
    // stopServer.
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Painters' Studio's queue [e402, e401] playing e402: Next plays e401, Previous (near its start) goes back to e402. */
    @Test
    public void nextAndPreviousChangeTheEpisode() throws Exception {
        Activity show = ShowPage.open(new ProgramStart.Device(), "c4", "Mixing greens");
        WelviLinPlayer player = component().getWelviLinPlayer();
        tapCover(show, "Mixing greens");
        await(() -> player.isPlaying("e402"));
        // Created after playback has started; its first button press is what builds the service.
        MediaButtons buttons = new MediaButtons();

        buttons.notification(PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
        assertEquals("e401", player.getCurrentEpisode().getEid());
        await(() -> player.isPlaying("e401"));
        assertTrue("on " + player.getCurrentEpisode().getEid(), player.isPlaying("e401"));

        // Pressed right after e401 starts playing, so the position is still near zero and previous
        // changes episode instead of seeking.
        buttons.notification(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        assertEquals("e402", player.getCurrentEpisode().getEid());
        await(() -> player.isPlaying("e402"));
        assertTrue("on " + player.getCurrentEpisode().getEid(), player.isPlaying("e402"));
    }
}

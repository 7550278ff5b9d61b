/*
 * Plays an episode from a show page and presses a headset's previous key through MediaButtons
 * twice, checking that the key's effect depends on the remote-button-skips preference. ScreenHost
 * starts the class's server once before the test and stops it after. The test opens the show page
 * and taps a cover to start playback. It waits until e401 has played past 1.5 s, so that a rewind
 * can be measured, and flips the preference between the two presses.
 */
package fm.welvilin.player.service;

import static fm.welvilin.player.exo.ShowPage.await;
import static fm.welvilin.player.exo.ShowPage.component;
import static fm.welvilin.player.exo.ShowPage.tapCover;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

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

/** A headset's previous key follows the headphone setting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTimeAudioTrack.class, SessionService.Session.class, SessionService.Controller.class})
public class HeadsetKeysTest {
    // Shared by every test in the class: set in startServer and handed back to ScreenHost in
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

    /** Queue [e402, e401] playing e401: with the setting off the key rewinds e401; on, it goes back to e402. */
    @Test
    public void aHeadsetKeyRewindsOrSkipsAsTheSettingSays() throws Exception {
        Activity show = ShowPage.open(new ProgramStart.Device(), "c4", "Blue hours");
        WelviLinPlayer player = component().getWelviLinPlayer();
        tapCover(show, "Blue hours");
        // The wait past 1500 ms matters because the first press must move the position back by
        // more than 1000 ms, which it cannot do from a position near zero.
        await(() -> player.isPlaying("e401") && player.getCurrentPosition() > 1500L);
        // One MediaButtons serves both presses, so the service it builds on the first press is
        // reused and the second press gets the next start id.
        MediaButtons buttons = new MediaButtons();

        long before = player.getCurrentPosition();
        buttons.headset(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("e401", player.getCurrentEpisode().getEid());
        // The message carries both positions, e.g. "2300 then 0", so a failure shows how far the
        // key moved playback.
        assertTrue(before + " then " + player.getCurrentPosition(), player.getCurrentPosition() < before - 1000L);

        // the headphone page's switch (HeadphoneSettingActivity)
        component().getPrefs().setUseRemoteButtonSkips(true);
        // Same key with skips now on: the player must change episode rather than seek within e401.
        buttons.headset(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("e402", player.getCurrentEpisode().getEid());
        await(() -> player.isPlaying("e402"));
        assertTrue("on " + player.getCurrentEpisode().getEid(), player.isPlaying("e402"));
    }
}

/*
 * Opens show c3's page and stores a 2000 ms skip-first length for c3. It waits until that value
 * reads back, then taps e301's cover. It expects playback to start at or past 2000 ms.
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

/** A show's skip-first length when its episode starts from its beginning. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class SkipFirstTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Laugh Track skips its first 2 s: e301 played from its cover starts there. */
    @Test
    public void anEpisodeStartsPastItsShowsSkipFirstLength() throws Exception {
        Activity show = ShowPage.open(new ProgramStart.Device(), "c3", "The lost umbrella");
        WelviLinPlayer player = component().getWelviLinPlayer();
        // what the show's skip-first dialog stores (onSaveSkipFirst)
        component().getStoreHelper().channelSettingsStore().putLong("c3", 2000L);
        // Waits for the value to read back through getChannelSettings, so the tap cannot come
        // before the player can see it.
        await(() -> component().getStoreHelper().getChannelSettings().get("c3").getSkipFirst() == 2000L);
        tapCover(show, "The lost umbrella");
        await(() -> player.isPlaying("e301"));
        // Only a lower bound, because the position keeps growing while the await polls.
        assertTrue("at " + player.getCurrentPosition(), player.getCurrentPosition() >= 2000L);
    }
}

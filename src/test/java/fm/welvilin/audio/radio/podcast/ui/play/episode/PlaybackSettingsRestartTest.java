/*
 * Sets three playback settings through the player screen's settings dialog. It then clears the
 * AppPrefs cache, builds a new app graph and checks that the new WelviLinPlayer starts with the
 * chosen values. It reaches the dialog through openFromMiniPlayer and
 * PlaybackSettingsBoostTest.boostSwitch, with the server run by ScreenHost.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import static fm.welvilin.audio.radio.podcast.ui.play.episode.PlaybackSettingsBoostTest.boostSwitch;
import static fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivityTest.openFromMiniPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.prefs.AppPrefs;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.RealTimeAudioTrack;
import fm.welvilin.player.WelviLinPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The speed, skip silence and volume boost chosen in the player screen's playback settings are the player's again after a new start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class PlaybackSettingsRestartTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @Test
    public void theSpeedSkipSilenceAndVolumeBoostChosenAreBackAfterANewStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelvilinNewPlayerAudioView view = openFromMiniPlayer(app, ProgramStart.playE101(component, false));

        // 1.5x, skip silence and volume boost on.
        View settings = (View) boostSwitch(view).getRootView();
        settings.findViewById(R.id.amd).performClick();
        settings.findViewById(R.id.ajb).performClick();
        settings.findViewById(R.id.au4).performClick();

        // A new start: the app's graph made again, nothing kept in memory.
        AppPrefs.cache.clear();
        // DaggerAppComponent.create builds a separate graph on the same application, and that
        // graph's player must read the settings back.
        WelviLinPlayer next = DaggerAppComponent.create(app).getWelviLinPlayer();
        // 1.5 is compared within 0.001 to allow for float rounding.
        assertEquals(1.5f, next.getSpeed(), 0.001f);
        assertTrue(next.isEnabledSkipSilence());
        assertTrue(next.isEnabledVolumeBoost());
    }
}

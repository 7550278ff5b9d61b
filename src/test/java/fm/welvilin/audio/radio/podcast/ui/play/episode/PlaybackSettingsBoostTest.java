/*
 * Opens the player screen from the mini player with e101 loaded, then opens the playback settings
 * dialog twice. Each time it reads and flips the volume-boost switch and checks WelviLinPlayer's
 * boost flag. ScreenHost starts and stops the server for the class. boostSwitch is shared with
 * PlaybackSettingsRestartTest.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import static fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivityTest.openFromMiniPlayer;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Switch;

import app.di.component.AppComponent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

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
import org.robolectric.shadows.ShadowDialog;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The playback settings that the player screen's adjust button opens: their volume-boost switch shows the boost and turns it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class PlaybackSettingsBoostTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** The playback settings' volume-boost switch, opened from the screen's adjust button. */
    static Switch boostSwitch(WelvilinNewPlayerAudioView view) {
        // Tapping ab8 and then idling the main looper lets the dialog show before it is read.
        view.findViewById(R.id.ab8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be a MaterialDialog or the cast throws; au4 is looked up inside
        // its custom view.
        return DialogCustomViewExtKt.getCustomView((MaterialDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.au4);
    }

    @Test
    public void theBoostSwitchShowsAndTurnsTheVolumeBoost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        // e101 streamed, not downloaded.
        WelvilinNewPlayerAudioView view = openFromMiniPlayer(app, ProgramStart.playE101(component, false));

        Switch boost = boostSwitch(view);
        // The boost must start off for this episode.
        assertFalse(boost.isChecked());
        boost.performClick();
        // The click sets the player's flag at once, without any looper idle in between.
        assertTrue(player.isEnabledVolumeBoost());

        // Opened again, the switch shows the boost on, and the boost stays on; turned off, the boost goes off.
        ShadowDialog.getLatestDialog().dismiss();
        // The dialog is dismissed first so that the reopened one becomes the latest, and its
        // switch must reflect the player's current boost.
        boost = boostSwitch(view);
        assertTrue(boost.isChecked());
        assertTrue(player.isEnabledVolumeBoost());
        boost.performClick();
        // Turning the switch off must clear the player's flag again.
        assertFalse(player.isEnabledVolumeBoost());
    }
}

/*
 * Checks that a skip length picked in the player screen's length dialog is kept and then used by
 * the forward button. ScreenHost starts the class-wide server before the test and stops it
 * afterwards. The test opens the player screen through openFromMiniPlayer and drives the dialog,
 * idling the main looper between taps. It then opens the screen a second time and checks both the
 * stored length and the player's position after one forward tap.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import static fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivityTest.await;
import static fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivityTest.openFromMiniPlayer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.di.component.AppComponent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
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

/** The player screen's skip lengths: a length chosen in its dialog (a long press on forward) is kept, and forward jumps by it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeAudioTrack.class)
public class PlayerSkipLengthTest {
    /**
     * Set once in startServer and handed back to ScreenHost.stopServer after the test.
     */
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
    public void aSkipLengthChosenIsKeptAndTheForwardButtonJumpsByIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        WelviLinPlayer player = component.getWelviLinPlayer();
        Episode episode = ProgramStart.playE101(component, false);
        // openFromMiniPlayer returns only once this episode's title shows and the looper has been
        // idled, so the view's buttons take clicks straight away.
        WelvilinNewPlayerAudioView view = openFromMiniPlayer(app, episode);

        // Forward down from 30 s to 5 s, one step a tap, then OK.
        view.btnFastForward.performLongClick();
        // Running the work the long press queued on the main looper comes before reading the
        // newest dialog, so the lengths dialog is the one picked up.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog lengths = (MaterialDialog) ShadowDialog.getLatestDialog();
        View down = DialogCustomViewExtKt.getCustomView(lengths).findViewById(R.id.ue);
        // Four taps take the length from 30 s down to 5 s; the idle after each tap lets it be
        // handled before the next one.
        for (int i = 0; i < 4; i++) {
            down.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the positive button applies the choice, which the assertion then reads from this
        // view as 5000 ms.
        DialogActionExtKt.getActionButton(lengths, WhichButton.POSITIVE).performClick();
        assertEquals(5000L, view.forwardMs);

        // Kept: the player screen opened again has it, and its forward button jumps 5 s.
        WelvilinNewPlayerAudioView again = openFromMiniPlayer(app, episode);
        assertEquals(5000L, again.forwardMs);
        again.btnFastForward.performClick();
        // The forward tap seeks outside the test's flow, so await idles the looper until the
        // position leaves 0; exactly 5000 ms means one jump of the kept length from the start.
        await(() -> player.getCurrentPosition() > 0L);
        assertEquals(5000L, player.getCurrentPosition());
    }
}

/*
 * Checks the page's "new playlist" card: the name typed into the MaterialDialog input and
 * confirmed with the positive button must become a playlist setting in the root store. The server
 * setup and teardown match the other playlist tests. The test types the name with spaces around it
 * but looks it up as "Gym", so it only passes if those spaces are dropped before the playlist is
 * stored.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.playlist;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fm.welvilin.audio.radio.podcast.R$id;
import standin.server.StandInServer;

/** The page's "new playlist" card: a name typed and confirmed becomes a playlist in the store. */
@RunWith(RobolectricTestRunner.class)
public class AllPlaylistCreateTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void theNewPlaylistCardCreatesAPlaylist() throws Exception {
        AllPlaylistActivity screen = Robolectric.buildActivity(AllPlaylistActivity.class).setup().get();
        screen.findViewById(R$id.add_playlist_card_view).performClick();
        // The cast assumes that the dialog shown last, the one opened by the card click, is a
        // MaterialDialog.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText("  Gym ");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // This polls at most 20 times, running the main looper and then sleeping 50 ms of real
        // time (about 1 s in total), until the asynchronous store update makes "Gym" readable.
        for (int i = 0; i < 20 && screen.storeHelper.rootStore.getPlaylist().getSetting("Gym") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(screen.storeHelper.rootStore.getPlaylist().getSetting("Gym"));
    }
}

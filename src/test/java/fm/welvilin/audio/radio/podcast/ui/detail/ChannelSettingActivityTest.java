/*
 * Opens channel c1's settings page through its route with storage-write permission granted, then
 * changes five settings through their dialogs: play order, auto-download count, push, auto delete
 * and skip played. The auto-download row needs a subscription first, so the test confirms that
 * dialog and waits for the subscription. At the end it reads c1's stored ChannelSetting from the
 * page's database helper, checks each value and compares the two summary texts the page shows.
 * Every pick is followed by idle, because the page's work finishes only as the main looper is
 * advanced.
 */
package fm.welvilin.audio.radio.podcast.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A channel's settings page, opened by its route: the play order, the auto-download count, push, auto delete and skip played picked there are stored. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 has the system choose a free port. The server's root goes in the welvilin.server
        // property, and stopServer clears it again.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Gives 20 rounds of 100 ms looper time plus a 20 ms real sleep each, about 2 s of looper
     * time, so posted and delayed work and results from other threads can come through.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Taps row `index` of the single-choice list in the dialog that is showing now. */
    private static void pick(int index) throws InterruptedException {
        // Laying out the list in a 1000 by 2000 box creates its row holders. Before a layout pass,
        // lookups by index return null.
        RecyclerView list = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle();
    }

    @Test
    public void playOrderAndAutoDownloadAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RouteLauncher.openChannelSettings("c1", false);
        // The route only starts an intent. That intent is taken from the application's shadow, and
        // the activity is built and set up from it by hand.
        ChannelSettingActivity screen = Robolectric.buildActivity(ChannelSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();

        screen.findViewById(R.id.channel_playback).performClick();
        // Row 1 of the play-order list is stored as play order 1, as checked below.
        pick(1);
        // Auto download asks to subscribe first; its confirm button subscribes.
        screen.findViewById(R.id.pe).performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // Waits at most 30 idle rounds for c1 to appear in the page's subscribed set before the
        // row is tapped again.
        for (int i = 0; i < 30 && !screen.subscribedCids.contains("c1"); i++) idle(); // the subscription is async
        Thread.sleep(600); // the page's click limiter (wall clock) lets one tap through each 500 ms
        screen.findViewById(R.id.pe).performClick();
        // Row 4 of the count list stores an auto-download limit of 5.
        pick(4);
        // Each of the three rows gets row 1 of its list, which is stored as 1.
        for (int row : new int[] {R.id.adb, R.id.fc, R.id.aiw}) { // push, auto delete, skip played: "on"
            Thread.sleep(600); // past the click limiter
            screen.findViewById(row).performClick();
            pick(1);
        }

        // The map is keyed by channel id, so a null entry would mean nothing was written for c1.
        ChannelSetting stored = screen.dbHelper.getChannelSettings().get("c1");
        assertNotNull(stored);
        assertEquals(1, stored.getPlayOrder());
        assertEquals(5, stored.getAutoDownloadLimit());
        assertEquals(1, stored.getPushCount());
        assertEquals(1, stored.getAutoDelete());
        assertEquals(1, stored.getSkipPlayed());
        // Both summaries are compared with what the page's own resources and helper give for the
        // stored values.
        assertEquals(screen.getString(R.string.a0g), screen.mPlaybackSummary.getText().toString());
        assertEquals(screen.settingsDialogUtil.getAutoDownloadLimitSummary(screen, 5), screen.autoDownloadLimitView.getText().toString());
    }
}

/*
 * One Robolectric test opens SettingsAutoDownloadActivity by route and subscribes shows c1 and c2
 * through the page's storeHelper. It then follows downloadActionView to
 * SettingsSubChannelsActivity, taps c2's row, and picks 5 in that row's dialog. The count must
 * then appear in dbHelper's channel settings and in the page's changedList, and c2's row must be
 * redrawn with the new summary. Store writes complete off the main thread, so until polls after
 * each step, and the RecyclerViews are measured and laid out by hand before their rows are looked
 * up.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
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
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import standin.server.StandInServer;

/** The auto-download page's "each show" row opens the subscribed shows' list; a show's row sets that show's own auto-download count in the channel settings store. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSubChannelsActivityTest {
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

    /** Runs the main looper until the state is reached (the stores work on the io threads), 15 s at most. */
    static void until(BooleanSupplier reached) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (!reached.getAsBoolean() && System.currentTimeMillis() < deadline);
    }

    @Test
    public void aShowsRowStoresItsOwnAutoDownloadCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteLauncher.openRawPath("/app/settings/auto_download");
        SettingsAutoDownloadActivity autoDownload = Robolectric.buildActivity(SettingsAutoDownloadActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The shows list on the next page is built from these two subscriptions, so they must be
        // stored before that page opens.
        autoDownload.storeHelper.subscribedStore().subscribeAll(Arrays.asList("c1", "c2"));
        until(() -> autoDownload.mRootStore.getSubscribedStatus().getCids().containsAll(Arrays.asList("c1", "c2")));

        autoDownload.findViewById(R$id.downloadActionView).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsSubChannelsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsSubChannelsActivity screen = Robolectric.buildActivity(SettingsSubChannelsActivity.class, intent).setup().get();
        // The adapter fills only after the stores answer, so its size is polled before it is
        // asserted.
        until(() -> screen.getAdapter().getData().size() == 2);
        assertEquals(2, screen.getAdapter().getData().size());

        RecyclerView list = screen.findViewById(R$id.recyclerView);
        // Without a layout pass the RecyclerView has no bound view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Adapter positions count the header views first, so a data index is the position minus
        // the header count; with one header and c2 second in the data, row ends at 2. If c2 is
        // absent, the walk runs past the data and get throws.
        int row = screen.getAdapter().getHeaderLayoutCount();
        while (!"c2".equals(screen.getAdapter().getData().get(row - screen.getAdapter().getHeaderLayoutCount()).getCid())) {
            row++;
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // the show's choices: default, all, 1, 3, 5, ...; a tap on 5 keeps it
        RecyclerView choices = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        // Position 4 is the fifth choice in default, all, 1, 3, 5, which is 5.
        choices.findViewHolderForAdapterPosition(4).itemView.performClick();
        until(() -> screen.dbHelper.getChannelSettings().get("c2") != null
                && screen.dbHelper.getChannelSettings().get("c2").getAutoDownloadLimit() == 5);

        ChannelSetting stored = screen.dbHelper.getChannelSettings().get("c2");
        assertNotNull(stored);
        assertEquals(5, stored.getAutoDownloadLimit());
        // changedList must record c2 as edited on this page.
        assertTrue(screen.changedList.contains("c2"));
        // row changed inside the loop above, so it is copied into a final local for the lambda.
        int changed = row;
        // Each poll lays the list out again, because the holder can be null or stale until the row
        // is rebound.
        until(() -> { // the row is redrawn once the page hears of the stored setting
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(changed);
            return holder != null && "5 episodes".equals(((TextView) holder.itemView.findViewById(R$id.summary)).getText().toString());
        });
        TextView summary = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R$id.summary);
        assertEquals("5 episodes", summary.getText().toString());
    }
}

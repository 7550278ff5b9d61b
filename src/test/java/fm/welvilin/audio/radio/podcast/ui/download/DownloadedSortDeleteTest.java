/*
 * Downloads two episodes, opens the downloads page by its route, drives its sort menu and order
 * dialog, and finally confirms delete-all. The state after each step is read from the download
 * order stored in PreferencesManager and from the page's texts. The static helpers until, pick and
 * order, and the server start and stop methods, are also reused by other test classes in the
 * package.
 */
package fm.welvilin.audio.radio.podcast.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.data.EpisodeDownloadController;
import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The downloads page opened by its route: its menu sorts the downloads by release time, its order button flips them, its delete-all removes them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedSortDeleteTest {
    /**
     * The server for this class; DownloadedRowDeleteTest starts and stops it through the methods
     * below as well.
     */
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

    /** Runs the main looper until the state is reached (downloads and stores work on their own threads), 20 s at most. */
    static void until(BooleanSupplier reached) throws InterruptedException {
        // The loop ends on success or after 20 s of wall time. The final assertTrue checks the
        // condition once more, so a state reached at the last moment still passes and a missed one
        // fails with an AssertionError.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!reached.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(reached.getAsBoolean());
    }

    /**
     * Clicks the list choice at the given index in the most recently shown dialog, which must be a
     * MaterialDialog with a list.
     */
    static void pick(int index) {
        RecyclerView choices = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        // The list is measured and laid out by hand with ample bounds so that view holders exist
        // for its first rows; without a layout findViewHolderForAdapterPosition returns null and
        // the click would throw.
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 2000);
        choices.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /**
     * Maps an unset order preference to 0, so callers compare plain ints without unboxing null.
     */
    static int order(PreferencesManager prefs) {
        Integer order = prefs.getDownloadOrder();
        return order == null ? 0 : order;
    }

    @Test
    public void sortsFlipsAndDeletesTheDownloads() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        ProgramStart.onWifi(app);
        ProgramStart.bindFileDownloader(app);
        EpisodeHelper helper = (EpisodeHelper) graph.get(EpisodeHelper.class);
        Episode older = helper.loadEpisodeMaybe("e201").blockingGet();
        Episode newer = helper.loadEpisodeMaybe("e202").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Arrays.asList(older, newer), "test");

        PreferencesManager prefs = (PreferencesManager) graph.get(PreferencesManager.class);
        RootStore store = (RootStore) graph.get(RootStore.class);
        RouteLauncher.openRawPath("/app/downloaded");
        DownloadedActivity screen = Robolectric.buildActivity(DownloadedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> ProgramStart.texts(screen).containsAll(Arrays.asList(older.getTitle(), newer.getTitle())));

        // Sort by (release time, download time): download time, then release time again
        shadowOf(screen).clickMenuItem(R.id.cf);
        pick(1);
        // The download-time sort gives 1 or 2 and the release-time sort gives 3 or 4, which one of
        // the pair depending on the direction already in force.
        until(() -> order(prefs) == 1 || order(prefs) == 2);
        shadowOf(screen).clickMenuItem(R.id.cf);
        pick(0);
        until(() -> order(prefs) == 3 || order(prefs) == 4);
        int byRelease = order(prefs);
        // Order: newest first (index 0) or oldest first, whichever is not in force
        screen.findViewById(R.id.orderButton).performClick();
        // The dialog choice that changes the direction is picked: from 4, index 0 gives 3; from 3,
        // index 1 gives 4. So 7 - byRelease is always the other value of the pair.
        pick(byRelease == 4 ? 0 : 1);
        until(() -> order(prefs) == 7 - byRelease);
        // Order 3 is the newest-first release sort, as reaching it by index 0 shows. Under 3 the
        // newer e202 must be listed above e201, and under 4 below it.
        boolean newestFirst = order(prefs) == 3;
        until(() -> (ProgramStart.texts(screen).indexOf(newer.getTitle()) < ProgramStart.texts(screen).indexOf(older.getTitle())) == newestFirst);

        // Delete all, confirmed: the store holds no download and the page lists none
        shadowOf(screen).clickMenuItem(R.id.o5);
        // Confirms the delete-all dialog through its positive button.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // Both the store and the page must end with neither download.
        until(() -> store.getDownloadEpisodes().getData(Arrays.asList(1, 2, 3, 4, 6)).isEmpty());
        until(() -> !ProgramStart.texts(screen).contains(older.getTitle()) && !ProgramStart.texts(screen).contains(newer.getTitle()));
    }
}

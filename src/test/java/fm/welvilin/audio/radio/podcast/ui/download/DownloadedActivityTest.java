package fm.welvilin.audio.radio.podcast.ui.download;

import static fm.welvilin.audio.radio.podcast.ui.download.DownloadedSortDeleteTest.until;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import app.data.EpisodeDownloadController;
import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import purchase.PurchaseReducer;

import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * The downloaded page under the real Application: its store, options and tag pages are joined, and its list takes the
 * purchase list from the store (a downloaded paid episode shows its lock until it is bought).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadedActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void opensWithItsListOptions() throws Exception {
        DownloadedActivity screen = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(ProgramStart.texts(screen).toString(), ProgramStart.texts(screen).contains("Downloaded"));
        // the screen set its filter, order and style from the preferences
        java.lang.reflect.Field options = DownloadedActivity.class.getDeclaredField("mEpisodeOptionSubject");
        options.setAccessible(true);
        assertNotNull(((io.reactivex.subjects.BehaviorSubject<app.util2.ValueChange<?>>) options.get(screen)).getValue().newValue);
    }

    /** The list of the page's tag fragment (the one DownloadedTagFragment subscribes to the store). */
    static DownloadEpisodeAdapter list(DownloadedActivity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadedTagFragment) {
                return ((DownloadedTagFragment) f).getDownloadEpisodeAdapter();
            }
        }
        return null;
    }

    /** The lock icon of the shown row titled so, or null while no such row is shown. */
    static View locker(DownloadedActivity screen, String title) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView rowTitle = rows.getChildAt(i).findViewById(R.id.text_view_title);
            if (rowTitle != null && title.contentEquals(rowTitle.getText())) {
                return rows.getChildAt(i).findViewById(R.id.image_view_locker);
            }
        }
        return null;
    }

    /**
     * The downloaded list takes the purchase list from the store (observeDownloadState). A course bought on the
     * server (its media is served to its buyer only) and downloaded: after the purchase list reloads, the list holds the
     * purchase and the episode's row shows no lock.
     */
    @Test
    public void theDownloadedListLearnsWhatWasBought() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.getComponent();
        AppGraph graph = AppGraph.of(component);
        LiveTestHost.signIn("hal");
        server.markBought(component.getStoreState().getAccount().getUid(), "welvilin.channel.c5");
        ProgramStart.onWifi(app);
        ProgramStart.bindFileDownloader(app);
        Episode lesson = ((EpisodeHelper) graph.get(EpisodeHelper.class)).loadEpisodeMaybe("e501").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Arrays.asList(lesson), "test");

        RouteLauncher.openRawPath("/app/downloaded");
        DownloadedActivity screen = Robolectric.buildActivity(DownloadedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> locker(screen, lesson.getTitle()) != null);

        // the purchase list reloads as the app does after a purchase
        component.getStoreState().transform(new PurchaseReducer.PurchaseLoader(component.getDataManager(), component.getAppPreferences())).subscribe();
        until(() -> list(screen).purchasesListState != null && list(screen).purchasesListState.containsPurchase("welvilin.channel.c5"));
        until(() -> locker(screen, lesson.getTitle()) != null && locker(screen, lesson.getTitle()).getVisibility() == View.GONE);
    }
}

/*
 * Requests a download with no active network and checks that the running downloads page lists the
 * episode. It then switches to Wi-Fi, taps the episode's row and reads its download status back
 * from the database. The last check is that the page no longer lists the episode. Fixed idle()
 * waits, not condition polling, separate the steps.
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
import android.view.View;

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
import java.util.Collections;

import app.data.EpisodeDownloadController;
import app.di.component.AppGraph;
import com.liulishuo.filedownloader.services.FileDownloadService;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The running downloads page: an episode queued offline waits there; a tap on it, once on Wi-Fi, downloads it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadingActivityTest {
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

    /**
     * Fixed wait of 40 rounds of 100 ms looper time plus 30 ms sleep, whether or not the work has
     * finished.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    @Test
    public void queuedOfflineThenResumedByATap() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline when the download is requested.
        shadowOf(network).setActiveNetworkInfo(null);
        Episode episode = ((EpisodeHelper) graph.get(EpisodeHelper.class)).loadEpisodeMaybe("e201").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Collections.singletonList(episode), "test");
        idle();

        DownloadingActivity screen = Robolectric.buildActivity(DownloadingActivity.class).setup().get();
        idle();
        // The episode is on the page even though the request was made offline.
        assertTrue(ProgramStart.texts(screen).toString(), ProgramStart.texts(screen).contains(episode.getTitle()));

        // on Wi-Fi, with FileDownloader's service bound as the activity manager would, a tap on the row resumes it
        ProgramStart.onWifi(app);
        // Wi-Fi and the download service are both set up before the tap, so the resumed download
        // can run.
        ProgramStart.bindFileDownloader(app);
        // The tapped row is taken at layout position 1. findViewByPosition returns null when
        // nothing is laid out there, and performClick would then throw.
        View row = screen.recyclerView.getLayoutManager().findViewByPosition(1);
        row.performClick();
        idle();
        // The Gson TypeToken builds the generic type ReactiveEntityStore<Persistable>, which is
        // the key used to fetch the entity store from the graph.
        ReactiveEntityStore<Persistable> db = (ReactiveEntityStore<Persistable>) graph.get(
                new com.google.gson.reflect.TypeToken<ReactiveEntityStore<Persistable>>() {}.getType());
        // firstOrNull gives null if no row has the eid e201, and the test would then fail on the
        // next line.
        EpisodeEntity entity = db.toBlocking().select(EpisodeEntity.class).where(EpisodeEntity.eIdKey.eq("e201")).get().firstOrNull();
        // The status is read straight from the database rather than from the screen.
        assertEquals(1, entity.getDownloadStatus());
        // the page no longer lists it
        assertTrue(ProgramStart.texts(screen).toString(), !ProgramStart.texts(screen).contains(episode.getTitle()));
    }
}

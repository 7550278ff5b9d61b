package fm.welvilin.audio.radio.podcast.ui.download;

import static fm.welvilin.audio.radio.podcast.ui.download.DownloadedSortDeleteTest.order;
import static fm.welvilin.audio.radio.podcast.ui.download.DownloadedSortDeleteTest.pick;
import static fm.welvilin.audio.radio.podcast.ui.download.DownloadedSortDeleteTest.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.List;

import app.data.EpisodeDownloadController;
import app.deeplink.RouteLauncher;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/**
 * The downloads page grouped by show orders its shows and their episodes by download time
 * under "Download time, newest first" and by release date under "Release time, newest first".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DownloadedGroupedSortTest {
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

    /** Whether the page lists the episodes' titles in this order (a tall screen holds every row). */
    static boolean listed(DownloadedActivity screen, Episode... inOrder) {
        List<String> texts = ProgramStart.texts(screen);
        for (int i = 1; i < inOrder.length; i++) {
            int before = texts.indexOf(inOrder[i - 1].getTitle());
            if (before < 0 || before >= texts.indexOf(inOrder[i].getTitle())) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void groupedListFollowsTheSortKey() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        ProgramStart.onWifi(app);
        ProgramStart.bindFileDownloader(app);
        EpisodeHelper helper = (EpisodeHelper) graph.get(EpisodeHelper.class);
        // Released: e101 (Morning Brief) 1 March, e202 17 Feb, e201 10 Feb (both Code Hour);
        // downloaded in the order given, so e101 first and e201 last.
        Episode brief = helper.loadEpisodeMaybe("e101").blockingGet();
        Episode reading = helper.loadEpisodeMaybe("e202").blockingGet();
        Episode tests = helper.loadEpisodeMaybe("e201").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Arrays.asList(brief, reading, tests), "test");

        PreferencesManager prefs = (PreferencesManager) graph.get(PreferencesManager.class);
        RouteLauncher.openRawPath("/app/downloaded");
        DownloadedActivity screen = Robolectric.buildActivity(DownloadedActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        until(() -> ProgramStart.texts(screen).containsAll(Arrays.asList(brief.getTitle(), reading.getTitle(), tests.getTitle())));

        // Style: grouped by show
        screen.findViewById(R.id.styleButton).performClick();
        pick(1);
        // Sort by download time, then newest first: the last downloaded show leads, its episodes newest download first
        shadowOf(screen).clickMenuItem(R.id.cf);
        pick(1);
        until(() -> order(prefs) == 2);
        screen.findViewById(R.id.orderButton).performClick();
        pick(0);
        until(() -> order(prefs) == 1);
        until(() -> listed(screen, tests, reading, brief));

        // Sort by release time (still newest first): the show with the newest release leads
        shadowOf(screen).clickMenuItem(R.id.cf);
        pick(0);
        until(() -> order(prefs) == 3);
        until(() -> listed(screen, brief, reading, tests));
    }
}

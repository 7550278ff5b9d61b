/*
 * Checks the per-channel downloads screen. Two episodes of channel c2 are downloaded through the
 * app's download controller, and the screen is opened for that channel. The screen's visible texts
 * are then read back to check the listing, the episode count and the order, before and after the
 * order button is tapped. Each step is followed by idle() because downloads and list loading run
 * off the test thread.
 */
package fm.welvilin.audio.radio.podcast.ui.download;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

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
import java.util.List;

import app.data.EpisodeDownloadController;
import app.di.component.AppGraph;
import com.liulishuo.filedownloader.services.FileDownloadService;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** One channel's downloaded episodes: both downloads listed, oldest first (the default order); the order button flips them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedChannelActivityTest {
    /**
     * Shared by every test in the class; started once before them and stopped once after them.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        // The property is set before any activity starts and is cleared in stopServer, so it does
        // not reach other test classes run in the same JVM.
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Waits a fixed time rather than for a condition: 40 rounds, each advancing the main looper's
     * clock by 100 ms and sleeping 30 ms so worker threads get real time. That is about 4 s of
     * looper time and 1.2 s of wall time in all.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    @Test
    public void listsTheChannelsDownloadsAndFlipsTheirOrder() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        // Network and FileDownloader's service are set up before the download is requested.
        ProgramStart.onWifi(app);
        ProgramStart.bindFileDownloader(app);
        EpisodeHelper helper = (EpisodeHelper) graph.get(EpisodeHelper.class);
        // blockingGet waits for each episode to load; e201 is the older release and e202 the
        // newer.
        Episode first = helper.loadEpisodeMaybe("e201").blockingGet();
        Episode second = helper.loadEpisodeMaybe("e202").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Arrays.asList(first, second), "test");
        idle();

        // The cid extra picks the channel whose downloads are listed; the title extra is the title
        // the screen is opened with.
        Intent open = new Intent(app, DownloadedChannelActivity.class).putExtra("cid", "c2").putExtra("title", "Code Hour");
        DownloadedChannelActivity screen = Robolectric.buildActivity(DownloadedChannelActivity.class, open).setup().get();
        idle();
        List<String> texts = ProgramStart.texts(screen);
        // Each assert passes the texts as its message, so a failure shows what the screen held.
        // The indexOf comparison on the next line is sound only because this assert has already
        // proved both titles present, since a missing title gives -1.
        assertTrue(texts.toString(), texts.contains(first.getTitle()) && texts.contains(second.getTitle()));
        assertTrue(texts.toString(), texts.contains("2 episodes") && texts.indexOf(first.getTitle()) < texts.indexOf(second.getTitle()));

        // The order button reverses the list, so afterwards the newer episode must come first.
        screen.findViewById(R.id.downloaded_channel_order).performClick();
        idle();
        texts = ProgramStart.texts(screen);
        assertTrue(texts.toString(), texts.indexOf(second.getTitle()) < texts.indexOf(first.getTitle()));
    }
}

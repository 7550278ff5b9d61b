/*
 * Runs a real episode download against the StandInServer and watches DownloadMonitorService's
 * notifications. Both services the download binds to are created by Robolectric and registered as
 * the answer to their bind intents, and the device is put on Wi-Fi. Episode e201 is then loaded
 * and handed to EpisodeDownloadController. The main looper is driven for a fixed span, keeping the
 * first foreground notification seen; afterwards the completed notification must be posted under
 * COMPLETED_NOTIFY_ID.
 */
package fm.welvilin.audio.radio.podcast.app.service.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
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
import java.util.Collections;

import app.data.EpisodeDownloadController;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A download from the server stand-in shows its progress notification, then the completed one, through DownloadMonitorManager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadMonitorServiceTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the welvilin.server property carries the
        // server's root address.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so later test classes do not get this
        // address.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void downloadShowsProgressThenCompleted() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        // the activity manager's part for DownloadMonitorManager's bind: the service, created, hands out its binder
        Intent bind = new Intent(app, DownloadMonitorService.class);
        DownloadMonitorService service = Robolectric.buildService(DownloadMonitorService.class, bind).create().get();
        // A bindService for this intent now connects to the instance created above and receives
        // the binder from its onBind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        // and for FileDownloader's bind to its download service
        Intent files = new Intent(app, com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        com.liulishuo.filedownloader.services.FileDownloadService fileService = Robolectric.buildService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class, files).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(files, files.getComponent(), fileService.onBind(files));
        // on Wi-Fi
        ProgramStart.onWifi(app);

        Episode episode = ((EpisodeHelper) graph.get(EpisodeHelper.class)).loadEpisodeMaybe("e201").blockingGet();
        ((EpisodeDownloadController) graph.get(EpisodeDownloadController.class)).downloadEpisodesOnNetwork(app, Collections.singletonList(episode), "test");
        // The loop runs all 100 rounds, about 10 s of main-looper time and 3 s of real sleep,
        // without stopping early. That gives the download time to finish and post its completed
        // notification; only the first foreground notification seen is kept.
        Notification progress = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only advances the main looper; the real sleep gives the download's
            // background threads time to run.
            Thread.sleep(30);
            if (progress == null) {
                progress = shadowOf(service).getLastForegroundNotification();
            }
        }
        // while it downloaded, the service stood in the foreground with the episode's title
        assertNotNull(progress);
        assertEquals(episode.getTitle(), progress.extras.getString(Notification.EXTRA_TITLE));
        // once done: the completed notification for one download, the foreground one gone
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification completed = shadowOf(manager).getNotification(DownloadMonitorService.COMPLETED_NOTIFY_ID);
        assertNotNull(completed);
        // The completed text must equal the string resource ke of the
        // fm.welvilin.audiobook.radio.podcastz R class.
        assertEquals(app.getString(fm.welvilin.audiobook.radio.podcastz.R.string.ke), completed.extras.getString(Notification.EXTRA_TEXT));
    }
}


/*
 * Checks that a played, downloaded episode stays on the device after its show's auto delete is set
 * to Off on the settings page. The test runs the first run to the main screen, then sets the
 * option for channel "c2". It downloads e201, marks it played, and plays e201 and then e202. It
 * then moves the interceptor's clock on and runs the main looper for a while before checking the
 * download. The server and the interceptor's clock are static, so every test in the class shares
 * them, and the scheduler hook set up in startServer routes the interceptor's timers to that
 * clock.
 */
package fm.welvilin.audio.radio.podcast.ui.download;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEventInterceptor;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import fm.welvilin.audiobook.radio.podcastz.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A show's auto delete Off, picked on its settings page after the first run: its played download stays. */
@RunWith(RobolectricTestRunner.class)
public class PlayedDownloadKeptTest {
    /**
     * Started once for the class in startServer and stopped in stopServer.
     */
    static StandInServer server;
    /** The clock of DownloadEventInterceptor's batching (it scans up to 5 minutes after a trigger), moved by the test. */
    static final TestScheduler interceptorClock = new TestScheduler();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
        // RxJava consults this handler each time the computation scheduler is looked up. The
        // handler checks the current call stack, and if any frame's class name starts with
        // DownloadEventInterceptor's name (nested classes included, since this is a prefix match),
        // it hands back the test clock. Only the interceptor's timed work then waits for
        // advanceTimeBy, and all other computation work keeps the real scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Arrays.stream(Thread.currentThread().getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith(DownloadEventInterceptor.class.getName())) ? interceptorClock : scheduler);
    }

    @AfterClass
    public static void stopServer() {
        // Removes the scheduler hook so that later test classes in the same JVM get the real
        // computation scheduler again.
        RxJavaPlugins.reset();
        ScreenHost.stopServer(server);
    }

    /** Code Hour's auto delete Off; e201 downloaded, marked played, the player moves on: the scan keeps it. */
    @Test
    public void playedDownloadStaysWithAutoDeleteOff() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        FirstRun.toMainScreen(device);
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.getComponent();
        // The download below goes through downloadEpisodesOnNetwork, so the Wi-Fi state is set and
        // the file downloader bound before it starts.
        ProgramStart.onWifi(app);
        ProgramStart.bindFileDownloader(app);
        RouteLauncher.openChannelSettings("c2", false);
        ChannelSettingActivity settings = (ChannelSettingActivity) device.settle();
        // Idling after the click runs the main looper's queued work, so the choice list opened by
        // the click exists before DownloadedSortDeleteTest.pick selects from it.
        settings.findViewById(R.id.fc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadedSortDeleteTest.pick(2); // Off
        // Leaves the settings page once the choice is made and before the download starts.
        device.back();

        // blockingGet waits for the episode to load from the app's own episode helper.
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe("e201").blockingGet();
        component.getEpisodeDownloadController().downloadEpisodesOnNetwork(app, Arrays.asList(episode), "test");
        RootStore store = component.getStoreState();
        // The marking and playing below act on a finished download, so this polls the store until
        // e201 counts as downloaded.
        DownloadedSortDeleteTest.until(() -> store.getDownloadEpisodes().isDownloaded("e201"));
        // Status 3 is set on this in-memory episode before markEpisodesRead hands it to the sync
        // store.
        episode.setEpisodeStatus(3);
        component.getSyncStore().markEpisodesRead(Arrays.asList(episode));
        ProgramStart.play(component, "e201", false);
        // Playing e202 after e201 moves the player away from the downloaded episode.
        ProgramStart.play(component, "e202", false);
        // Fires every interceptor task scheduled within the next 5 minutes of test time, which
        // covers the scan window noted on the field.
        interceptorClock.advanceTimeBy(5, TimeUnit.MINUTES);
        // Runs 50 rounds of 100 ms of looper time (5 s in all) with 30 ms of real sleep between
        // rounds (about 1.5 s), so work on other threads can post its results back to the main
        // thread before the check.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(store.getDownloadEpisodes().isDownloaded("e201"));
    }
}

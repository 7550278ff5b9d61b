package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.di.component.AppComponent;
import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.main.FirstRun;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The background jobs besides the sync, which the program's start schedules as it schedules the sync. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicJobsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** Runs the request of the tag that the app scheduled, as the job service runs a due request. */
    static Job.Result runScheduled(WelviLinApplication app, String tag) {
        JobRequest request = ((JobManager) AppGraph.of(app.getComponent()).get(JobManager.class)).getAllJobRequestsForTag(tag).iterator().next();
        JobProxy.Common service = new JobProxy.Common(app, new JobCat("test"), request.getJobId());
        return service.executeJobRequest(service.getPendingRequest(true, true), null);
    }

    /**
     * No screen opened for it: the channel refresh and the auto-download that the start scheduled find a new
     * episode of a show with auto-download on and download it.
     */
    @Test
    public void theJobsScheduledAtStartDownloadANewEpisodeOfAnAutoDownloadShow() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        FirstRun.toMainScreen(new ProgramStart.Device());
        ProgramStart.onWifi(app);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ProgramStart.bindFileDownloader(app);
        AppComponent component = app.getComponent();
        component.getStoreHelper().subscribe("c2", false);
        component.getStoreHelper().getSettingsStore().updateSettings(null, null, 3, null);
        SyncJobTest.await(() -> component.getStoreState().getSubscribedStatus().getCids().contains("c2")
                && component.getStoreState().getSettings().getAutoDownloadSaveLimit() == 3);
        String eid = server.publishEpisode("c2", "Fresh from the studio");

        assertEquals(Job.Result.SUCCESS, runScheduled(app, "RefreshChannelJob"));
        // the auto-download job waits on its downloads: it runs on a thread of its own, as the job service runs it
        new Thread(() -> runScheduled(app, "AutoDownloadJob")).start();
        SyncJobTest.await(() -> component.getStoreState().getDownloadEpisodes().getData(1).stream().anyMatch(e -> e.getEId().equals(eid)));
        EpisodeEntity entity = component.getStoreState().getDownloadEpisodes().getData(1).stream().filter(e -> e.getEId().equals(eid)).findFirst().get();
        assertTrue(new File(entity.getFilePath()).length() > 0);
    }
}

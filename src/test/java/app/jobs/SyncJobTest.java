package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Set;

import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import standin.server.StandInServer;

/** The periodic sync: scheduled once (a second schedule keeps it) through the app's job manager, then run as the job service runs it. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {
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
    public void schedulesAndRunsTheSync() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppGraph graph = AppGraph.of(app.getComponent());
        SyncJobScheduler scheduler = (SyncJobScheduler) graph.get(SyncJobScheduler.class);
        scheduler.scheduleSync();
        scheduler.scheduleSync();
        JobManager jobs = (JobManager) graph.get(JobManager.class);
        Set<JobRequest> requests = jobs.getAllJobRequestsForTag("SyncJob");
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        assertTrue(request.isPeriodic());

        Job job = new AppJobCreator().create("SyncJob");
        Constructor<Job.Params> params = Job.Params.class.getDeclaredConstructor(JobRequest.class, Bundle.class);
        params.setAccessible(true);
        assertEquals(Job.Result.SUCCESS, ((SyncJob) job).onRunJob(params.newInstance(request, new Bundle())));
    }
}

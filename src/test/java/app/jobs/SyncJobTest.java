/*
 * Drives the periodic sync job end to end under Robolectric. A StandInServer is started once for
 * the class and its root is published under the welvilin.server property. The app's graph hands
 * out the SyncJobScheduler and the JobManager, and the scheduled SyncJob request is run directly:
 * Job.Params is built by reflection and onRunJob is called on it. The sync works on other threads
 * over HTTP, so the tests poll the main looper with await until the server's request log or the
 * local data store shows the expected state.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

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
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import app.di.component.AppComponent;
import app.di.component.AppGraph;
import app.sync.entity.DataStoreProvider;
import app.sync.entity.SubscribedChannel;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.live.LiveTestHost;
import standin.server.StandInServer;

/** The periodic sync: scheduled once (a second schedule keeps it) through the app's job manager, then run as the job service runs it. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {
    /**
     * One instance serves both tests. It is started by startServer and stopped by stopServer.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The root of the started server is published under the welvilin.server property before
        // either test runs.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so no later test class is handed an
        // address that no longer answers.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /** Runs the main looper until done, 20 s at most (the sync works on io threads over HTTP). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper by 100 ms of shadow time, then sleeps 20 ms of real
        // time so background threads can move on. The loop ends when done is true or 20 s of wall
        // clock have passed, and it does not fail on timeout, which leaves the following assertion
        // to report it.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Runs the SyncJob request the JobManager holds. Job.Params is not publicly constructible, so
     * its (JobRequest, Bundle) constructor is opened by reflection, and a fresh SyncJob from
     * AppJobCreator runs with it and an empty Bundle. iterator().next() throws when no request
     * carries the tag, so scheduleSync has to come first.
     */
    static Job.Result runScheduledJob(AppGraph graph) throws Exception {
        JobRequest request = ((JobManager) graph.get(JobManager.class)).getAllJobRequestsForTag("SyncJob").iterator().next();
        Constructor<Job.Params> params = Job.Params.class.getDeclaredConstructor(JobRequest.class, Bundle.class);
        params.setAccessible(true);
        return ((SyncJob) new AppJobCreator().create("SyncJob")).onRunJob(params.newInstance(request, new Bundle()));
    }

    /**
     * Reads the subscribed-channel row for the cid from the app's data store, or null when there
     * is none. It is polled through await until a subscription or a merge lands.
     */
    static SubscribedChannel localRow(String cid) {
        return DataStoreProvider.getDataStore(RuntimeEnvironment.getApplication(), null)
                .select(SubscribedChannel.class).where(SubscribedChannel.CID.eq(cid)).get().firstOrNull();
    }

    /** Signed in, a subscription made after the sign-in's own sync goes up with the next periodic sync; the server's answer is merged into the row, which is then in step (operation 0). */
    @Test
    public void aLocalSubscriptionIsPushedAndTheServersRecordMergedBack() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.getComponent();
        AppGraph graph = AppGraph.of(component);
        String uid = LiveTestHost.signIn("hal").getUid();
        // the sign-in's forced sync (it pushes this device) runs to its end first
        await(() -> server.requests().contains("POST /sync/my/records 200") && !component.getSyncManager().syncing.get());

        // subscribe writes the row asynchronously, so the test waits for it. A fresh row carries
        // operation 1, still to be pushed, against 0 once it is in step.
        component.getStoreHelper().subscribe("c2", false);
        await(() -> localRow("c2") != null);
        assertEquals(1, localRow("c2").getOperation());
        ((SyncJobScheduler) graph.get(SyncJobScheduler.class)).scheduleSync();
        // the periodic job comes round after the sync interval (20 min) has passed
        component.getPrefs().setLastSyncTimestamp(System.currentTimeMillis() - 30 * 60 * 1000L);
        // The assertion covers only the job's return value. The row and the server are checked
        // afterwards through await, because the sync works on io threads.
        assertEquals(Job.Result.SUCCESS, runScheduledJob(graph));

        await(() -> localRow("c2").getOperation() == 0);
        // The server has to hold exactly one sub_ch record for this user, with cid c2. The list
        // goes into the failure message.
        List<Map<String, Object>> onServer = server.syncRecords(uid, "sub_ch");
        assertEquals(onServer.toString(), 1, onServer.size());
        assertEquals("c2", onServer.get(0).get("cid"));
        SubscribedChannel row = localRow("c2");
        assertEquals(0, row.getOperation());
        // The merge copies the server's timestamps into the row. They arrive as JSON numbers,
        // hence the Number cast to long before comparing.
        assertEquals(((Number) onServer.get(0).get("updateAt")).longValue(), row.getUpdateAt());
        assertEquals(((Number) onServer.get(0).get("createAt")).longValue(), row.getCreateAt());
    }

    /**
     * Calling scheduleSync twice has to leave one periodic request under the SyncJob tag, and
     * running that request returns SUCCESS.
     */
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

        // Builds the job and its params as runScheduledJob does, here with the request already
        // checked to be periodic.
        Job job = new AppJobCreator().create("SyncJob");
        Constructor<Job.Params> params = Job.Params.class.getDeclaredConstructor(JobRequest.class, Bundle.class);
        params.setAccessible(true);
        assertEquals(Job.Result.SUCCESS, ((SyncJob) job).onRunJob(params.newInstance(request, new Bundle())));
    }
}

/*
 * Counts service_active events logged under the FirebaseAnalytics tag while the same report runs
 * two ways. First it runs as a ServiceActiveJob that is scheduled and then executed by hand
 * through JobProxy.Common. Then it runs as a ServiceActiveWorker enqueued on WorkManager. The
 * count must be 1 after the job and 2 after the worker, so each path logs exactly one event.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.di.component.AppGraph;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.worker.active.ServiceActiveWorker;

/** The service-active report: the job (scheduled, then made by the app's job creator) and the worker (from WorkManager) each log one service_active event. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActiveJobTest {

    static long events() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(l -> l.msg.startsWith("event service_active ")).count();
    }

    @Test
    public void theJobAndTheWorkerReportTheServiceActive() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        // scheduled on the app's job manager, then run as its job service runs a due request
        AppGraph.of(app.getComponent()).get(JobManager.class);
        int id = new JobRequest.Builder("ServiceActiveJob").startNow().build().schedule();
        JobProxy.Common service = new JobProxy.Common(app, new JobCat("test"), id);
        assertEquals(Job.Result.SUCCESS, service.executeJobRequest(service.getPendingRequest(true, true), null));
        assertEquals(1, events());

        OneTimeWorkRequest request = OneTimeWorkRequest.from(ServiceActiveWorker.class);
        WorkManager.getInstance(app).enqueue(request);
        WorkInfo info = null;
        // Waits up to 100 rounds of 100 ms shadow time plus 50 ms real time, rechecking the
        // WorkInfo each round until the work reaches a finished state.
        for (int i = 0; i < 100 && (info == null || !info.getState().isFinished()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            info = WorkManager.getInstance(app).getWorkInfoById(request.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals(2, events());
    }
}

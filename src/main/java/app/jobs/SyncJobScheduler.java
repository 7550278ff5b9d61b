/*
 * Keeps one periodic "SyncJob" request registered at the wanted interval. The interval is the
 * remote-config value when it exceeds the library minimum, and otherwise twice that minimum.
 * scheduleSync keeps the first periodic request already at that interval and cancels the other
 * periodic ones. It builds a new request, which needs a network connection, only when none
 * matched.
 */
package app.jobs;

import android.content.Context;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.config.remote.RemoteConfigRepository;

@Singleton
public final class SyncJobScheduler {
    public final JobManager jobManager;
    public final RemoteConfigRepository remoteConfig;

    static {
        new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

    @Inject
    public SyncJobScheduler(Context context, JobManager jobManager, RemoteConfigRepository remoteConfig) {
        this.jobManager = jobManager;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Synchronized on the instance so that two concurrent calls cannot both find no match and
     * schedule duplicate requests.
     */
    public final void scheduleSync() {
        synchronized (this) {
            // The remote value is compared to the minimum directly, so it is read in milliseconds.
            // A remote value equal to the minimum is ignored and this doubled default stays; only
            // a strictly larger value replaces it.
            long interval = JobRequest.MIN_INTERVAL * 2;

            FirebaseRemoteConfig config = remoteConfig.remoteConfig;
            long remoteInterval;
            if (config != null) {
                // A missing key reads as 0, which falls back to the default.
                remoteInterval = config.getLong("sync_interval_timestamp");
            } else {
                remoteInterval = 0L;
            }
            if (remoteInterval > JobRequest.MIN_INTERVAL) {
                interval = remoteInterval;
            }

            JobRequest existingRequest = null;
            Set<JobRequest> jobs = jobManager.getAllJobRequestsForTag("SyncJob");
            if (!jobs.isEmpty()) {
                for (JobRequest job : jobs) {
                    int jobId = job.getJobId();
                    job.getFlexMs();
                    long existingInterval = job.getIntervalMs();
                    JobRequest.NetworkType networkType = job.requiredNetworkType();
                    // One-off SyncJob requests are neither kept nor cancelled.
                    if (!job.isPeriodic()) {
                        continue;
                    }

                    // Only the first periodic request with the wanted interval survives. A second
                    // one with the same interval is cancelled as a duplicate, as is any periodic
                    // request with a different interval.
                    if (existingRequest == null && existingInterval == interval) {
                        existingRequest = job;
                        continue;
                    }
                    jobManager.cancel(job.getJobId());
                }
            }
            // Flex is set to the library minimum, and the job runs only while a network connection
            // is available.
            if (existingRequest == null) {
                new JobRequest.Builder("SyncJob")
                        .setPeriodic(interval, JobRequest.MIN_FLEX)
                        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                        .build()
                        .schedule();
            }
        }
    }

}

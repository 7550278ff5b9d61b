/*
 * Maps job tags to new job instances, building a fresh object on each call. An unknown tag returns
 * null, which tells the job manager this creator does not handle that tag.
 */
package app.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public final class AppJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        // Tags must match exactly, including case. SyncJobScheduler builds its requests with the
        // "SyncJob" tag.
        switch (tag) {
            case "ServiceActiveJob":
                return new ServiceActiveJob();
            case "AutoDownloadJob":
                return new AutoDownloadJob();
            case "SyncJob":
                return new SyncJob();
            case "RefreshChannelJob":
                return new RefreshChannelJob();
            default:
                return null;
        }
    }

}

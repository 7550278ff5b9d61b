/*
 * Background job that starts a sync with the force, retry and source values from its extras and
 * reports success right away.
 */
package app.jobs;

import com.evernote.android.job.Job;

import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import javax.inject.Inject;

import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;

public final class SyncJob extends Job {

    @Inject
    public SyncManager syncManager;

    public SyncJob() {
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    public Job.Result onRunJob(Job.Params params) {
        boolean force = params.getExtras().getBoolean("force", false);
        int retry = params.getExtras().getInt("retry", 0);
        // Defaults when an extra is absent: force false, retry 0, source 2.
        int from = params.getExtras().getInt("from", 2);

        // The subscription is not awaited, so the job returns before the sync finishes. Results
        // and errors are dropped by the two shared consumers.
        syncManager.sync(from, force, retry)
                .subscribe(SyncSuccessConsumer.INSTANCE, SyncErrorConsumer.INSTANCE);
        return Job.Result.SUCCESS;
    }

}

/*
 * Runs as a WorkManager worker that reads force, retry and from out of its input data and starts
 * SyncManager's sync with them. Results and errors go to the shared success and error consumers.
 */
package fm.welvilin.audio.radio.podcast.data.worker.sync;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import javax.inject.Inject;

import app.di.component.AppComponent;
import app.jobs.SyncErrorConsumer;
import app.jobs.SyncSuccessConsumer;
import app.lifecycle.ComponentLocator;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

/**
 * The periodic sync on WorkManager, as SyncJob runs it: force, retry and from come in the input
 * data (defaults false, 0 and 2).
 */
public final class SyncWorker extends Worker {
    @Inject
    public SyncManager syncManager;

    public SyncWorker(Context context, WorkerParameters workerParams) {
        super(context.getApplicationContext(), workerParams);
    }

    @Override
    public Result doWork() {
        // Injection has to come before syncManager is read below.
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
        boolean force = getInputData().getBoolean("force", false);
        int retry = getInputData().getInt("retry", 0);
        int from = getInputData().getInt("from", 2);
        // The result returned below does not depend on how the sync ends; only the two consumers
        // see its outcome.
        syncManager.sync(from, force, retry).subscribe(SyncSuccessConsumer.INSTANCE, SyncErrorConsumer.INSTANCE);
        return Result.success();
    }
}

/*
 * Runs as a WorkManager worker that fills its injected PreferenceStore from the application
 * component, asks it to refresh new episode ids with null as the channel list, and then reports
 * success.
 */
package fm.welvilin.audio.radio.podcast.data.worker.channel;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import javax.inject.Inject;

import app.data.helpers.PreferenceStore;
import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;

/**
 * Refreshes the new episode ids of every subscribed channel.
 */
public final class RefreshAllChannelNewEidsWorker extends Worker {
    @Inject
    public PreferenceStore subscribedChannelHelper;

    public RefreshAllChannelNewEidsWorker(Context context, WorkerParameters workerParams) {
        super(context.getApplicationContext(), workerParams);
    }

    @Override
    public Result doWork() {
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
        // Null here is the same value RefreshChannelNewEidsWorker passes when its input names no
        // channel.
        subscribedChannelHelper.refreshAllChannelNewEidsInWorker(null);
        return Result.success();
    }
}

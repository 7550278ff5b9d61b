/*
 * Runs as a WorkManager worker that reads a comma-separated channel id string from its input data,
 * splits it into a list and hands that list to the injected PreferenceStore's refresh, then
 * reports success.
 */
package fm.welvilin.audio.radio.podcast.data.worker.channel;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import app.data.helpers.PreferenceStore;
import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;

/**
 * Refreshes the new episode ids of the channels named in the input data (EXTRA_CHANNEL_IDS,
 * comma-separated), as RefreshChannelJob does.
 */
public final class RefreshChannelNewEidsWorker extends Worker {
    @Inject
    public PreferenceStore subscribedChannelHelper;

    public RefreshChannelNewEidsWorker(Context context, WorkerParameters workerParams) {
        super(context.getApplicationContext(), workerParams);
    }

    @Override
    public Result doWork() {
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
        String channelIds = getInputData().getString("EXTRA_CHANNEL_IDS");
        // A missing or empty string gives null, not an empty list. Otherwise "a,b" becomes [a, b];
        // split drops trailing empty parts, so "a,b," gives the same two ids, but ",a" keeps a
        // leading empty id.
        ArrayList<String> cids = TextUtils.isEmpty(channelIds) ? null : new ArrayList<>(Arrays.asList(channelIds.split(",")));
        subscribedChannelHelper.refreshAllChannelNewEidsInWorker(cids);
        return Result.success();
    }
}

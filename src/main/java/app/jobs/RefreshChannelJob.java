/*
 * Background job that reads a comma-separated channel-id extra and asks the preference store to
 * refresh new episode ids for those channels from the worker.
 */
package app.jobs;

import android.text.TextUtils;

import com.evernote.android.job.Job;

import java.util.ArrayList;

import javax.inject.Inject;

import app.data.helpers.PreferenceStore;
import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;

import kotlin.text.StringsKt;

public final class RefreshChannelJob extends Job {

    @Inject
    public PreferenceStore subscribedChannelHelper;

    public RefreshChannelJob() {
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    public Job.Result onRunJob(Job.Params params) {
        String channelIds = params.getExtras().getString("EXTRA_CHANNEL_IDS", "");
        ArrayList<String> cids;
        // An empty or missing extra passes null rather than an empty list; the helper decides what
        // null means. "a,b" becomes a mutable list [a, b].
        if (TextUtils.isEmpty(channelIds)) {
            cids = null;
        } else {
            cids = new ArrayList<>(StringsKt.split(channelIds, new String[]{","}, false, 0));
        }
        subscribedChannelHelper.refreshAllChannelNewEidsInWorker(cids);
        // Reports success once the refresh call returns.
        return Job.Result.SUCCESS;
    }
}

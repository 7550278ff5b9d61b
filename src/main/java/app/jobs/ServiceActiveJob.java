/*
 * Background job that logs a "service_active" analytics event tagged with the install channel and
 * the device's Android id. It also passes the same event name to the daily usage tracker.
 */
package app.jobs;

import com.evernote.android.job.Job;

import javax.inject.Inject;

import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.deeplink.AppUtils;
import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;

public final class ServiceActiveJob extends Job {

    @Inject
    public AnalyticsLogger eventLogger;

    @Inject
    public AppPreferences preferencesHelper;

    public ServiceActiveJob() {
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    public Job.Result onRunJob(Job.Params params) {
        // Both values are read on every run, so a changed install-channel preference shows up in
        // the next event.
        String installChannel = AppUtils.getInstallChannel(preferencesHelper);
        String userId = AppUtils.getAndroidId(getContext());
        eventLogger.trackDailyUsageLimit("service_active");
        eventLogger.analytics.logEvent("service_active", installChannel, userId);
        return Job.Result.SUCCESS;
    }

}

/*
 * Runs as a WorkManager worker that reports the service as active. It fills its injected logger
 * and preferences from the application component, reads the install channel and the Android id,
 * records a "service_active" usage event and an analytics event carrying both values, then reports
 * success.
 */
package fm.welvilin.audio.radio.podcast.data.worker.active;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import javax.inject.Inject;

import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.deeplink.AppUtils;
import app.di.component.AppComponent;
import app.lifecycle.ComponentLocator;

/**
 * Logs a "service_active" event with the install channel and the Android id, as ServiceActiveJob
 * does.
 */
public final class ServiceActiveWorker extends Worker {
    @Inject
    public AnalyticsLogger eventLogger;
    @Inject
    public AppPreferences preferencesHelper;

    public ServiceActiveWorker(Context context, WorkerParameters workerParams) {
        super(context.getApplicationContext(), workerParams);
    }

    @Override
    public Result doWork() {
        // Fields are injected here, not in the constructor, so this has to run before any injected
        // field below is read.
        AppComponent component = ComponentLocator.getComponent();
        if (component != null) {
            component.inject(this);
        }
        String installChannel = AppUtils.getInstallChannel(preferencesHelper);
        String userId = AppUtils.getAndroidId(getApplicationContext());
        eventLogger.trackDailyUsageLimit("service_active");
        eventLogger.analytics.logEvent("service_active", installChannel, userId);
        return Result.success();
    }
}

/*
 * Implements Logger2 two ways: counted events go through AnalyticsLogger, and messages with an
 * optional error go to Firebase Crashlytics. Exception reports are throttled by a timestamp held
 * statically on CrashlyticsManager, shared by every instance. Errors thrown by the Crashlytics
 * calls are swallowed.
 */
package app.di.factory;

import app.data.AnalyticsLogger;
import app.sync.entity.Logger2;
import app.util.CommonHelpers;
import fm.welvilin.audio.radio.podcast.data.crashlytics.CrashlyticsManager;

public final class CrashlyticsLogger implements Logger2 {

    public final AnalyticsLogger analytics;

    public CrashlyticsLogger(AnalyticsLogger analyticsLogger) {
        this.analytics = analyticsLogger;
    }

    @Override
    public void log(String event, String category, String name) {
        CommonHelpers.requireNonNullPairs(event, "event", category, "category", name, "itemName");
        AnalyticsLogger analyticsLogger = this.analytics;
        // The daily usage counter is updated before the event is sent; category and name go only
        // to logCountedEvent.
        analyticsLogger.trackDailyUsageLimit(event);
        analyticsLogger.analytics.logCountedEvent(event, category, name);
    }

    @Override
    public void log(String tag, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tag, "message");
        if (t == null) {
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(tag);
            } catch (Throwable ignored) {
                // failures while logging are ignored
            }
        } else {
            String text = tag + " : [" + t.getMessage() + "]";
            try {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(tag);
                long currentTimeMillis = System.currentTimeMillis();
                // exceptions are reported at most once per interval
                if (Math.abs(currentTimeMillis - CrashlyticsManager.lastReportTime) > kotlin.ranges.RangesKt.coerceAtLeast(CrashlyticsManager.reportInterval, 0L)) {
                    CrashlyticsManager.lastReportTime = currentTimeMillis;
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new CrashlyticsManager.WelvilinCustomException(text, t));
                }
            } catch (Throwable ignored) {
                // failures while logging are ignored
            }
        }
        if (t != null) {
            t.getMessage();
        }
    }
}

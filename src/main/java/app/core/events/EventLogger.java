package app.core.events;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * The process-wide analytics backend: it sends each event to Firebase and Facebook when logging
 * is enabled, and counts the seconds since the app's first use. AnalyticsLogger configures it.
 */
public final class EventLogger {

    /** Decides whether an event from a source keeps the analytics session alive. */
    public interface Filter {
        boolean accept(String event, String source);
    }

    private static final EventLogger INSTANCE = new EventLogger();

    public boolean enabled;
    public boolean firebaseEnabled;
    public boolean facebookEnabled;
    public String userId;
    public Filter extendSessionFilter;
    public SharedPreferences preferences;
    public FirebaseAnalytics firebaseAnalytics;
    public AppEventsLogger facebookLogger;

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    /**
     * Seconds since the first use, which the first call records in the preferences; 0 before
     * AnalyticsLogger has set the preferences.
     */
    public long getSessionDuration() {
        if (preferences == null) {
            return 0L;
        }
        long now = System.currentTimeMillis();
        long firstUse = preferences.getLong("first_use_time", 0L);
        if (firstUse == 0L) {
            preferences.edit().putLong("first_use_time", now).apply();
            firstUse = now;
        }
        return (now - firstUse) / 1000L;
    }

    public void logScreen(Activity activity, String name) {
        if (enabled && firebaseEnabled && firebaseAnalytics != null) {
            firebaseAnalytics.setCurrentScreen(activity, name, null);
        }
    }

    public void logPage(String page) {
        logEvent("page_view", page, null);
    }

    /** logEvent under the name SettingsDialogUtil calls it. */
    public void sendAction(String event, String category, String action) {
        logEvent(event, category, action);
    }

    /** The episode player's name for logEvent. */
    public void event(String event, String category, String action) {
        logEvent(event, category, action);
    }

    public void logEvent(String event, String category, String action) {
        send(event, params(event, category, action));
    }

    public void logEvent(String event, String category, String action, long value) {
        Bundle params = params(event, category, action);
        params.putLong("value", value);
        send(event, params);
    }

    /** The valued event under the name its callers use: logEvent(event, category, action, value). */
    public void logEventWithValue(String event, String category, String action, long value) {
        logEvent(event, category, action, value);
    }

    public void logCountedEvent(String event, String category, String action) {
        logEvent(event, category, action);
    }

    public void logTimedEvent(String event, String category, String action, long time) {
        Bundle params = params(event, category, action);
        params.putLong("time", time);
        send(event, params);
    }

    /** The event with extra parameters; extendSession lets the session filter add its mark. */
    public void logEventWithParams(String event, String category, String action, Map<String, ?> extra, boolean extendSession) {
        Bundle params = extendSession ? params(event, category, action) : plainParams(category, action);
        if (extra != null) {
            for (Map.Entry<String, ?> entry : extra.entrySet()) {
                params.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(event, params);
    }

    public void setUserProperty(String name, String value) {
        if (enabled && firebaseEnabled && firebaseAnalytics != null) {
            firebaseAnalytics.setUserProperty(name, value);
        }
    }

    private Bundle plainParams(String category, String action) {
        Bundle params = new Bundle();
        if (category != null) {
            params.putString("category", category);
        }
        if (action != null) {
            params.putString("action", action);
        }
        return params;
    }

    /** category and action, plus extend_session = 1 when the filter passes the event. */
    private Bundle params(String event, String category, String action) {
        Bundle params = plainParams(category, action);
        if (extendSessionFilter != null && extendSessionFilter.accept(event, category)) {
            params.putLong("extend_session", 1L);
        }
        return params;
    }

    private void send(String event, Bundle params) {
        if (!enabled) {
            return;
        }
        if (firebaseEnabled && firebaseAnalytics != null) {
            if (userId != null) {
                firebaseAnalytics.setUserId(userId);
            }
            firebaseAnalytics.logEvent(event, params);
        }
        if (facebookEnabled && facebookLogger != null) {
            facebookLogger.logEvent(event, params);
        }
    }
}

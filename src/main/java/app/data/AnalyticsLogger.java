/*
 * Hands screens, pages, searches, pushes and named events to one EventLogger, which the
 * constructor wires to Firebase Analytics and the Facebook app events logger when BuildConfig
 * allows it. Screen and page names are mapped through PageNames before they are logged.
 * trackDailyUsageLimit keeps two first-week counters in PreferencesManager, one for ad impressions
 * and one for active days. It logs one milestone event for each when the thresholds in the "uac25"
 * remote config value are met. The last push-receipt time is kept both in AppPreferences and in a
 * static field shared by all instances.
 */
package app.data;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.core.audio.radio.podcast.BuildConfig;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.navigation.pages.PageNames;
import app.core.events.EventLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsLogger {
    /**
     * Epoch milliseconds of the last logged push. A value of 0 means it has not been loaded yet,
     * so logPushReceived reads pref_eventlogger_push_receive on first use.
     */
    public static long lastPushReceivedTime;
    /** The same for push opens, under pref_eventlogger_push_open. */
    public static long lastPushOpenTime;
    public static long sessionStartTime;
    /**
     * The constructor points eventTracker, tracker and eventLogger at this same object.
     */
    public EventLogger analytics;
    /** The same event sink under the name the settings pages use. */
    public final EventLogger eventTracker;
    /** The same event sink under the name SettingsDialogUtil uses. */
    public final EventLogger tracker;
    /** The same event sink under the name the episode player and AboutActivity read. */
    public final EventLogger eventLogger;
    public AppPreferences prefs;
    public PreferencesManager preferencesManager;
    public RemoteConfigRepository configManager;

    /**
     * The flags are set before the SDK blocks because those blocks run only when enabled is true.
     * With BuildConfig.EVENT_LOGGING_ENABLED false, no Firebase or Facebook client is created.
     * Mode 0 opens the EventLogger preferences file in private mode.
     */
    @Inject
    public AnalyticsLogger(AppPreferences prefs, Application app, PreferencesManager preferencesManager, RemoteConfigRepository configManager) {
        this.prefs = prefs;
        this.preferencesManager = preferencesManager;
        this.configManager = configManager;
        EventLogger eventLogger = EventLogger.getInstance();
        eventLogger.firebaseEnabled = true;
        eventLogger.facebookEnabled = true;
        eventLogger.userId = null;
        eventLogger.enabled = BuildConfig.EVENT_LOGGING_ENABLED;
        eventLogger.extendSessionFilter = new StringPairPredicate(prefs);
        eventLogger.preferences = app.getSharedPreferences("EventLogger", 0);
        if (eventLogger.enabled) {
            if (eventLogger.firebaseEnabled) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(app);
                eventLogger.firebaseAnalytics = firebaseAnalytics;
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            }
            if (eventLogger.facebookEnabled) {
                AppEventsLogger.activateApp(app);
                eventLogger.facebookLogger = AppEventsLogger.newLogger(app);
            }
        }
        eventLogger.getSessionDuration();
        this.analytics = eventLogger;
        this.eventTracker = eventLogger;
        this.tracker = eventLogger;
        this.eventLogger = eventLogger;
    }

    /**
     * Returns false whenever the preference is off (its default is false), and in that case
     * PageNames is not consulted at all.
     */
    public static boolean shouldExtendSession(AppPreferences prefs, String page, String event) {
        return Boolean.valueOf(prefs.getBoolean("pref_event_logger_extend_session_enable", false)) && PageNames.isEventAllowed(page, event);
    }

    public long getSessionDuration() {
        return this.analytics.getSessionDuration();
    }

    /**
     * An empty name falls back to the activity's class name. If PageNames maps the name to an
     * empty one, nothing is logged and the screen does not count as an active day.
     */
    public void logScreen(@NonNull Activity activity, String name) {
        synchronized (this) {
            if (TextUtils.isEmpty(name)) {
                name = activity.getClass().getName();
            }
            if (!TextUtils.isEmpty(name)) {
                name = PageNames.getPageName(name);
            }
            if (!TextUtils.isEmpty(name)) {
                this.analytics.logScreen(activity, name);
                trackDailyUsageLimit("screen");
            }
        }
    }

    /**
     * Works like logScreen but has no class-name fallback and no active-day tracking. An empty
     * page, or one that PageNames maps to empty, is dropped.
     */
    public void logPage(String page) {
        synchronized (this) {
            if (!TextUtils.isEmpty(page)) {
                page = PageNames.getPageName(page);
            }
            if (!TextUtils.isEmpty(page)) {
                this.analytics.logPage(page);
            }
        }
    }

    /**
     * Logged under the fixed name user_action, with event and action passed as the two detail
     * arguments.
     */
    public void logUserAction(@Nullable String event, @Nullable String action) {
        this.analytics.logEvent("user_action", event, action);
    }

    /**
     * Because counting happens first, an ads_imp or iads_imp can log uac25_ad_imp before the event
     * itself is logged.
     */
    public void logCountedEvent(@NonNull String event, @Nullable String category, @Nullable String action) {
        trackDailyUsageLimit(event);
        this.analytics.logEvent(event, category, action);
    }

    public void logTimedEvent(@NonNull String event, @Nullable String category, @Nullable String action, long time) {
        this.analytics.logTimedEvent(event, category, action, time);
    }

    // Counts first-week ad impressions and active days against the "uac25" remote config thresholds.
    public final void trackDailyUsageLimit(@NonNull String event) {
        // Only the first seven day slots count: getSessionDuration()/86400 must be between 0 and
        // 6.
        if (TextUtils.equals(event, "ads_imp") || TextUtils.equals(event, "iads_imp")) {
            if (this.analytics.getSessionDuration() / 86400L < 7L) {
                try {
                    FirebaseRemoteConfig remoteConfig = this.configManager.remoteConfig;
                    // uac25 holds two comma-separated numbers, impressions first and active days
                    // second. A null remote config gives the empty string, which splits to one
                    // element and so does nothing. A non-numeric part throws and is caught below.
                    String[] split = (remoteConfig != null ? remoteConfig.getString("uac25") : "").split(",");
                    if (split.length >= 2) {
                        long requiredImpressions = Long.valueOf(split[0]).longValue();
                        long impressions = this.preferencesManager.getFirstWeekAdImpTimes();
                        // A value of -1 means the milestone already fired, which freezes the
                        // counter. With uac25 "3,2": the stored 0 becomes 1, then 2. On the third
                        // impression, 3 is not below 3, so uac25_ad_imp is logged and -1 is
                        // stored.
                        if (impressions >= 0L) {
                            long nextImpressions = impressions + 1L;
                            if (nextImpressions < requiredImpressions) {
                                PreferencesManager preferencesManager2 = this.preferencesManager;
                                preferencesManager2.setFirstWeekAdImpTimes(Long.valueOf(nextImpressions));
                                return;
                            }
                            this.analytics.logEvent("uac25_ad_imp", null, null);
                            PreferencesManager preferencesManager3 = this.preferencesManager;
                            preferencesManager3.setFirstWeekAdImpTimes(Long.valueOf(-1L));
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a malformed number in uac25, leaves the counter
                    // unchanged and only logs an error.
                    timber.log.Timber.e("Remote config error.", new Object[0]);
                }
            }
        } else if (TextUtils.equals(event, "screen")) {
            // Bit n of the stored mask marks day slot n. Repeat screens on a day already marked
            // change nothing, and active days need not be consecutive.
            long dayIndex = this.analytics.getSessionDuration() / 86400L;
            if (dayIndex < 7L) {
                try {
                    FirebaseRemoteConfig remoteConfig = this.configManager.remoteConfig;
                    String[] split2 = (remoteConfig != null ? remoteConfig.getString("uac25") : "").split(",");
                    if (split2.length >= 2) {
                        long requiredDays = Long.valueOf(split2[1]).longValue();
                        long activeDays = this.preferencesManager.getFirstWeekActiveDays().intValue();
                        if (activeDays >= 0L) {
                            long dayBit = 1 << ((int) dayIndex);
                            if ((activeDays & dayBit) == 0L) {
                                long updatedDays = activeDays | dayBit;
                                int count = 0;
                                // Count the set bits, one per active day.
                                for (long remaining = updatedDays; remaining > 0L; remaining &= remaining - 1L) {
                                    count++;
                                }
                                // The loop clears the lowest set bit on each pass. With uac25
                                // "3,2": a screen on day 0 stores mask 1. A screen on day 3 makes
                                // mask 1001 in binary, which is two days, so uac25_active is
                                // logged and -1 is stored.
                                if (((long) count) < requiredDays) {
                                    this.preferencesManager.setFirstWeekActiveDays(Long.valueOf(updatedDays));
                                    return;
                                }
                                this.analytics.logEvent("uac25_active", null, null);
                                PreferencesManager preferencesManager4 = this.preferencesManager;
                                preferencesManager4.setFirstWeekActiveDays(Long.valueOf(-1L));
                            }
                        }
                    }
                } catch (Exception e2) {
                    timber.log.Timber.e("Remote config error.", new Object[0]);
                }
            }
        }
    }

    /**
     * trackDailyUsageLimit ignores search and first_search, since it acts only on ads_imp,
     * iads_imp and screen. first_search is logged only while isLogFirstSearch is false, and
     * setting the flag afterwards stops repeats.
     */
    public void logSearch(String query, String from) {
        trackDailyUsageLimit("search");
        this.analytics.logEvent("search", query, from);
        PreferencesManager preferencesManager = this.preferencesManager;
        if (!preferencesManager.isLogFirstSearch()) {
            trackDailyUsageLimit("first_search");
            this.analytics.logEvent("first_search", query, from);
            this.preferencesManager.setLogFirstSearch(Boolean.TRUE);
        }
    }

    /**
     * Day numbers come from epoch milliseconds divided by 86,400,000. A sub_push is dropped when
     * the last logged push fell on the same UTC day, while other types are always logged. Any
     * logged push updates the stored time, so an earlier push of another type that day also blocks
     * a sub_push.
     */
    public void logPushReceived(@NonNull String action, @NonNull String pushType, @Nullable String pushId) {
        if (lastPushReceivedTime == 0L) {
            lastPushReceivedTime = this.prefs.getLong("pref_eventlogger_push_receive", 0L);
        }
        if (!"sub_push".equals(pushType) || lastPushReceivedTime / 86400000L != System.currentTimeMillis() / 86400000L) {
            long currentTimeMillis = System.currentTimeMillis();
            this.prefs.putLong("pref_eventlogger_push_receive", currentTimeMillis);
            lastPushReceivedTime = currentTimeMillis;
            this.analytics.logEvent(action, pushType, pushId);
        }
    }

    /** The event logger under the name AllPlaylistActivity reads it (mEventLogger.analyticsLogger). */
    public EventLogger getAnalyticsLogger() {
        return analytics;
    }

    /** A named user action: counted as a daily usage event, as trackDailyUsageLimit. */
    public final void recordEvent(@NonNull String event) {
        trackDailyUsageLimit(event);
    }

    /** As recordEvent: the callers name a daily usage category. */
    public final void setCategory(@NonNull String category) {
        trackDailyUsageLimit(category);
    }

    /** The episode player's names for trackDailyUsageLimit (an event counted towards the daily limits). */
    public final void markEvent(@NonNull String event) {
        trackDailyUsageLimit(event);
    }

    /**
     * Another alias for trackDailyUsageLimit, like recordEvent and markEvent.
     */
    public final void countEvent(@NonNull String event) {
        trackDailyUsageLimit(event);
    }

    public final void trackEvent(@NonNull String event) {
        trackDailyUsageLimit(event);
    }

    /** The episode player's name for getSessionDuration(), in seconds. */
    public long getElapsedSeconds() {
        return getSessionDuration();
    }
}

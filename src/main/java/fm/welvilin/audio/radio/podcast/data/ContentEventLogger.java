package fm.welvilin.audio.radio.podcast.data;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.data.AnalyticsLogger;
import app.core.ui.AppPreferences;

/**
 * Content Event Logger
 */
@Singleton
public class ContentEventLogger {

    /**
     * Holds the source screen of the last episode click, so repeated clicks from the same screen
     * skip the preference write.
     */
    public String lastClickFrom;

    public AnalyticsLogger analyticsLogger;

    @Inject
    public AppPreferences appPrefs;

    /**
     * Static maps shared by all instances. Insertion order plus removeEldestEntry caps each map at
     * 500 keys; the 501st put evicts the earliest-inserted key. Re-putting a key keeps its old
     * position.
     */
    @SuppressWarnings("serial")
    public static LinkedHashMap<String, Long> channelImpressions = new LinkedHashMap<String, Long>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > 500;
        }
    };
    @SuppressWarnings("serial")
    public static LinkedHashMap<String, Long> episodeImpressions = new LinkedHashMap<String, Long>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > 500;
        }
    };

    @SuppressWarnings("serial")
    public static LinkedHashMap<String, Long> radioImpressions = new LinkedHashMap<String, Long>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > 500;
        }
    };
    @SuppressWarnings("serial")
    public static LinkedHashMap<String, Long> customImpressions = new LinkedHashMap<String, Long>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > 500;
        }
    };

    @Inject
    public ContentEventLogger(AnalyticsLogger analyticsLogger) {
        this.analyticsLogger = analyticsLogger;
        this.tracker = analyticsLogger.analytics;
    }

    /**
     * Log Clicked Channel
     *
     * @param cid channel id
     */
    public void logChannelClick(@Nullable String cid, @NonNull String from) {

        analyticsLogger.trackDailyUsageLimit("channel_clk");
        analyticsLogger.analytics.logEvent("channel_clk", cid, from);
    }

    /**
     * 30 minutes, that is 1,800,000 ms.
     */
    private static final long HALF_HOUR = TimeUnit.MINUTES.toMillis(30);


    /**
     * Log Channel Impression
     *
     * @param cid channel id
     */
    public void logChannelImpression(@Nullable String cid, @NonNull String from, String cover) {

        // The key is from and cid joined without a separator, e.g. "search" + "c1" gives
        // "searchc1". A null cid adds "null". elapsedRealtime ignores wall-clock changes.
        Long last = channelImpressions.get(from + cid);
        long now = SystemClock.elapsedRealtime();
        // Logs each key at most once per half hour. The timestamp is refreshed only when an event
        // is logged.
        if (last == null || now - last > HALF_HOUR) {
            channelImpressions.put(from + cid, now);
            analyticsLogger.trackDailyUsageLimit("channel_imp");
            analyticsLogger.analytics.logEvent("channel_imp", cid, from);
        }
    }

    /**
     * Log Timed Event
     *
     * @param cid  channel id
     * @param time Timed Event
     */
    public void logTimedEvent(@NonNull String name, @Nullable String cid, @NonNull String from, long time) {

        analyticsLogger.analytics.logTimedEvent(name, cid, from, time);
    }


    /**
     * Log Episode Click
     */
    public void logEpisodeClick(@Nullable String eid, @NonNull String from) {

        analyticsLogger.trackDailyUsageLimit("episode_clk");
        analyticsLogger.analytics.logEvent("episode_clk", eid, from);

        // The preference is written only when the click source changes.
        if (!TextUtils.equals(lastClickFrom, from)) {
            lastClickFrom = from;
            appPrefs.setString("episode_clk_from", lastClickFrom);
        }

        // The counter stops at 6: a read of 5 writes 6, and higher values are never written.
        int id = appPrefs.getInt("ep_played_times", 0);
        if (id <= 5) {
            appPrefs.setInt("ep_played_times", id + 1);
        }
    }

    /**
     * Log Episode Impression
     */
    public void logEpisodeImpression(@Nullable String eid, @NonNull String from, String cover) {
        Long last = episodeImpressions.get(from + eid);
        long now = SystemClock.elapsedRealtime();
        if (last == null || now - last > HALF_HOUR) {
            episodeImpressions.put(from + eid, now);
            analyticsLogger.trackDailyUsageLimit("episode_imp");
            analyticsLogger.analytics.logEvent("episode_imp", eid, from);
        }
    }

    /**
     * Log Radio Impression
     */
    public void logRadioImpression(@Nullable String eid, @NonNull String from, String cover) {
        Long last = radioImpressions.get(from + eid);
        long now = SystemClock.elapsedRealtime();
        if (last == null || now - last > HALF_HOUR) {
            radioImpressions.put(from + eid, now);
            analyticsLogger.trackDailyUsageLimit("radio_imp");
            analyticsLogger.analytics.logEvent("radio_imp", eid, from);
        }
    }

    /**
     * Log Custom Click
     */
    public void logCustomClick(@Nullable String type, @Nullable String data, @NonNull String from) {

        // Clicks are not deduplicated; only impressions are.
        analyticsLogger.logCountedEvent(type + "_clk", data, from);
    }

    /**
     * Log Custom Impression
     */
    public void logCustomImpression(@Nullable String type, @Nullable String data, @NonNull String from) {

        // The key joins from, data and type in that order, so a null data or type adds "null".
        Long last = customImpressions.get(from + data + type);
        long now = SystemClock.elapsedRealtime();
        if (last == null || now - last > HALF_HOUR) {
            customImpressions.put(from + data + type, now);
            analyticsLogger.logCountedEvent(type + "_imp", data, from);
        }
    }

    /** The screens' names (source first): a channel's impression. */
    public void logChannelEvent(@NonNull String from, @Nullable String cid, String title) {
        logChannelImpression(cid, from, title);
    }

    /** A channel offered to subscribe: logged as its impression. */
    public void logSubscribe(@NonNull String from, @Nullable String cid, String title) {
        logChannelImpression(cid, from, title);
    }

    /** The screens' names (source first): an episode's impression. */
    public void logEpisodeEvent(@NonNull String from, @Nullable String eid, String title) {
        logEpisodeImpression(eid, from, title);
    }

    /** An episode that starts playing from the source: logged as its click. */
    public void logPlay(@NonNull String from, @Nullable String eid) {
        logEpisodeClick(eid, from);
    }

    /** The name the download, deep-link and list screens use (source first): as logPlay. */
    public void logEpisodePlay(@NonNull String from, @Nullable String eid) {
        logPlay(from, eid);
    }

    /** A content row clicked in a list (the downloads list): logged as an episode click from that list. */
    public void logContentClick(@NonNull String from, @Nullable String eid) {
        logEpisodeClick(eid, from);
    }

    /** The new-releases and channel lists' form (source first, with the title): logged as the episode's click. */
    public void logEpisodeClick(@NonNull String from, @Nullable String eid, String title) {
        logEpisodeClick(eid, from);
    }

    /** The list screens' name for the analytics event logger (analyticsLogger.analytics). */
    public final app.core.events.EventLogger tracker;

    /** A channel picked in a network's list: logged as the channel's click. */
    public void logChannelSelected(@NonNull String from, @Nullable String cid, String title) {
        logChannelClick(cid, from);
    }

    /** A channel picked in a shared-channels import: logged as the channel's click. */
    public void logChannelShare(@NonNull String from, @Nullable String cid, String title) {
        logChannelClick(cid, from);
    }
}

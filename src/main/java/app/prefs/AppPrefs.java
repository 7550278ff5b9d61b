package app.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The player's preferences, in the app's default preferences file. A value in cache wins over the
 * file; writes go to both, the file on the executor given to init.
 */
public final class AppPrefs {

    public static SharedPreferences preferences;
    public static final Map<String, Object> cache = new ConcurrentHashMap<>();
    public static Scheduler scheduler = Schedulers.io();

    private AppPrefs() {
    }

    public static void init(Application application, Executor executor) {
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        scheduler = Schedulers.from(executor);
    }

    /** The preferences, handed over on the preferences' executor. */
    public static Single<SharedPreferences> prefsObservable() {
        return Single.fromCallable(() -> preferences).subscribeOn(scheduler);
    }

    public static void handleError(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void savePlaybackJournalTimestamp(long timestamp, SharedPreferences prefs) {
        prefs.edit().putLong("pref_welvilin_playback_journal_record_timestamp", timestamp).apply();
    }

    public static void writePlaybackMode(int mode, SharedPreferences prefs) {
        prefs.edit().putInt("pref_playback_mode", mode).apply();
    }

    public static boolean isStreamMobileData() {
        return preferences.getBoolean("pref_stream_mobile_data", false);
    }

    /** 1 forbids streaming over mobile data. */
    public static int getStreamMobileDataMode() {
        return preferences.getInt("pref_stream_mobile_data_mode", 0);
    }

    public static int getSleepTimePosition() {
        Object cached = cache.get("pref_sleep_time_position");
        return cached instanceof Integer ? (Integer) cached : preferences.getInt("pref_sleep_time_position", 0);
    }

    public static void setSleepTimePosition(int position) {
        cache.put("pref_sleep_time_position", position);
        preferences.edit().putInt("pref_sleep_time_position", position).apply();
    }

    public static void setCloseNotification(boolean close) {
        cache.put("pref_close_notification", close);
        preferences.edit().putBoolean("pref_close_notification", close).apply();
    }

    /** The eid of the last playing episode, kept as "eid,position"; "" when there is none. */
    public static String getCurrentPlayingEid() {
        String[] fields = preferences.getString("pref_welvilin_last_playing_episode_info", "").split(",");
        return fields.length == 2 ? fields[0] : "";
    }

    /** Where the last playing episode stood, in ms (the position of "eid,position"); -1 when there is none. */
    public static long getCurrentPlayingPosition() {
        String[] fields = preferences.getString("pref_welvilin_last_playing_episode_info", "").split(",");
        try {
            return fields.length == 2 ? Long.parseLong(fields[1]) : -1L;
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /** Keeps the episode playing and where it stands, as "eid,position", for the next start. */
    public static void setCurrentPlaying(String eid, long position) {
        preferences.edit().putString("pref_welvilin_last_playing_episode_info", eid + "," + position).apply();
    }

    /** Keeps the speed and pitch the player starts with (PlayerConfig's store), as the playback settings dialog calls it. */
    public static void setPlaybackParameters(com.google.android.exoplayer2.PlaybackParameters parameters) {
        fm.welvilin.player.PlayerConfig.INSTANCE.savePlaybackParameters(parameters);
    }

    /** Keeps skip silence, which the parameters no longer carry, beside them (the playback settings dialog's switch). */
    public static void setSkipSilence(boolean enabled) {
        fm.welvilin.player.PlayerConfig.INSTANCE.saveSkipSilence(enabled);
    }
}

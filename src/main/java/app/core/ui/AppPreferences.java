package app.core.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LruCache;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import app.cache2.StringLruCache;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's preferences by key. It reads and writes the same file and the same value cache as
 * PreferencesManager: a cached value wins over the file, so every write here updates both.
 */
public class AppPreferences implements fm.welvilin.audio.radio.podcast.data.local.PreferencesHelper {

    /** One thread for writes that leave the caller's thread. */
    public static final Scheduler SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    public final Context context;
    public final SharedPreferences preferences;
    /** The same preferences under the name the episode player's sleep-locker tip reads. */
    public final SharedPreferences sharedPreferences;

    /** The playlist the player screen adds episodes to: the one last chosen, else the default. */
    public String getCurrentPlaylistName() {
        return app.channel.StoreSlicesKt.getLastPlaylistName(this);
    }
    public final LruCache<String, Object> cache = StringLruCache.instance;
    private final Gson gson = new Gson();

    public AppPreferences(Context context, String name) {
        this.context = context;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.sharedPreferences = this.preferences;
    }

    public String getString(String key, String defaultValue) {
        Object cached = cache.get(key);
        return cached instanceof String ? (String) cached : preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object cached = cache.get(key);
        return cached instanceof Boolean ? (Boolean) cached : preferences.getBoolean(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        Object cached = cache.get(key);
        return cached instanceof Long ? (Long) cached : preferences.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        Object cached = cache.get(key);
        return cached instanceof Integer ? (Integer) cached : preferences.getInt(key, defaultValue);
    }

    public void setString(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        cache.put(key, value);
        preferences.edit().putString(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        cache.put(key, value);
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setLong(String key, long value) {
        cache.put(key, value);
        preferences.edit().putLong(key, value).apply();
    }

    public void setInt(String key, int value) {
        cache.put(key, value);
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        setString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    public void putLong(String key, long value) {
        setLong(key, value);
    }

    public void remove(String key) {
        cache.remove(key);
        preferences.edit().remove(key).apply();
    }

    public void removePref(String key) {
        remove(key);
    }

    /** A value stored as JSON under key, or null when there is none or it does not read. */
    public <T> T get(String key, Class<T> type) {
        String json = getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void put(String key, Object value) {
        setString(key, value == null ? null : gson.toJson(value));
    }

    public String getPrefCountry() {
        return getString("pref_country", "");
    }

    public String getCountry() {
        return getPrefCountry();
    }

    public boolean isShowEpisodesCover() {
        return getBoolean("pref_show_episodes_cover", true);
    }

    public boolean isAutoDownloadPlaylist() {
        return getBoolean("pref_auto_download_playlist", false);
    }

    public boolean isAutoRemovePlaylist() {
        return getBoolean("pref_auto_remove_playlist", false);
    }

    public boolean isShowPlayBarClose() {
        return getBoolean("pref_show_play_bar_close", false);
    }

    public boolean isDownloadOverMobileData() {
        return getBoolean("pref_download_mobile_data", false);
    }

    public boolean isUseDataDownloadJustOnce() {
        return getBoolean("pref_use_data_download_just_once", false);
    }

    public boolean isPushSwitchRecommend() {
        return getBoolean("pref_push_switch_recommend", true);
    }

    public boolean isSlpEnabled() {
        return getBoolean("slp_enable", false);
    }

    public boolean isLockerThemeLiked(String themeId) {
        return getBoolean("locker_theme_like_pkg" + themeId, false);
    }

    /** The device id DeviceId keeps under pref_device_id; empty until one is stored. */
    public String getDeviceId() {
        return getString("pref_device_id", "");
    }

    /** Whether the signed-in user is a premium member, as the last user info said. */
    public boolean markPremiumInfoChecked() {
        return getBoolean("pref_user_info_ispremiumed", false);
    }

    /** Keeps the server's A/B test groups, as "key=value" pairs joined by commas (the form ApiAbTest reads back). */
    public void updateAbTest(fm.welvilin.audio.radio.podcast.data.store.abtest.ApiAbTest abTest) {
        setString("pref_all_ab_test", abTest.toString());
    }

    /** The playlist the "add to playlist" actions put an episode in; "_default" until another is chosen. */
    public String getLastPlaylistName() {
        return getString("pref_last_playlist_name", "_default");
    }

    /** Whether the rating prompt may be offered (after a download is played, for one); on unless turned off. */
    public boolean isRatingEnabled() {
        return getBoolean("pref_rating_enabled", true);
    }
}

/*
 * Holds string setting values keyed by field name and resolves each int setting through a
 * three-step fallback: an entry in this map, then the stored app preference, then the Firebase
 * Remote Config value when both give -1. Each int getter parses the found string, so a non-numeric
 * stored value throws NumberFormatException. The map-interface overrides accept Object arguments,
 * pass String keys and values to typed overloads that call the HashMap implementation, and treat
 * other types as absent. The preferences helper and remote config repository are final fields set
 * at construction and used by the getters.
 */
package fm.welvilin.audio.radio.podcast.data.store.settings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class Settings extends HashMap<String, String> {
    public static final String AUTO_DELETE_FIELD = "settings_auto_delete";
    /**
     * getAutoDownloadSaveLimit writes the literal 3 for its fallback rather than reading this
     * constant.
     */
    public static final int AUTO_DOWNLOAD_SAVE_LIMIT_DEFAULT = 3;
    public static final String AUTO_DOWNLOAD_SAVE_LIMIT_FIELD = "settings_auto_download_save_limit";
    public static final String CUSTOM_FOR_THIS_SHOW = "custom_for_this_show";
    public static final String PUSH_COUNT_FIELD = "settings_push_count";
    public static final String SKIP_PLAYED_FIELD = "settings_skip_played";
    /**
     * Has no members beyond a private constructor.
     */
    public static final Companion Companion = new Companion();
    public final AppPreferences preferencesHelper;
    public final RemoteConfigRepository remoteConfig;

    public static final class Companion {
        private Companion() {
        }
    }

    public final RemoteConfigRepository getRemoteConfig() {
        return this.remoteConfig;
    }

    public final AppPreferences getPreferencesHelper() {
        return this.preferencesHelper;
    }

    public Settings(AppPreferences appPreferences, RemoteConfigRepository remoteConfigRepository) {
        super();
        this.preferencesHelper = appPreferences;
        this.remoteConfig = remoteConfigRepository;
    }

    /**
     * Copies all entries of the given settings into the new map; HashMap's copy constructor throws
     * NullPointerException if settings is null.
     */
    public Settings(AppPreferences appPreferences, RemoteConfigRepository remoteConfigRepository, Settings settings) {
        super(settings);
        this.preferencesHelper = appPreferences;
        this.remoteConfig = remoteConfigRepository;
    }

    // Without a reified type the stored value cannot be converted, so a found value is not returned.
    public final <T> T getValue(String str, T t) {
        String str2 = get(str);
        if (str2 == null) {
            // t.toString() is the preference default, so a null t throws NullPointerException
            // here.
            str2 = getPreferencesHelper().getString(str, t.toString());
        }
        if (str2 != null) {
            Intrinsics.needClassReification();
            throw null;
        }
        return t;
    }

    // -1 means unset locally; the remote config value is used instead.
    public final int getAutoDelete() {
        // Example: no map entry and no stored preference gives the default "-1", so the remote
        // value is read; if the remote config is null the result is 0, and a remote -1 becomes 1.
        // A stored "7" returns 7 without touching remote config.
        int intValue = -1;
        String stored = get(AUTO_DELETE_FIELD);
        if (stored == null) {
            stored = getPreferencesHelper().getString(AUTO_DELETE_FIELD, String.valueOf(intValue));
        }
        if (stored != null) {
            // A non-numeric stored string throws NumberFormatException.
            intValue = Integer.parseInt(stored);
        }
        if (intValue != -1) {
            return intValue;
        }
        FirebaseRemoteConfig firebaseConfig = this.remoteConfig.remoteConfig;
        // getLong returns a long; the cast to int keeps only the low 32 bits.
        int remoteValue = (int) (firebaseConfig != null ? firebaseConfig.getLong(AUTO_DELETE_FIELD) : 0L);
        return remoteValue == -1 ? 1 : remoteValue;
    }

    /**
     * Same fallback as getAutoDelete, except a remote -1 becomes 3.
     */
    public final int getAutoDownloadSaveLimit() {
        int intValue = -1;
        String stored = get(AUTO_DOWNLOAD_SAVE_LIMIT_FIELD);
        if (stored == null) {
            stored = getPreferencesHelper().getString(AUTO_DOWNLOAD_SAVE_LIMIT_FIELD, String.valueOf(intValue));
        }
        if (stored != null) {
            intValue = Integer.parseInt(stored);
        }
        if (intValue != -1) {
            return intValue;
        }
        FirebaseRemoteConfig firebaseConfig = this.remoteConfig.remoteConfig;
        int remoteValue = (int) (firebaseConfig != null ? firebaseConfig.getLong(AUTO_DOWNLOAD_SAVE_LIMIT_FIELD) : 0L);
        return remoteValue == -1 ? 3 : remoteValue;
    }

    /**
     * Same fallback as getAutoDelete; a remote -1 becomes 1.
     */
    public final int getCustomForThisShow() {
        int intValue = -1;
        String stored = get(CUSTOM_FOR_THIS_SHOW);
        if (stored == null) {
            stored = getPreferencesHelper().getString(CUSTOM_FOR_THIS_SHOW, String.valueOf(intValue));
        }
        if (stored != null) {
            intValue = Integer.parseInt(stored);
        }
        if (intValue != -1) {
            return intValue;
        }
        FirebaseRemoteConfig firebaseConfig = this.remoteConfig.remoteConfig;
        int remoteValue = (int) (firebaseConfig != null ? firebaseConfig.getLong(CUSTOM_FOR_THIS_SHOW) : 0L);
        return remoteValue == -1 ? 1 : remoteValue;
    }

    /**
     * Same fallback as getAutoDelete; a remote -1 becomes 1.
     */
    public final int getPushCount() {
        int intValue = -1;
        String stored = get(PUSH_COUNT_FIELD);
        if (stored == null) {
            stored = getPreferencesHelper().getString(PUSH_COUNT_FIELD, String.valueOf(intValue));
        }
        if (stored != null) {
            intValue = Integer.parseInt(stored);
        }
        if (intValue != -1) {
            return intValue;
        }
        FirebaseRemoteConfig firebaseConfig = this.remoteConfig.remoteConfig;
        int remoteValue = (int) (firebaseConfig != null ? firebaseConfig.getLong(PUSH_COUNT_FIELD) : 0L);
        return remoteValue == -1 ? 1 : remoteValue;
    }

    /**
     * Same fallback as getAutoDelete; a remote -1 becomes 1.
     */
    public final int getSkipPlayed() {
        int intValue = -1;
        String stored = get(SKIP_PLAYED_FIELD);
        if (stored == null) {
            stored = getPreferencesHelper().getString(SKIP_PLAYED_FIELD, String.valueOf(intValue));
        }
        if (stored != null) {
            intValue = Integer.parseInt(stored);
        }
        if (intValue != -1) {
            return intValue;
        }
        FirebaseRemoteConfig firebaseConfig = this.remoteConfig.remoteConfig;
        int remoteValue = (int) (firebaseConfig != null ? firebaseConfig.getLong(SKIP_PLAYED_FIELD) : 0L);
        return remoteValue == -1 ? 1 : remoteValue;
    }

    @Override
    public final boolean containsKey(Object o) {
        if (o instanceof String) {
            // The cast picks the String overload, which calls HashMap, so the Object override does
            // not recurse; any non-String key is reported absent.
            return containsKey((String) o);
        }
        return false;
    }

    public boolean containsKey(String s) {
        return super.containsKey(s);
    }

    @Override
    public final boolean containsValue(Object o) {
        if (o instanceof String) {
            return containsValue((String) o);
        }
        return false;
    }

    public boolean containsValue(String s) {
        return super.containsValue(s);
    }

    @Override
    public final Set<Map.Entry<String, String>> entrySet() {
        // Returns HashMap's entry view, which is backed by this map, so changes through it change
        // the settings.
        return getEntries();
    }

    @Override
    public final String get(Object o) {
        if (o instanceof String) {
            // Non-String keys give null, the same as a missing key.
            return get((String) o);
        }
        return null;
    }

    public String get(String s) {
        return super.get(s);
    }

    public Set<Map.Entry<String, String>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    @Override
    public final String getOrDefault(Object o, String o1) {
        // A null key is passed through because HashMap allows one null key; a non-String key
        // returns the default.
        if (o == null || o instanceof String) {
            return getOrDefault((String) o, o1);
        }
        return o1;
    }

    public String getOrDefault(String s, String s1) {
        return super.getOrDefault(s, s1);
    }

    public int getSize() {
        // Calls super.size() since size() is overridden to call this method.
        return super.size();
    }

    public Collection<String> getValues() {
        return super.values();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    @Override
    public final String remove(Object o) {
        if (o instanceof String) {
            return remove((String) o);
        }
        return null;
    }

    public String remove(String s) {
        return super.remove(s);
    }

    @Override
    public final boolean remove(Object o, Object o1) {
        // Only removes when key and value are each null or a String; otherwise nothing changes and
        // false is returned.
        if ((o == null || o instanceof String) && (o1 == null || o1 instanceof String)) {
            return remove((String) o, (String) o1);
        }
        return false;
    }

    public boolean remove(String s, String s1) {
        return super.remove(s, s1);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<String> values() {
        // The values view is backed by the map, like the key and entry views.
        return getValues();
    }
}

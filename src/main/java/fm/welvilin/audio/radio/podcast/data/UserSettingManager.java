/*
 * Keeps a per-user map of string settings and the collaborators needed to store it. syncSettings
 * passes the given map with userId to contentCache.writeAsync on defaultDisk, and logSyncError
 * reports a failed sync through Timber at error level.
 */
package fm.welvilin.audio.radio.podcast.data;

import fm.welvilin.audio.radio.podcast.data.model.account.SynchronizeResult;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.cache.ContentCache;
import app.core.ui.AppPreferences;

import timber.log.Timber;

@Singleton
public class UserSettingManager {

    public final AppPreferences appPrefs;
    public final DataManager dataManager;
    public final ContentCache contentCache;

    @Inject
    public UserSettingManager(AppPreferences appPrefs, DataManager dataManager, ContentCache contentCache) {
        this.appPrefs = appPrefs;
        this.dataManager = dataManager;
        this.contentCache = contentCache;
    }

    public static class MyHashMap extends HashMap<String, String> {

    }

    public MyHashMap settings;

    public static void logSyncError(Throwable error) throws Exception {
        Timber.e(error, "Sync user settings failed!", new Object[0]);
    }

    /**
     * Writes the settings argument, not the settings field, and reads nothing from result.
     */
    public void syncSettings(String userId, MyHashMap settings, SynchronizeResult result)
            throws Exception {
        contentCache.writeAsync(contentCache.defaultDisk, userId, settings);
    }
}

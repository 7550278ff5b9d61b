/*
 * Dagger factory that builds a fresh UserSettingManager on every get call from the current values
 * of its three providers.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.UserSettingManager;
import app.cache.ContentCache;
import app.core.ui.AppPreferences;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingManagerFactory implements Factory {
    public final Provider<DataManager> dataManagerProvider;

    public final Provider<ContentCache> settingsStoreProvider;

    public final Provider<AppPreferences> preferenceProvider;

    /**
     * Takes preferences, data manager, then cache, which is also the order get passes them to the
     * manager; the field declaration order differs.
     */
    public UserSettingManagerFactory(Provider<AppPreferences> preferenceProvider, Provider<DataManager> dataManagerProvider, Provider<ContentCache> settingsStoreProvider) {
        this.preferenceProvider = preferenceProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public Object get() {
        return new UserSettingManager(preferenceProvider.get(), dataManagerProvider.get(), settingsStoreProvider.get());
    }
}

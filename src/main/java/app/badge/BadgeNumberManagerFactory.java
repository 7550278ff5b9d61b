package app.badge;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import javax.inject.Provider;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;

public final class BadgeNumberManagerFactory implements dagger.internal.Factory {
    public final Provider<PreferencesManager> preferencesManagerProvider;

    public final Provider<RemoteConfigRepository> remoteConfigProvider;

    public final Provider<AppPreferences> preferencesHelperProvider;

    public BadgeNumberManagerFactory(Provider<PreferencesManager> preferencesManagerProvider, Provider<RemoteConfigRepository> remoteConfigProvider, Provider<AppPreferences> preferencesHelperProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public Object get() {
        BadgeNumberManager instance = new BadgeNumberManager();
        instance.preferencesManager = preferencesManagerProvider.get();
        instance.remoteConfig = remoteConfigProvider.get();
        instance.preferencesHelper = preferencesHelperProvider.get();
        return instance;
    }
}

/*
 * Dagger factory that creates a new AnalyticsLogger on each get() from four providers; nothing is
 * cached, and no provider is queried until get() is called.
 */
package app.data;

import android.app.Application;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import javax.inject.Provider;

public final class ContentManagerFactory implements dagger.internal.Factory {
    public final Provider<RemoteConfigRepository> cacheProvider;
    public final Provider<PreferencesManager> preferencesProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<AppPreferences> contentStoreProvider;

    /**
     * This parameter order, not the field declaration order, is the order in which get() passes
     * the four values to AnalyticsLogger.
     */
    public ContentManagerFactory(Provider<AppPreferences> contentStoreProvider,
                                 Provider<Application> applicationProvider,
                                 Provider<PreferencesManager> preferencesProvider,
                                 Provider<RemoteConfigRepository> cacheProvider) {
        this.contentStoreProvider = contentStoreProvider;
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // Each provider is called once per get(), so the logger receives whatever instance each
        // provider returns at that moment.
        return new AnalyticsLogger(
                contentStoreProvider.get(),
                applicationProvider.get(),
                preferencesProvider.get(),
                cacheProvider.get());
    }
}

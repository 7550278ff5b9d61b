/*
 * Builds a MeditationManager for dependency injection by holding five providers and resolving them
 * only when get() is called. The static create method and the constructor just store the
 * providers. Each get() asks every provider for a value and passes the values on in context,
 * preferences, logger, Gson, cache order.
 */
package fm.welvilin.meditation.manager;

import android.content.Context;

import app.data.AnalyticsLogger;
import app.cache.ContentCache;

import com.google.gson.Gson;

import dagger.internal.Factory;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import javax.inject.Provider;

public final class MeditationManager_Factory implements Factory<MeditationManager> {
    public final Provider<Context> contextProvider;
    public final Provider<AnalyticsLogger> eventLoggerProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<PreferencesManager> preferencesManagerProvider;
    public final Provider<ContentCache> stateCacheProvider;

    /**
     * Parameter order differs from field order: provider3 becomes eventLoggerProvider and
     * provider5 becomes stateCacheProvider.
     */
    public MeditationManager_Factory(Provider<Context> provider, Provider<PreferencesManager> provider2, Provider<AnalyticsLogger> provider3, Provider<Gson> provider4, Provider<ContentCache> provider5) {
        this.contextProvider = provider;
        this.preferencesManagerProvider = provider2;
        this.eventLoggerProvider = provider3;
        this.gsonProvider = provider4;
        this.stateCacheProvider = provider5;
    }

    public static Factory<MeditationManager> create(Provider<Context> provider, Provider<PreferencesManager> provider2, Provider<AnalyticsLogger> provider3, Provider<Gson> provider4, Provider<ContentCache> provider5) {
        return new MeditationManager_Factory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public MeditationManager get() {
        // Each call constructs a new MeditationManager, so this factory keeps no shared instance.
        return new MeditationManager(this.contextProvider.get(), this.preferencesManagerProvider.get(), this.eventLoggerProvider.get(), this.gsonProvider.get(), this.stateCacheProvider.get());
    }
}

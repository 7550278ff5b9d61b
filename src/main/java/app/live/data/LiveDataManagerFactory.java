/*
 * Dagger factory for LiveDataManager. Each get() pulls one instance from each of the five
 * providers and constructs a new manager; the factory keeps nothing between calls, so two calls
 * yield two managers. The raw Factory type means get() returns Object and callers must cast.
 */
package app.live.data;

import android.content.Context;

import app.store.reducers.RootStore;
import app.cache.ContentCache;

import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi;
import fm.welvilin.audio.radio.podcast.data.remote.LiveApi;
import fm.welvilin.live.data.LiveDataManager;

import javax.inject.Provider;

public final class LiveDataManagerFactory implements dagger.internal.Factory {
    public final Provider<Context> contextProvider;
    public final Provider<WelvilinApi> welvilinApiProvider;
    /**
     * configProvider supplies the ContentCache and managerProvider supplies the RootStore, so
     * these two field names do not describe their types.
     */
    public final Provider<ContentCache> configProvider;
    public final Provider<LiveApi> liveApiProvider;
    public final Provider<RootStore> managerProvider;

    /**
     * Providers are passed in the same order LiveDataManager takes its arguments, so positional
     * wiring must follow this constructor rather than the field list.
     */
    public LiveDataManagerFactory(Provider<Context> contextProvider, Provider<RootStore> managerProvider, Provider<LiveApi> liveApiProvider, Provider<WelvilinApi> welvilinApiProvider, Provider<ContentCache> configProvider) {
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
        this.liveApiProvider = liveApiProvider;
        this.welvilinApiProvider = welvilinApiProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the constructor (context, RootStore, LiveApi, WelvilinApi,
        // ContentCache), which differs from the field order.
        return new LiveDataManager(this.contextProvider.get(), this.managerProvider.get(), this.liveApiProvider.get(), this.welvilinApiProvider.get(), this.configProvider.get());
    }
}

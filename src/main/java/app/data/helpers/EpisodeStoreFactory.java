/*
 * Builds a new EpisodeStore on each get call from six injected providers, one per constructor
 * argument. The fields are set by name, not by parameter position, so get can pass them in
 * EpisodeStore's own argument order: store state, data manager, content cache, sync store, remote
 * config, event bus.
 */
package app.data.helpers;

import app.data.prefs.SyncStore;
import app.cache.ContentCache;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.StoreState;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import javax.inject.Provider;

public final class EpisodeStoreFactory implements l3.a.b {
    public final Provider<StoreState> storeStateProvider;
    public final Provider<ContentCache> configProvider;
    public final Provider<DataManager> dataManagerProvider;
    public final Provider<RxEventBus> eventBusProvider;
    public final Provider<RemoteConfigRepository> mapperProvider;
    public final Provider<SyncStore> storeProvider;

    public EpisodeStoreFactory(Provider<StoreState> provider, Provider<DataManager> provider2, Provider<ContentCache> provider3, Provider<SyncStore> provider4, Provider<RemoteConfigRepository> provider5, Provider<RxEventBus> provider6) {
        this.storeStateProvider = provider;
        this.dataManagerProvider = provider2;
        this.configProvider = provider3;
        this.storeProvider = provider4;
        this.mapperProvider = provider5;
        this.eventBusProvider = provider6;
    }

    @Override
    public Object get() {
        // Each call queries every provider again, so whether the parts are shared between stores
        // depends on how those providers are scoped.
        return new EpisodeStore(this.storeStateProvider.get(), this.dataManagerProvider.get(), this.configProvider.get(), this.storeProvider.get(), this.mapperProvider.get(), this.eventBusProvider.get());
    }
}

/*
 * Dagger factory that assembles a DataManager from twelve injected providers: remote API clients,
 * wallet, upload and sync services, preferences, the root store, an event bus, remote config, live
 * data and IP location. The constructor only stores the providers, so no dependency is created
 * until get() runs. Each get() then pulls one value from every provider and builds a new
 * DataManager, and the factory itself caches nothing.
 */
package app.data;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi;
import fm.welvilin.audio.radio.podcast.data.remote.WelvilinLongTimeApi;
import fm.welvilin.audio.radio.podcast.data.remote.SyncApi;
import fm.welvilin.audio.radio.podcast.data.remote.UploadApi;
import fm.welvilin.audio.radio.podcast.data.remote.UtilsUploadApi;
import fm.welvilin.audio.radio.podcast.data.remote.WalletApi;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.net.ip.LocationApi;

import javax.inject.Provider;

/**
 * Field names do not match their types: storeProvider supplies AppPreferences,
 * accountRepositoryProvider supplies RootStore, and cacheProvider supplies
 * RemoteConfigRepository. Go by the type.
 */
public final class DataManagerFactory implements dagger.internal.Factory {
    public final Provider<WelvilinApi> welvilinApiProvider;
    public final Provider<WelvilinLongTimeApi> longTimeApiProvider;
    public final Provider<WalletApi> walletApiProvider;
    public final Provider<AppPreferences> storeProvider;
    public final Provider<RootStore> accountRepositoryProvider;
    public final Provider<UploadApi> uploadApiProvider;
    public final Provider<SyncApi> syncApiProvider;
    public final Provider<UtilsUploadApi> utilsUploadApiProvider;
    public final Provider<RxEventBus> eventBusProvider;
    public final Provider<RemoteConfigRepository> cacheProvider;
    public final Provider<LiveDataManager> liveDataProvider;
    public final Provider<LocationApi> locationApiProvider;

    /**
     * Constructor parameters, field assignments and get() arguments all follow the same
     * twelve-slot order, so a new dependency has to go in at the same position in all three
     * places.
     */
    public DataManagerFactory(Provider<WelvilinApi> welvilinApiProvider,
                              Provider<WelvilinLongTimeApi> longTimeApiProvider,
                              Provider<WalletApi> walletApiProvider,
                              Provider<AppPreferences> storeProvider,
                              Provider<RootStore> accountRepositoryProvider,
                              Provider<UploadApi> uploadApiProvider,
                              Provider<SyncApi> syncApiProvider,
                              Provider<UtilsUploadApi> utilsUploadApiProvider,
                              Provider<RxEventBus> eventBusProvider,
                              Provider<RemoteConfigRepository> cacheProvider,
                              Provider<LiveDataManager> liveDataProvider,
                              Provider<LocationApi> locationApiProvider) {
        // Nothing is checked for null here; a null provider only fails later, when get() calls it.
        this.welvilinApiProvider = welvilinApiProvider;
        this.longTimeApiProvider = longTimeApiProvider;
        this.walletApiProvider = walletApiProvider;
        this.storeProvider = storeProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.uploadApiProvider = uploadApiProvider;
        this.syncApiProvider = syncApiProvider;
        this.utilsUploadApiProvider = utilsUploadApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.cacheProvider = cacheProvider;
        this.liveDataProvider = liveDataProvider;
        this.locationApiProvider = locationApiProvider;
    }

    /**
     * The factory implements dagger.internal.Factory as a raw type, so get() returns Object and
     * callers must cast the result to DataManager.
     */
    @Override
    public Object get() {
        // Java evaluates these arguments left to right, so if one provider throws, the providers
        // after it are never called and no DataManager is returned.
        return new DataManager(
                welvilinApiProvider.get(),
                longTimeApiProvider.get(),
                walletApiProvider.get(),
                storeProvider.get(),
                accountRepositoryProvider.get(),
                uploadApiProvider.get(),
                syncApiProvider.get(),
                utilsUploadApiProvider.get(),
                eventBusProvider.get(),
                cacheProvider.get(),
                liveDataProvider.get(),
                locationApiProvider.get());
    }
}

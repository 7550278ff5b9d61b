/*
 * Dagger factory that creates a SyncManager from ten injected javax.inject providers. The
 * constructor only stores the providers. Values are requested from each provider inside get, when
 * a manager is built. Because get calls new each time and caches nothing, two get calls produce
 * two separate managers, each receiving whatever instances the providers return at that moment.
 */
package app.sync;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.remote.SyncApi;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager;

import javax.inject.Provider;

import app.data.prefs.SyncStore;
import app.store.reducers.RootStore;

public final class SyncManagerFactory implements dagger.internal.Factory {
    public final Provider<Context> contextProvider;
    public final Provider<ContentEventLogger> contentEventLoggerProvider;
    public final Provider<RxEventBus> eventBusProvider;
    public final Provider<SyncStore> eventTrackerProvider;
    public final Provider<PreferencesManager> preferencesProvider;
    public final Provider<RootStore> recordStoreProvider;
    public final Provider<StoreHelper> storeHelperProvider;
    public final Provider<String> tagProvider;
    public final Provider<SyncApi> syncApiProvider;
    public final Provider<WakelockManager> wakelockProvider;

    /**
     * The parameter order is the order in which get passes the values to SyncManager: context,
     * RootStore, StoreHelper, SyncApi, event bus, SyncStore, content logger, preferences, wakelock
     * manager and tag string.
     */
    public SyncManagerFactory(Provider<Context> contextProvider, Provider<RootStore> recordStoreProvider, Provider<StoreHelper> storeHelperProvider, Provider<SyncApi> syncApiProvider, Provider<RxEventBus> eventBusProvider, Provider<SyncStore> eventTrackerProvider, Provider<ContentEventLogger> contentEventLoggerProvider, Provider<PreferencesManager> preferencesProvider, Provider<WakelockManager> wakelockProvider, Provider<String> tagProvider) {
        this.contextProvider = contextProvider;
        this.recordStoreProvider = recordStoreProvider;
        this.storeHelperProvider = storeHelperProvider;
        this.syncApiProvider = syncApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.contentEventLoggerProvider = contentEventLoggerProvider;
        this.preferencesProvider = preferencesProvider;
        this.wakelockProvider = wakelockProvider;
        this.tagProvider = tagProvider;
    }

    @Override
    public Object get() {
        // Providers are queried in argument order; if one throws, the exception propagates out of
        // get and no SyncManager is created.
        return new SyncManager(this.contextProvider.get(), this.recordStoreProvider.get(), this.storeHelperProvider.get(), this.syncApiProvider.get(), this.eventBusProvider.get(), this.eventTrackerProvider.get(), this.contentEventLoggerProvider.get(), this.preferencesProvider.get(), this.wakelockProvider.get(), this.tagProvider.get());
    }
}

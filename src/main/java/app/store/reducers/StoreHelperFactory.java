/*
 * Dagger factory that builds a new StoreHelper on each get call from the current values of four
 * injected providers.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import javax.inject.Provider;

import app.data.helpers.PreferenceStore;
import app.data.prefs.SyncStore;

import dagger.internal.Factory;

public final class StoreHelperFactory implements Factory {
    public final Provider<SyncStore> helperProvider;
    public final Provider<PreferenceStore> dataProvider;
    public final Provider<RxEventBus> eventBusProvider;
    public final Provider<RootStore> storeProvider;

    /**
     * Arguments are stored by name, not position, so the store provider, passed first here, is
     * also what get passes first to StoreHelper.
     */
    public StoreHelperFactory(Provider<RootStore> storeProvider1, Provider<SyncStore> helperProvider1, Provider<PreferenceStore> dataProvider1, Provider<RxEventBus> eventBusProvider1) {
        this.storeProvider = storeProvider1;
        this.helperProvider = helperProvider1;
        this.dataProvider = dataProvider1;
        this.eventBusProvider = eventBusProvider1;
    }

    @Override
    public Object get() {
        // Each call asks every provider once, and nothing is kept here between calls.
        return new StoreHelper(this.storeProvider.get(), this.helperProvider.get(), this.dataProvider.get(), this.eventBusProvider.get());
    }
}

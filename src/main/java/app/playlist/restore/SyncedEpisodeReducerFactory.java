/*
 * Builds a SyncedEpisodeReducer for Dagger, reading both providers on every get() call. Each call
 * therefore makes a new instance from whatever the providers return at that moment.
 */
package app.playlist.restore;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory of {@link SyncedEpisodeReducer}
 */
public final class SyncedEpisodeReducerFactory implements Factory {

    public final Provider<StoreHelper> storeHelperProvider;
    public final Provider<PreferencesManager> preferencesManagerProvider;

    @Override
    public Object get() {
        return new SyncedEpisodeReducer(
                storeHelperProvider.get(),
                preferencesManagerProvider.get());
    }

    /**
     * Holds providers rather than values, so no dependency is resolved until get() runs.
     */
    public SyncedEpisodeReducerFactory(Provider<StoreHelper> storeHelperProvider,
                                       Provider<PreferencesManager> preferencesManagerProvider) {
        this.storeHelperProvider = storeHelperProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

}

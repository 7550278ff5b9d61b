/*
 * Dagger factory for StorageManager. Each get call asks both providers for their current value and
 * constructs a new instance; the factory itself keeps nothing between calls.
 */
package app.storage;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import javax.inject.Provider;

public final class StorageManagerFactory implements dagger.internal.Factory {
    public final Provider<Context> contextProvider;

    public final Provider<PreferencesManager> preferencesProvider;

    @Override
    public Object get() {
        return new StorageManager(contextProvider.get(), preferencesProvider.get());
    }

    public StorageManagerFactory(Provider<Context> contextProvider, Provider<PreferencesManager> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }
}

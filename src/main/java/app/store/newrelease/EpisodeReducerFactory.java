/*
 * Creates a new EpisodeReducer for Dagger on each get() call. The StoreHelper is fetched from its
 * provider only at that moment.
 */
package app.store.newrelease;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory of {@link EpisodeReducer}
 */
public final class EpisodeReducerFactory implements Factory {

    public final Provider<StoreHelper> storeHelperProvider;

    @Override
    public Object get() {
        return new EpisodeReducer(
                storeHelperProvider.get());
    }

    public EpisodeReducerFactory(Provider<StoreHelper> storeHelperProvider) {
        this.storeHelperProvider = storeHelperProvider;
    }

}

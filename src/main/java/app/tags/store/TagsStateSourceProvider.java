/*
 * Dagger factory. Each get() reads a StoreHelper from the provider at call time and builds a new
 * TagsStateSource with it.
 */
package app.tags.store;

import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;

import javax.inject.Provider;

public final class TagsStateSourceProvider implements dagger.internal.Factory {
    public final Provider<StoreHelper> storeHelperProvider;

    public TagsStateSourceProvider(Provider<StoreHelper> provider) {
        this.storeHelperProvider = provider;
    }

    @Override
    public Object get() {
        StoreHelper storeHelper = this.storeHelperProvider.get();
        return new TagsStateSource(storeHelper);
    }
}

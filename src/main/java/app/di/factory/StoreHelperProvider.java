/*
 * Dagger factory whose get() pulls the loaded-state store, a channel helper and an episode helper
 * from their providers and returns a new ReducerProvider built from all three.
 */
package app.di.factory;

import app.store.reducers.LoadedStateStore;
import app.store.reducers.ReducerProvider;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import java.util.Objects;
import javax.inject.Provider;

public final class StoreHelperProvider implements dagger.internal.Factory {
    public final FactoryModuleHolder module;
    public final Provider<ChannelHelper> channelHelperProvider;
    public final Provider<EpisodeHelper> episodeHelperProvider;
    public final Provider<LoadedStateStore> storeProvider;

    /**
     * Constructor parameters come in the order store, channel helper, episode helper, while the
     * fields are declared channel, episode, store; callers must follow the parameter order.
     */
    public StoreHelperProvider(FactoryModuleHolder factoryModuleHolder, Provider<LoadedStateStore> provider, Provider<ChannelHelper> provider2, Provider<EpisodeHelper> provider3) {
        this.module = factoryModuleHolder;
        this.storeProvider = provider;
        this.channelHelperProvider = provider2;
        this.episodeHelperProvider = provider3;
    }

    @Override
    public Object get() {
        FactoryModuleHolder factoryModuleHolder = this.module;
        // The three providers are called before any check, so a null module fails only after they
        // have run; the module itself is not passed to ReducerProvider.
        LoadedStateStore loadedStateStore = this.storeProvider.get();
        ChannelHelper channelHelper = this.channelHelperProvider.get();
        EpisodeHelper episodeHelper = this.episodeHelperProvider.get();
        Objects.requireNonNull(factoryModuleHolder);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(loadedStateStore, "store");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelHelper, "channelHelper");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(episodeHelper, "episodeHelper");
        ReducerProvider reducerProvider = new ReducerProvider(loadedStateStore, channelHelper, episodeHelper);
        dagger.internal.Preconditions.checkNotNull(reducerProvider, "Cannot return null from a non-@Nullable @Provides method");
        return reducerProvider;
    }
}

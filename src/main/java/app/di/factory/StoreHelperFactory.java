/*
 * Bundles the EpisodeListStore, ChannelHelper and EpisodeHelper from their providers into a new
 * ReducerDependencies on each get() call. All three providers are queried before any null check. A
 * null one fails the Kotlin check naming that argument, before the object is built.
 */
package app.di.factory;

import app.store.reducers.EpisodeListStore;
import app.store.reducers.ReducerDependencies;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import javax.inject.Provider;

public final class StoreHelperFactory implements dagger.internal.Factory {
   public final Provider<ChannelHelper> channelHelperProvider;
   public final Provider<EpisodeHelper> episodeHelperProvider;
   public final FactoryModuleHolder module;
   public final Provider<EpisodeListStore> storeProvider;

   public StoreHelperFactory(FactoryModuleHolder module, Provider<EpisodeListStore> storeProvider, Provider<ChannelHelper> channelHelperProvider, Provider<EpisodeHelper> episodeHelperProvider) {
      this.module = module;
      this.storeProvider = storeProvider;
      this.channelHelperProvider = channelHelperProvider;
      this.episodeHelperProvider = episodeHelperProvider;
   }

   @Override
   public Object get() {
      EpisodeListStore store = this.storeProvider.get();
      ChannelHelper channelHelper = this.channelHelperProvider.get();
      EpisodeHelper episodeHelper = this.episodeHelperProvider.get();
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(store, "store");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelHelper, "channelHelper");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(episodeHelper, "episodeHelper");
      // The three objects go to the constructor in the order store, channel helper, episode
      // helper, and the result passes Dagger's non-null check before being returned.
      ReducerDependencies dependencies = new ReducerDependencies(store, channelHelper, episodeHelper);
      dagger.internal.Preconditions.checkNotNull(dependencies, "Cannot return null from a non-@Nullable @Provides method");
      return dependencies;
   }
}

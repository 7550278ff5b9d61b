/*
 * Builds a ReducerFactory from an AppStore, a ChannelHelper and an EpisodeHelper supplied by three
 * providers. All three are fetched before the module null check. Each is then checked for null by
 * name and passed to the ReducerFactory constructor in the order store, channel helper, episode
 * helper.
 */
package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import javax.inject.Provider;

import app.store.reducers.AppStore;
import app.store.reducers.ReducerFactory;

public final class ChannelEpisodeCoordinatorFactory implements dagger.internal.Factory {
   public final FactoryModuleHolder module;
   /**
    * Supplies the AppStore that ReducerFactory receives as its first argument.
    */
   public final Provider<AppStore> channelStoreProvider;
   public final Provider<ChannelHelper> channelHelperProvider;
   public final Provider<EpisodeHelper> episodeHelperProvider;

   public ChannelEpisodeCoordinatorFactory(FactoryModuleHolder module, Provider<AppStore> channelStoreProvider, Provider<ChannelHelper> channelHelperProvider, Provider<EpisodeHelper> episodeHelperProvider) {
      this.module = module;
      this.channelStoreProvider = channelStoreProvider;
      this.channelHelperProvider = channelHelperProvider;
      this.episodeHelperProvider = episodeHelperProvider;
   }

   @Override
   public Object get() {
      FactoryModuleHolder module = this.module;
      AppStore store = this.channelStoreProvider.get();
      ChannelHelper channelHelper = this.channelHelperProvider.get();
      EpisodeHelper episodeHelper = this.episodeHelperProvider.get();
      if(module == null) {
         throw null;
      } else {
         // Each check throws if its value is null, so ReducerFactory is never constructed with a
         // null argument.
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(store, "store");
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(channelHelper, "channelHelper");
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(episodeHelper, "episodeHelper");
         // A new ReducerFactory is built on every get(), and the checkNotNull after it cannot fail
         // for a freshly constructed object.
         ReducerFactory reducerFactory = new ReducerFactory(store, channelHelper, episodeHelper);
         dagger.internal.Preconditions.checkNotNull(reducerFactory, "Cannot return null from a non-@Nullable @Provides method");
         return reducerFactory;
      }
   }
}

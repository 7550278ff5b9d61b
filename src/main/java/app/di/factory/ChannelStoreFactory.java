/*
 * Builds a DroiduxChannelStore without any injected inputs. get() fills a ChannelStoreBuilder with
 * fresh state objects and reducers for channel info, loaded episodes and loaded channel eids. It
 * then registers one OperatorStage in the builder's channelStores, verifies the three reducer
 * fields and constructs the store from the builder.
 */
package app.di.factory;

import fm.welvilin.audio.radio.podcast.data.store.DroiduxChannelStore;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import n3.rx.flow.exception.NotInitializedException;

import app.channel.reducer.ChannelActions2;
import app.channel.reducer.ChannelReducer;
import app.radio.episode.load.EpisodeStatusReducer;
import app.radio.episode.load.EpisodesReducer;

public final class ChannelStoreFactory implements dagger.internal.Factory {
   public final FactoryModuleHolder module;

   public ChannelStoreFactory(FactoryModuleHolder module) {
      this.module = module;
   }

   @Override
   public Object get() {
      if(this.module == null) {
         throw null;
      } else {
         DroiduxChannelStore.ChannelStoreBuilder builder = new DroiduxChannelStore.ChannelStoreBuilder(null);
         ChannelReducer channelReducer = new ChannelReducer();
         // Each state object is set beside the reducer for the same data: channelState with
         // infoRepo, loadedEpisodes with episodeRepo, and loadedChannelEids with eidRepo.
         builder.channelState = new ChannelActions2();
         builder.infoRepo = channelReducer;
         EpisodesReducer episodesReducer = new EpisodesReducer();
         builder.loadedEpisodes = new LoadedEpisodes();
         builder.episodeRepo = episodesReducer;
         EpisodeStatusReducer eidListReducer = new EpisodeStatusReducer();
         builder.loadedChannelEids = new LoadedChannelEids();
         builder.eidRepo = eidListReducer;
         n3.rx.flow.operators.OperatorStage middleware = new n3.rx.flow.operators.OperatorStage();
         // The OperatorStage is added to the builder's existing channelStores collection before
         // the builder is handed to the store constructor.
         builder.channelStores.add(middleware);
         // Each check throws NotInitializedException when its field is null. The assignments above
         // set all three, so the checks only fail if one of those assignments is removed.
         if(builder.infoRepo == null) {
            throw new NotInitializedException("ChannelReducer has not been initialized.");
         }
         if(builder.episodeRepo == null) {
            throw new NotInitializedException("EpisodesReducer has not been initialized.");
         }
         if(builder.eidRepo == null) {
            throw new NotInitializedException("ChannelEidListReducer has not been initialized.");
         }
         DroiduxChannelStore store = new DroiduxChannelStore(builder);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(store, "DroiduxChannelStore.buil\u2026\n                .build()");
         dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
         return store;
      }
   }
}

/*
 * Assembles a new DroiduxEpisodeStore on each get() call. It fills a builder with fresh episode
 * and channel reducers, their EpisodeResult and ChannelActions2 companions, and one OperatorStage,
 * then constructs the store from that builder. Nothing is shared between calls.
 */
package app.di.factory;

import app.channel.reducer.ChannelReducer;
import app.channel.reducer.ChannelActions2;
import app.radio.episode.load.EpisodeReducer;
import app.radio.episode.load.EpisodeResult;
import fm.welvilin.audio.radio.podcast.data.store.DroiduxEpisodeStore;
import n3.rx.flow.exception.NotInitializedException;

public final class EpisodeStoreFactory implements dagger.internal.Factory {
   public final FactoryModuleHolder module;

   public EpisodeStoreFactory(FactoryModuleHolder module) {
      this.module = module;
   }

   @Override
   public Object get() {
      // The builder's single constructor argument is passed as null; every field the store needs
      // is assigned directly afterwards.
      DroiduxEpisodeStore.DroiduxEpisodeStoreBuilder builder = new DroiduxEpisodeStore.DroiduxEpisodeStoreBuilder(null);
      EpisodeReducer episodeReducer = new EpisodeReducer();
      builder.episodeResult = new EpisodeResult();
      builder.episodeReducer = episodeReducer;
      ChannelReducer channelReducer = new ChannelReducer();
      builder.channelActions2 = new ChannelActions2();
      builder.channelReducer = channelReducer;
      n3.rx.flow.operators.OperatorStage stage = new n3.rx.flow.operators.OperatorStage();
      // The stage is appended to the builder's stage list rather than replacing it.
      builder.stages.add(stage);
      // Both reducers are required. The episode reducer is checked first, and a missing one throws
      // NotInitializedException naming it.
      if(builder.episodeReducer == null) {
         throw (NotInitializedException)(new NotInitializedException("EpisodeReducer has not been initialized."));
      } else if(builder.channelReducer == null) {
         throw (NotInitializedException)(new NotInitializedException("ChannelReducer has not been initialized."));
      } else {
         DroiduxEpisodeStore store = new DroiduxEpisodeStore(builder);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(store, "DroiduxEpisodeStore.buil…\n                .build()");
         dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
         return store;
      }
   }
}

/*
 * Applies a subscribed-channel status update on the subscribed-channels settings screen. It first
 * rebuilds the activity's loaded channel map from the status values. It then dispatches a
 * ReloadChannelsAction, built from the activity's ChannelHelper and the status's channel ids,
 * through the activity's data store.
 */
package app.settings.listeners;

import app.channel.reducer.ChannelActions;
import app.channel.reducer.ChannelUtilsKt;
import app.sync.state.ChannelStatus;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsActivity;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Set;

public final class SubChannelsStatusConsumer<T> implements Consumer {

   public final SettingsSubChannelsActivity activity;

   public SubChannelsStatusConsumer(SettingsSubChannelsActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void accept(Object o) {
      SubscribedChannelStatus status = (SubscribedChannelStatus) o;
      LoadedChannels channels = this.activity.loadedChannels;
      Collection<ChannelStatus> values = status.values();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(values, "status.values");
      // Runs before the dataStore and channelHelper checks, so the loaded channels are already
      // rebuilt even if one of those fields is unset and the method then throws.
      ChannelUtilsKt.rebuild(channels, values);
      n3.rx.flow.EventTransformer dataStore = activity.dataStore;
      if(dataStore == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dataStore");
         throw null;
      }


      ChannelHelper helper = activity.channelHelper;
      if(helper == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("channelHelper");
         throw null;
      } else {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dataStore, "store");
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(helper, "helper");
         Set<String> cids = status.getCids();
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cids, "cids");
         // The reload is only started here: subscribe is called with no callbacks, so this
         // consumer never observes the outcome.
         dataStore.transform(new ChannelActions.ReloadChannelsAction(helper, cids)).subscribe();

      }
   }
}

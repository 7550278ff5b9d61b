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

/**
 * Applies a subscribed-channel status update. It rebuilds the activity's loaded channels from the
 * status values, then requests a reload for the status's channel ids.
 */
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
      p3.u.b.p.a(values, "status.values");
      // The rebuild runs first. If dataStore or channelHelper is null, the loaded channels have
      // already changed when throw null runs.
      ChannelUtilsKt.rebuild(channels, values);
      n3.a.a.a.b dataStore = activity.dataStore;
      if(dataStore == null) {
         p3.u.b.p.b("dataStore");
         throw null;
      }


      ChannelHelper helper = activity.channelHelper;
      if(helper == null) {
         p3.u.b.p.b("channelHelper");
         throw null;
      } else {
         p3.u.b.p.d(dataStore, "store");
         p3.u.b.p.d(helper, "helper");
         Set<String> cids = status.getCids();
         p3.u.b.p.d(cids, "cids");
         // Builds a ReloadChannelsAction from the helper and the cids and passes it to dataStore.
         dataStore.a(new ChannelActions.ReloadChannelsAction(helper, cids)).d();

      }
   }
}

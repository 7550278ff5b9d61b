package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;

import o3.a.i0.g;

public final class ChannelStatusUpdater implements g {
   private final DataHelper service;

   public ChannelStatusUpdater(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each subscribed channel status is passed to DataHelper.updateBadge, one call per emission.
      this.service.updateBadge((SubscribedChannelStatus)value);
   }
}

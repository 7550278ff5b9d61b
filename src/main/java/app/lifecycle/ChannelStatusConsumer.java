package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;

import o3.a.i0.g;

public final class ChannelStatusConsumer implements g {
   private final DataHelper service;

   public ChannelStatusConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each subscribed channel status triggers DataHelper.checkStoragePermission, so repeated
      // emissions repeat the check.
      this.service.checkStoragePermission((SubscribedChannelStatus)value);
   }
}

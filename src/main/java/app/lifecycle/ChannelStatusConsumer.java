package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;

import io.reactivex.functions.Consumer;

public final class ChannelStatusConsumer implements Consumer {
   private final AppLifecycle service;

   public ChannelStatusConsumer(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each subscribed channel status triggers AppLifecycle.checkStoragePermission, so repeated
      // emissions repeat the check.
      this.service.checkStoragePermission((SubscribedChannelStatus)value);
   }
}

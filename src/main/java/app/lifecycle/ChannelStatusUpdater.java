package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;

import io.reactivex.functions.Consumer;

public final class ChannelStatusUpdater implements Consumer {
   private final AppLifecycle service;

   public ChannelStatusUpdater(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Each subscribed channel status is passed to AppLifecycle.updateBadge, one call per emission.
      this.service.updateBadge((SubscribedChannelStatus)value);
   }
}

package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;

import io.reactivex.functions.Consumer;

public final class PlaylistConsumer implements Consumer {
   private final AppLifecycle service;

   public PlaylistConsumer(AppLifecycle service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Hands each emitted Playlist to AppLifecycle.syncPlaylistDiff on the thread delivering it.
      this.service.syncPlaylistDiff((Playlist)value);
   }
}

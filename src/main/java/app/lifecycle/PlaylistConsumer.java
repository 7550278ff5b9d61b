package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;

import o3.a.i0.g;

public final class PlaylistConsumer implements g {
   private final DataHelper service;

   public PlaylistConsumer(DataHelper service) {
      this.service = service;
   }

   @Override
   public final void accept(Object value) throws Exception {
      // Hands each emitted Playlist to DataHelper.syncPlaylistDiff on the thread delivering it.
      this.service.syncPlaylistDiff((Playlist)value);
   }
}

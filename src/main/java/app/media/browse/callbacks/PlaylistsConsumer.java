/*
 * RxJava consumer that, for each Playlist value, calls MediaBrowseHelper.loadPlaylists with its
 * stored callback, parent id and Resources. That method lists the sorted playlist names as
 * browsable folders.
 */
package app.media.browse.callbacks;

import android.content.res.Resources;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;

public final class PlaylistsConsumer implements io.reactivex.functions.Consumer {
  private final MediaBrowseHelper loader;
  private final MediaBrowseHelper.MediaResultCallback callback;
  private final String key;
  /**
   * Used there to title the "_default" playlist and to format each folder's episode-count
   * subtitle.
   */
  private final Resources resources;

  public PlaylistsConsumer(MediaBrowseHelper loader, MediaBrowseHelper.MediaResultCallback callback,
      String key, Resources resources) {
    this.loader = loader;
    this.callback = callback;
    this.key = key;
    this.resources = resources;
  }

  @Override
  public final void accept(Object playlist) throws Exception {
    this.loader.loadPlaylists(this.callback, this.key, this.resources, (Playlist) playlist);
  }
}

/*
 * RxJava consumer that holds a browse key and a result callback until a DownloadEpisodes value
 * arrives. It then passes all three to MediaBrowseHelper.loadDownloadedEpisodes, which builds and
 * delivers the capped item list.
 */
package app.media.browse.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

public final class DownloadedEpisodesConsumer implements io.reactivex.functions.Consumer {
  private final MediaBrowseHelper loader;
  private final String key;
  private final MediaBrowseHelper.MediaResultCallback callback;

  public DownloadedEpisodesConsumer(MediaBrowseHelper loader, String key,
      MediaBrowseHelper.MediaResultCallback callback) {
    this.loader = loader;
    this.key = key;
    this.callback = callback;
  }

  @Override
  public final void accept(Object episodes) throws Exception {
    // The cast throws ClassCastException if the stream emits anything other than DownloadEpisodes.
    this.loader.loadDownloadedEpisodes(this.key, this.callback, (DownloadEpisodes) episodes);
  }
}

/*
 * RxJava success handler used by MediaBrowseHelper.loadSubscribedEpisodes. Each EpisodeBundle it
 * receives goes, with the stored callback and parent id, to loadEpisodeBundle, which turns it into
 * media items.
 */
package app.media.browse.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

public final class EpisodeBundleConsumer implements io.reactivex.functions.Consumer {
  private final MediaBrowseHelper loader;
  private final MediaBrowseHelper.MediaResultCallback callback;
  private final String key;

  public EpisodeBundleConsumer(MediaBrowseHelper loader,
      MediaBrowseHelper.MediaResultCallback callback, String key) {
    this.loader = loader;
    this.callback = callback;
    this.key = key;
  }

  @Override
  public final void accept(Object bundle) throws Exception {
    this.loader.loadEpisodeBundle(this.callback, this.key, (EpisodeBundle) bundle);
  }
}

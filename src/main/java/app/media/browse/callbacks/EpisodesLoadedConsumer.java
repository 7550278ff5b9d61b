/*
 * RxJava consumer that keeps a requested id list, a browse key and a callback. When LoadedEpisodes
 * arrive it calls MediaBrowseHelper.sendLoadedEpisodes, which keeps the ids in order, drops any
 * not loaded and answers the callback.
 */
package app.media.browse.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.List;

public final class EpisodesLoadedConsumer implements io.reactivex.functions.Consumer {
  private final MediaBrowseHelper loader;
  /**
   * Raw list of episode ids; ContainsEpisodePredicate and EpisodeLookupFunction later cast each
   * element to String.
   */
  private final List ids;
  private final String key;
  private final MediaBrowseHelper.MediaResultCallback callback;

  public EpisodesLoadedConsumer(MediaBrowseHelper loader, List ids, String key,
      MediaBrowseHelper.MediaResultCallback callback) {
    this.loader = loader;
    this.ids = ids;
    this.key = key;
    this.callback = callback;
  }

  @Override
  public final void accept(Object episodes) throws Exception {
    this.loader.sendLoadedEpisodes(this.ids, this.key, this.callback, (LoadedEpisodes) episodes);
  }
}

/*
 * RxJava function that maps an id, cast to String, to its LoadedEpisodes entry. sendLoadedEpisodes
 * runs it after ContainsEpisodePredicate, so every id it sees is present.
 */
package app.media.browse.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

public final class EpisodeLookupFunction implements io.reactivex.functions.Function {
  private final LoadedEpisodes episodes;

  public EpisodeLookupFunction(LoadedEpisodes episodes) {
    this.episodes = episodes;
  }

  @Override
  public final Object apply(Object eid) {
    return this.episodes.get((String) eid);
  }
}

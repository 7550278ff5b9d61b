/*
 * RxJava predicate that casts each id to String and keeps it only if the given LoadedEpisodes has
 * it as a key.
 */
package app.media.browse.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

public final class ContainsEpisodePredicate implements io.reactivex.functions.Predicate {
  private final LoadedEpisodes episodes;

  public ContainsEpisodePredicate(LoadedEpisodes episodes) {

    this.episodes = episodes;
  }

  @Override
  public final boolean test(Object eid) {

    return this.episodes.containsKey((String) eid);
  }
}

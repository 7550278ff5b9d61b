/*
 * Shared stateless predicate that casts each item to Episode2 and passes only those that are also
 * Episode. A null item yields false.
 */
package app.media.browse.callbacks;

import app.playback.player.Episode2;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeFilter implements io.reactivex.functions.Predicate {
  public static final EpisodeFilter instance = new EpisodeFilter();

  private EpisodeFilter() {
  }

  @Override
  public final boolean test(Object item) {
    return (Episode2) item instanceof Episode;
  }
}

/*
 * Shared, stateless RxJava predicate that passes an Episode2 only when it is an Episode; null
 * fails the instanceof test.
 */
package k.a.a.a.a.waze;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import app.playback.player.Episode2;

import io.reactivex.functions.Predicate;

public final class EpisodeFilter implements Predicate<Episode2> {
  public static final EpisodeFilter INSTANCE = new EpisodeFilter();

  private EpisodeFilter() {
  }

  @Override
  public final boolean test(Episode2 it) {
    return it instanceof Episode;
  }
}

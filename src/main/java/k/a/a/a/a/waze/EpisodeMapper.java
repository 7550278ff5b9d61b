/*
 * Shared, stateless RxJava function that casts Episode2 to Episode; a non-Episode input throws
 * ClassCastException, so inputs need an instanceof check first.
 */
package k.a.a.a.a.waze;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import app.playback.player.Episode2;

import io.reactivex.functions.Function;

public final class EpisodeMapper implements Function<Episode2, Episode> {
  public static final EpisodeMapper INSTANCE = new EpisodeMapper();

  private EpisodeMapper() {
  }

  @Override
  public final Episode apply(Episode2 it) {
    return (Episode) it;
  }
}

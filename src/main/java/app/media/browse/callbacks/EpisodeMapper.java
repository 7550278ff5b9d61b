/*
 * Shared stateless function that casts each item through Episode2 to Episode and returns the same
 * object. Placed after EpisodeFilter in a stream, its casts cannot fail.
 */
package app.media.browse.callbacks;

import app.playback.player.Episode2;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeMapper implements io.reactivex.functions.Function {
  public static final EpisodeMapper instance = new EpisodeMapper();

  private EpisodeMapper() {
  }

  @Override
  public final Object apply(Object item) {
    return (Episode) (Episode2) item;
  }
}

/*
 * Stateless RxJava mapping function, shared through INSTANCE, that turns each ValueChange into the
 * object returned by the static MainActivity.mapChange.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import app.util2.ValueChange;

import io.reactivex.functions.Function;

public final class MainEventMapper implements Function<ValueChange, Object> {
  public static final MainEventMapper INSTANCE = new MainEventMapper();

  private MainEventMapper() {
  }

  @Override
  public final Object apply(final ValueChange it) throws Exception {
    return MainActivity.mapChange(it);
  }
}

/*
 * RxJava mapping function that replaces each emitted string with the object returned by
 * reportInstallActivation on the MainActivity captured at construction.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Function;

public final class MainStringMapper implements Function<String, Object> {
  private final MainActivity activity;

  public MainStringMapper(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object apply(final String s) throws Exception {
    return activity.reportInstallActivation(s);
  }
}

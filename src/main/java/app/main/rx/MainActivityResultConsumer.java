/*
 * RxJava consumer that hands each emitted TextHolder to handleCountry on the MainActivity captured
 * at construction; any exception that method throws propagates back into the stream.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

import app.splash.v2.TextHolder;

public final class MainActivityResultConsumer implements Consumer<TextHolder> {
  private final MainActivity activity;

  public MainActivityResultConsumer(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(final TextHolder textHolder) throws Exception {
    activity.handleCountry(textHolder);
  }
}

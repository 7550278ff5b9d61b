/*
 * RxJava consumer that forwards each emitted Boolean, unchanged, to handleBoolean on the
 * MainActivity captured at construction, once per emission.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class MainBooleanConsumer2 implements Consumer<Boolean> {
  private final MainActivity activity;

  public MainBooleanConsumer2(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(final Boolean b) throws Exception {
    activity.handleBoolean(b);
  }
}

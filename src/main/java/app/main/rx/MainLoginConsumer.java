/*
 * RxJava consumer that passes each emitted string to showVersionUpdateDialog on the held
 * MainActivity, so every emission goes down that dialog path.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class MainLoginConsumer implements Consumer<String> {
  private final MainActivity activity;

  public MainLoginConsumer(final MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(final String s) throws Exception {
    activity.showVersionUpdateDialog(s);
  }
}
